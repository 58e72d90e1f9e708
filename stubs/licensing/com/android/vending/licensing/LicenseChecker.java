package com.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the licensing service, which can't be had here. It always refuses: every check
 * is answered "not licensed" (response code 1) on the main thread a second later, as the
 * service's answer would arrive over the network.
 */
public final class LicenseChecker {
    private static final int NOT_LICENSED = 1;
    private static final long ANSWER_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Never allows, even where the real checker's policy holds a cached grant.
     */
    public void checkAccess(final LicenseCheckerCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.dontAllow(NOT_LICENSED);
            }
        }, ANSWER_DELAY_MS);
    }
}
