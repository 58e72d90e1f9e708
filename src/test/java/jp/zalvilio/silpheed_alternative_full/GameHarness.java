package jp.zalvilio.silpheed_alternative_full;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import jp.zalvilio.silpheed_alternative.common.ExternalStorage;
import jp.zalvilio.silpheed_alternative.common.SilpheedAlternativeMain;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * What the tests share: each starts the game as Android would, on mounted storage with room to
 * spare, and ends the Downloader thread it started, since the app's static state lives across
 * tests in one JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    protected ActivityController<SilpheedAlternative> controller;
    protected SilpheedAlternative activity;

    @Before
    public void prepareDevice() {
        // A player used in a state that doesn't allow it reports an error, as on a device; every
        // sound or movie file plays for one second.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        freeSpace(100000);
        // Static queues, counters and files carry over from earlier tests in the JVM, so they are
        // reset before each test.
        Downloader.downloadQueue.clear();
        Downloader.installQueue.clear();
        Downloader.installAttempts = 0;
        delete(new File(ExternalStorage.getBasePath()));
    }

    /**
     * listFiles returns null for a plain file or a missing path, which ends the recursion. A
     * failed delete is ignored.
     */
    protected static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    @After
    public void endDownloaderThreads() {
        // A thread is retried every 100 ms until it ends. Its finished state is set again on each
        // try.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            while (thread instanceof DownloaderThread && thread.isAlive()) {
                Downloader.setFinishedState();
                // An answer with no branch of its own lets a thread that still waits for the
                // licence reach the finished state.
                SilpheedAlternative.licenseState = null;
                SilpheedAlternative.licenseRetries = 5;
                SilpheedAlternative.isLicensed = true;
                try {
                    thread.join(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Free space on the external storage, in 4 KiB blocks. */
    protected static void freeSpace(int blocks) {
        // All three counts are equal, so the whole volume reads as free. 100000 blocks is
        // 409,600,000 bytes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
    }

    protected SilpheedAlternative launch() {
        // A licence refusal that an earlier launch left queued would otherwise answer this one.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // A dialog of an earlier activity is not taken for one of this.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        // -1 means no licence answer has been taken yet. answer() waits for it to change.
        Downloader.retryCount = -1;
        controller = Robolectric.buildActivity(SilpheedAlternative.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Answers the licence check as the service would, before the stand-in's refusal arrives. */
    protected void answer(Consumer<SilpheedAlternative> answer) {
        answer.accept(activity);
        // The thread sets retryCount to 0 once it has taken the answer. No frame runs meanwhile,
        // so the stand-in's refusal stays due later.
        long end = System.currentTimeMillis() + 20000;
        // The Downloader thread runs in real time, so this waits on the clock instead of on frames
        // or the looper.
        while (Downloader.retryCount == -1) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the Downloader thread took no licence answer");
            }
            Thread.yield();
        }
    }

    /**
     * Launches a game whose resources are in place and brings it to its start menu.
     */
    protected SilpheedAlternative startGame() throws IOException {
        // One-byte files are enough here. With both flags saved true, the start goes to the game
        // menu.
        write(ExternalStorage.getBasePath() + "/" + Downloader.archiveName, new byte[] {1});
        write(ExternalStorage.getDirPath() + "/silpheedalternative.bnd", new byte[] {1});
        launch();
        activity.prefs_.getDownloadPref().saveDefaultBoolean(true);
        activity.prefs_.getDecordPref().saveDefaultBoolean(true);
        answer(a -> a.allow(0));
        awaitDialogWith(activity.getString(R.string.game_start));
        return activity;
    }

    protected static void write(String path, byte[] content) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
    }

    /** One drawn frame, as the GL thread draws it, and the UI thread for the frame's 16 ms. */
    protected static void frame() {
        SilpheedAlternativeMain.renderer_.onDrawFrame(null);
        // The 16 ms are looper time, not wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Runs frames until the condition holds, for at most 20 seconds. */
    protected static void await(BooleanSupplier condition) {
        // Each round draws a frame and sleeps 5 ms of real time, which lets the Downloader thread
        // move on between frames.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Dialog latest = ShadowDialog.getLatestDialog();
                throw new AssertionError("timed out; last dialog: " + (latest == null ? null : latest.isShowing() + " " + texts(latest)));
            }
            frame();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a showing dialog whose title, message or a button carries the text. */
    protected static AlertDialog awaitDialogWith(String text) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog()).contains(text));
        // This throws ClassCastException if the latest dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The title, message and button labels of a dialog, one a line. */
    protected static String texts(Dialog dialog) {
        // A dialog with no title appends "null".
        StringBuilder texts = new StringBuilder().append(shadowOf(dialog).getTitle()).append('\n');
        if (dialog instanceof AlertDialog) {
            AlertDialog alert = (AlertDialog) dialog;
            texts.append(((ShadowAlertDialog) shadowOf(alert)).getMessage()).append('\n');
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                // getButton returns null for a button the dialog never set.
                if (alert.getButton(which) != null) {
                    texts.append(alert.getButton(which).getText()).append('\n');
                }
            }
        }
        return texts.toString();
    }

    /** Presses a dialog button and runs a frame. */
    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The frame lets the engine take up what the click queued.
        frame();
    }

    /** The first shown view in the activity whose text is the given one. */
    protected View viewWithText(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // isShown requires the view and all its parents to be visible.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
