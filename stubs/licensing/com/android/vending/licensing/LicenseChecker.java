package com.android.vending.licensing;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the licensing service, which can't be had here. It always refuses: every check
 * is answered "not licensed" (response code 1), later on the main thread, as a service answer
 * would arrive.
 */
public final class LicenseChecker {
    private static final int NOT_LICENSED = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void checkAccess(final LicenseCheckerCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.dontAllow(NOT_LICENSED);
            }
        });
    }
}
