package jp.zalvilio.silpheed_alternative_full;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

/**
 * The start under Robolectric: launches SilpheedAlternative as Android would, runs its UI thread
 * for a few seconds and prints each dialog that appears. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void play() throws Exception {
        // A player used in a state that doesn't allow it reports an error, as on a device.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        // setup() takes the activity through create, start and resume, as a launch on a device
        // would.
        Robolectric.buildActivity(SilpheedAlternative.class).setup();
        Dialog shown = null;
        // Each pass runs 20 ms of the paused main looper and then sleeps 20 ms of real time so
        // other threads get to run. So within the 3 s of real time, the looper runs at most 3 s,
        // enough for posts delayed by a second.
        for (long now = System.currentTimeMillis(); System.currentTimeMillis() - now < 3000; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Dialog latest = ShadowDialog.getLatestDialog();
            // Each dialog is printed once, and only while it is showing. getLatestDialog is null
            // until a dialog has been created.
            if (latest != shown && latest != null && latest.isShowing()) {
                shown = latest;
                print(latest);
            }
            Thread.sleep(20);
        }
    }

    private static void print(Dialog dialog) {
        StringBuilder text = new StringBuilder("Dialog: ").append(shadowOf(dialog).getTitle());
        if (dialog instanceof AlertDialog) {
            ShadowAlertDialog alert = shadowOf((AlertDialog) dialog);
            text.append(" | ").append(alert.getMessage());
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                Button button = ((AlertDialog) dialog).getButton(which);
                // Only buttons with text are listed. A slot left empty is skipped.
                if (button != null && button.getText().length() > 0) {
                    text.append(" [").append(button.getText()).append(']');
                }
            }
        }
        System.out.println(text);
    }
}
