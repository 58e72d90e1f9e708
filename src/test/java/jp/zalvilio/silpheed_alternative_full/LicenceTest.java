package jp.zalvilio.silpheed_alternative_full;

import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import com.android.vending.licensing.LicenseCheckerCallback.ApplicationErrorCode;

import java.util.function.Consumer;

import org.junit.Test;

/**
 * Every answer is tried on a fresh launch, with the earlier thread ended first.
 */
public class LicenceTest extends GameHarness {

    private AlertDialog startWith(Consumer<SilpheedAlternative> answer, int title) {
        endDownloaderThreads();
        launch();
        answer(answer);
        return awaitDialogWith(activity.getString(title));
    }

    @Test
    public void eachAnswerOfTheLicenceCheckLeadsToItsDialog() throws Exception {
        for (ApplicationErrorCode code : ApplicationErrorCode.values()) {
            // Every ApplicationErrorCode leads to the same dialog.
            startWith(a -> a.applicationError(code), R.string.licenseAppliErrorTitle);
        }
        // These three codes lead to the invalid-licence dialog. 3 and 4 below lead to the
        // server-error one.
        for (int notLicensed : new int[] {1, 258, 259}) {
            startWith(a -> a.dontAllow(notLicensed), R.string.licenseInvalidLicenseTitle);
        }
        startWith(a -> a.dontAllow(3), R.string.licenseServerErrorTitle);
        startWith(a -> a.dontAllow(4), R.string.licenseServerErrorTitle);

        // Licensed with an old key: No goes on to the resource check, here the download prompt.
        AlertDialog update = startWith(a -> a.allow(2), R.string.licenseUpdateEnableTitle);
        press(update, AlertDialog.BUTTON_NEGATIVE);
        awaitDialogWith(activity.getString(R.string.downloadBeforeBody));
        // No must leave the activity running.
        assertFalse(activity.isFinishing());

        // Unable to communicate: Yes asks the checker again and waits for its fresh answer, which
        // the stand-in gives as a refusal.
        AlertDialog unable = startWith(a -> a.dontAllow(257), R.string.licenseUnableCommTitle);
        press(unable, AlertDialog.BUTTON_POSITIVE);
        awaitDialogWith(activity.getString(R.string.licenseInvalidLicenseTitle));
    }
}
