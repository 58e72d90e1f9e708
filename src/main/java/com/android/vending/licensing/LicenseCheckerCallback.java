package com.android.vending.licensing;

/**
 * Receives the answer of a licence check. allow and dontAllow carry the licensing server's
 * response code (0 licensed, 1 not licensed, 2 licensed with an old key, 3 not market managed,
 * 4 server failure, 5 over quota, 257 error contacting the server, 258 invalid package name,
 * 259 non-matching uid); applicationError reports a check that could not be made.
 */
public interface LicenseCheckerCallback {
    void allow(int responseCode);

    void dontAllow(int responseCode);

    void applicationError(ApplicationErrorCode errorCode);

    /**
     * Why a check could not be made at all; it reaches applicationError in place of a server
     * response code.
     */
    enum ApplicationErrorCode {
        INVALID_PACKAGE_NAME,
        NON_MATCHING_UID,
        NOT_MARKET_MANAGED,
        INVALID_PUBLIC_KEY,
        MISSING_PERMISSION
    }
}
