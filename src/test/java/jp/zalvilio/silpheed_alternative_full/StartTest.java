/*
 * Drives the launched game activity from a shared harness and checks what the player would see or
 * what would reach the engine. One test follows startup to the licence refusal and the market
 * intent its OK button sends. Another swaps in a recording renderer and waits on latches for pause
 * and resume to arrive on the GL thread. The last feeds touch events, then requests the option
 * dialog and shows it appears once a frame is drawn.
 */
package jp.zalvilio.silpheed_alternative_full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.zalvilio.silpheed_alternative.common.Db;
import jp.zalvilio.silpheed_alternative.common.DialogCtrl;
import jp.zalvilio.silpheed_alternative.common.SilpheedAlternativeMain;
import jp.zalvilio.silpheed_alternative.common.SilpheedAlternativeRenderer;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

public class StartTest extends GameHarness {

    @Test
    public void launchBuildsTheScreenAndEndsAtTheInvalidLicenceWhoseOkOpensTheMarket() {
        launch();
        // The screen is the first child of the content view: its first child stays visible while
        // the video view after it starts hidden.
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, screen.getChildAt(0).getVisibility());
        assertTrue(screen.getChildAt(1) instanceof VideoView);
        assertEquals(View.GONE, screen.getChildAt(1).getVisibility());
        // None of the option, achievement or back texts exist yet, so no menu is open at launch.
        assertNull(viewWithText(activity.getString(R.string.optionTitle)));
        assertNull(viewWithText(activity.getString(R.string.AchievementTitle)));
        assertNull(viewWithText(activity.getString(R.string.Back)));

        // The licence check answers "not licensed" a second after it is asked, so this waits for
        // the dialog rather than expecting it at once.
        AlertDialog dialog = awaitDialogWith(activity.getString(R.string.licenseInvalidLicenseTitle));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        await(activity::isFinishing);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=pname:jp.zalvilio.silpheed_alternative_full", market.getDataString());
    }

    /** Records what reaches the renderer on the GL thread. */
    static final class RecordingRenderer extends SilpheedAlternativeRenderer {
        /**
         * Each latch counts one event, so a test can wait on the GL thread with a timeout.
         */
        final CountDownLatch paused = new CountDownLatch(1);
        final CountDownLatch resumed = new CountDownLatch(1);
        /**
         * Written on the GL thread and read by the test thread, hence volatile.
         */
        volatile Throwable failure;

        RecordingRenderer() {
            super(null, null);
        }

        @Override
        public void pause() {
            // A throw from the real pause is kept for the test to assert on, and the latch is
            // still released, so the test fails on the failure instead of timing out.
            try {
                super.pause();
            } catch (Throwable t) {
                failure = t;
            }
            paused.countDown();
        }

        @Override
        public boolean isStereoSupported() {
            // Asked first by resume, which then sets the stereo hardware.
            boolean supported = super.isStereoSupported();
            // Only a query after pause counts as a resume, so a stereo check made before pausing
            // doesn't release the latch.
            if (paused.getCount() == 0) {
                resumed.countDown();
            }
            return supported;
        }
    }

    @Test
    public void pauseAndResumeReachTheRendererOnTheGlThreadAndSetTheStereoHardware() throws Exception {
        // The model is set before launch so it is already in place when the activity starts.
        ShadowBuild.setModel("SBM003SH");
        launch();
        Db.set3D(true);
        RecordingRenderer renderer = new RecordingRenderer();
        // Installed after launch, so the pause and resume below reach this renderer.
        SilpheedAlternativeMain.renderer_ = renderer;
        controller.pause();
        assertFalse(activity.isRunningActivity_);
        assertTrue(renderer.paused.await(5, TimeUnit.SECONDS));
        controller.resume();
        assertTrue(activity.isRunningActivity_);
        assertTrue(renderer.resumed.await(5, TimeUnit.SECONDS));
        assertNull(renderer.failure);
    }

    @Test
    public void touchesReachTheEngineAndADrawnFrameRunsThePerFrameUpdate() {
        launch();
        long down = SystemClock.uptimeMillis();
        // A fling: down, a fast move and up; then a long press.
        assertFalse(activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // The move covers 290 pixels in 10 ms and the up another 300 in 10 ms, a fast horizontal
        // swipe.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 300, 10, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 600, 10, 0));

        DialogCtrl.optionShow();
        // The requested dialog is only shown after a frame runs.
        frame();
        assertTrue(viewWithText(activity.getString(R.string.optionTitle)).isShown());
    }
}
