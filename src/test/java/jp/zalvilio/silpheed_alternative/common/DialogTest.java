/*
 * These Robolectric tests cover DialogCtrl's dialogs. They check each show call's text and
 * buttons, and how a press or a cancel reaches the caller through getDialogYes, getDialogNo and
 * getDialogPress. They also check the wait dialog's progress bar and the back-key exit question.
 * texts(dialog) joins the title, the message and the positive, neutral and negative labels, each
 * followed by a newline. For example, "Download\n...\nYes\n\nNo\n" has an empty neutral slot.
 */
package jp.zalvilio.silpheed_alternative.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;

import jp.zalvilio.silpheed_alternative_full.GameHarness;
import jp.zalvilio.silpheed_alternative_full.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DialogTest extends GameHarness {

    @Test
    public void eachRequestShowsItsDialogAndItsPressReachesTheAsker() throws Exception {
        startGame();

        DialogCtrl.dialogShow("Notice", "Something happened");
        AlertDialog dialog = awaitDialogWith("Something happened");
        // This dialog has only a positive button, so the neutral and negative slots give the two
        // trailing blank lines.
        assertEquals("Notice\nSomething happened\nOK\n\n\n", texts(dialog));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(DialogCtrl.getDialogYes());

        DialogCtrl.selectShow2("Continue?", "Go", "Stop");
        dialog = awaitDialogWith("Continue?");
        // selectShow2 fills the positive and negative buttons, which leaves a blank neutral line
        // between Go and Stop.
        assertTrue(texts(dialog).endsWith("Continue?\nGo\n\nStop\n"));
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(DialogCtrl.getDialogNo());

        // Positive, neutral and negative are presses 1, 2 and 3 in that order, so pressing index i
        // yields i + 1.
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
        for (int i = 0; i < buttons.length; i++) {
            DialogCtrl.selectShow3("Which one?", "One", "Two", "Three");
            dialog = awaitDialogWith("Which one?");
            assertTrue(texts(dialog).endsWith("Which one?\nOne\nTwo\nThree\n"));
            press(dialog, buttons[i]);
            assertEquals(i + 1, DialogCtrl.getDialogPress());
        }
        DialogCtrl.selectShow3("Which one?", "One", "Two", "Three");
        // A back-key cancel yields SEL_CANCEL_BUTTON rather than a button number.
        awaitDialogWith("Which one?").cancel();
        frame();
        assertEquals(DialogCtrl.SEL_CANCEL_BUTTON, DialogCtrl.getDialogPress());

        // This variant takes resource ids and resolves them to the test strings.
        DialogCtrl.selectShow2i(R.string.downLoadTitle, R.string.downLoadBody, R.string.Yes, R.string.No);
        dialog = awaitDialogWith("Download the game data now?");
        assertEquals("Download\nDownload the game data now?\nYes\n\nNo\n", texts(dialog));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(DialogCtrl.getDialogYes());

        // The fatal dialog's only way is Exit, which ends the process: it is not pressed here.
        DialogCtrl.fatalShow("Fatal", "Cannot go on");
        assertEquals("Fatal\nCannot go on\nExit\n\n\n", texts(awaitDialogWith("Cannot go on")));
    }

    @Test
    public void theWaitDialogShowsItsBarUntilHidden() throws Exception {
        startGame();
        DialogCtrl.waitShow("Loading", "Please wait", 200);
        frame();
        // waitShow opens a ProgressDialog whose maximum is the third argument, here 200.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertTrue(texts(wait).startsWith("Loading\n"));
        assertEquals(200, wait.getMax());
        // The new progress value reaches the bar only after a frame.
        DialogCtrl.setProgress(50);
        frame();
        assertEquals(50, wait.getProgress());
        DialogCtrl.waitHide();
        frame();
        assertFalse(wait.isShowing());
    }

    /**
     * Sends a back key-down through onKeyDown, runs a frame, and returns whatever dialog is newest
     * afterwards.
     */
    private Dialog back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theExitQuestionComesOnlyOnceTheGameHasStartedAndYesFinishes() throws Exception {
        // The flag is static and markGameStart sets it, so an earlier test's game start would
        // leave it true.
        SilpheedAlternativeMain.__gameExitEnable = false;
        launch();
        Dialog before = ShadowDialog.getLatestDialog();
        // Before the game starts, back opens nothing, so the newest dialog stays the same one.
        assertEquals(before, back());
        endDownloaderThreads();

        startGame();
        AlertDialog exit = (AlertDialog) back();
        assertEquals("Exit game\nDo you want to quit the game?\nYes\n\nNo\n", texts(exit));
        // No leaves the activity running, and a second back asks again. Yes then finishes the
        // activity.
        press(exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        exit = (AlertDialog) back();
        assertNotEquals(null, exit);
        press(exit, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
