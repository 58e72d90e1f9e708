package jp.zalvilio.silpheed_alternative_full;

import android.os.Bundle;
import android.os.Handler;

import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;

import jp.zalvilio.silpheed_alternative.common.DialogCtrl;
import jp.zalvilio.silpheed_alternative.common.Movie;
import jp.zalvilio.silpheed_alternative.common.SilpheedAlternativeMain;
import jp.zalvilio.silpheed_alternative.common.Sound;

/**
 * The launcher activity of this edition. It starts the licence check and the Downloader thread,
 * which leads through the resource download and install to the game start.
 */
public final class SilpheedAlternative extends SilpheedAlternativeMain implements LicenseCheckerCallback
{
    /** Set once the licence check has answered; licenseState and licenseRetries hold the answer. */
    static volatile boolean isLicensed = false;
    /** The application error of the last answer, or null. */
    static volatile ApplicationErrorCode licenseState = null;
    /** The licensing server's response code of the last answer. */
    static volatile int licenseRetries = 0;

    /**
     * Static, so startLicenseCheck can run the check again without an instance.
     */
    private static LicenseChecker checker;
    private static LicenseCheckerCallback callback;

    public SilpheedAlternative()
    {
        super(new GameStrings());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Made after super.onCreate, once the shared parts are set up.
        checker = new LicenseChecker();
        callback = this;
        startLicenseCheck();
        // Handler() binds to this thread's looper, so the Downloader's posts run on the UI thread.
        new Downloader(this, new Handler());
    }

    /**
     * The per-frame update, run on the UI thread.
     */
    @Override
    public void run()
    {
        DialogCtrl.progressCtrl();
        Movie.processRequest();
        Sound.updateFades();
    }

    static void startLicenseCheck()
    {
        // Cleared first, so a reader waiting on the flag ignores the old answer until the new one
        // arrives.
        isLicensed = false;
        checker.checkAccess(callback);
    }

    @Override
    public void allow(int responseCode)
    {
        // Both server answers store only the code; a null licenseState marks it as a server
        // answer.
        answer(null, responseCode);
    }

    @Override
    public void dontAllow(int responseCode)
    {
        answer(null, responseCode);
    }

    @Override
    public void applicationError(ApplicationErrorCode errorCode)
    {
        // 0 here stands for no server code.
        answer(errorCode, 0);
    }

    private static void answer(ApplicationErrorCode errorCode, int responseCode)
    {
        licenseState = errorCode;
        licenseRetries = responseCode;
        // Written last: the flag is volatile, so a thread that sees true also sees the two values
        // written before it.
        isLicensed = true;
    }

    static void onDownloadStart()
    {
        // The last argument is the bar's maximum, 0 here.
        DialogCtrl.waitShow(R.string.downloadNowLoadingTitle, R.string.downloadNowLoadingBody, 0);
    }

    static void onInstallStart()
    {
        DialogCtrl.waitShow(R.string.downloadNowInstallTitle, R.string.downloadNowInstallBody, 0);
    }

    /**
     * The game begins: exit becomes possible, dialog presses go to the engine and the start menu
     * shows.
     */
    void markGameStart()
    {
        // Set before the menu shows, so from here on back asks about exiting.
        SilpheedAlternativeMain.__gameExitEnable = true;
        DialogCtrl.setNtv(true);
        DialogCtrl.startMenuShow();
    }
}
