/*
 * Runs the full download path against a local patch server serving a zip built in a temporary
 * folder: licence allowed, prompts answered, archive fetched with a progress dialog, then unpacked
 * into the game directory. Later launches are checked to go straight to the game when the flags
 * and files are present, and to unpack again when only the archive is left. Other tests cover a
 * half-written archive on storage and each caution dialog, each of which leads back to the first
 * prompt. Every relaunch first ends the earlier Downloader thread, because state is shared between
 * launches.
 */
package jp.zalvilio.silpheed_alternative_full;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jp.zalvilio.silpheed_alternative.common.ExternalStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import patchserver.PatchServer;

public class DownloadTest extends GameHarness {
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    /** The archive on the patch server: the bundle (large enough to show progress), a file in a subfolder and an entry aimed outside the folder. */
    private byte[] bundle() throws Exception {
        // 4 << 20 is 4 MiB. Seed 1 makes the random bytes the same on every run, so the unpacked
        // file can be compared byte for byte.
        byte[] bundle = new byte[4 << 20];
        new Random(1).nextBytes(bundle);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(server.getRoot(), Downloader.archiveName)))) {
            zip.putNextEntry(new ZipEntry("silpheedalternative.bnd"));
            zip.write(bundle);
            zip.putNextEntry(new ZipEntry("sound/bgm/title.ogg"));
            zip.write(new byte[] {7});
            zip.putNextEntry(new ZipEntry("../outside.txt"));
            zip.write(new byte[] {9});
        }
        return bundle;
    }

    /**
     * Goes from a new launch, through an allowed licence answer (code 0), to the prompt that
     * follows the pre-download notice.
     */
    private void toPrompts() {
        launch();
        answer(a -> a.allow(0));
        press(awaitDialogWith(activity.getString(R.string.downloadBeforeBody)), AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void downloadsAndInstallsTheArchiveThenLaterStartsGoStraightToTheGameOrInstallAgain() throws Exception {
        byte[] bundle = bundle();
        // The size of the compressed archive, which the progress dialog's maximum has to match.
        long archiveLength = new File(server.getRoot(), Downloader.archiveName).length();
        File dir = new File(ExternalStorage.getDirPath());
        try (PatchServer patchServer = new PatchServer(server.getRoot())) {
            // The property is set before the launch that reads it, and it points the Downloader at
            // this server.
            System.setProperty(Downloader.BASE_URL_PROPERTY, patchServer.url());
            toPrompts();
            press(awaitDialogWith(activity.getString(R.string.downLoadBody)), AlertDialog.BUTTON_POSITIVE);
            // An array, so that the lambda below can record a result.
            boolean[] progressShown = new boolean[1];
            awaitDialogWith(activity.getString(R.string.downloadNowLoadingTitle));
            await(() -> {
                if (ShadowDialog.getLatestDialog() instanceof ProgressDialog) {
                    ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
                    // The result is ORed in, so it stays true once a showing dialog with the right
                    // maximum has been seen, even if a later dialog replaces it before the loop
                    // ends.
                    progressShown[0] |= progress.isShowing() && progress.getMax() == archiveLength;
                }
                // The loop ends once the latest dialog offers the start of the game, which only
                // happens after the install.
                return texts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.game_start));
            });
            assertTrue(progressShown[0]);
        }
        assertArrayEquals(bundle, Files.readAllBytes(new File(dir, "silpheedalternative.bnd").toPath()));
        assertTrue(new File(dir, "sound/bgm/title.ogg").isFile());
        // The parent of the game directory is where "../outside.txt" would have landed.
        assertFalse(new File(dir.getParentFile(), "outside.txt").exists());
        assertTrue(activity.prefs_.getDownloadPref().loadDefaultBoolean());
        assertTrue(activity.prefs_.getDecordPref().loadDefaultBoolean());

        // With the flags and the files in place, the next start goes straight to the game.
        endDownloaderThreads();
        launch();
        answer(a -> a.allow(0));
        awaitDialogWith(activity.getString(R.string.game_start));

        // With only the archive left on storage, it is installed again.
        endDownloaderThreads();
        // The archive stays at the base path; only the unpacked files are removed.
        delete(new File(dir, "silpheedalternative.bnd"));
        delete(new File(dir, "sound"));
        launch();
        answer(a -> a.allow(0));
        awaitDialogWith(activity.getString(R.string.game_start));
        assertTrue(new File(dir, "silpheedalternative.bnd").isFile());
        assertTrue(new File(dir, "sound/bgm/title.ogg").isFile());
    }

    /**
     * Yes on any caution leads back to the pre-download notice; the thread is then ended so that
     * the next launch starts with no thread left over.
     */
    private void yesStartsOver(AlertDialog caution) {
        press(caution, AlertDialog.BUTTON_POSITIVE);
        awaitDialogWith(activity.getString(R.string.downloadBeforeBody));
        endDownloaderThreads();
    }

    @Test
    public void aTruncatedArchiveIsNotTakenAsInstalled() throws Exception {
        bundle();
        byte[] archive = Files.readAllBytes(new File(server.getRoot(), Downloader.archiveName).toPath());
        // Half the bytes give a zip that cannot be fully read, placed where the install looks for
        // it.
        write(ExternalStorage.getBasePath() + "/" + Downloader.archiveName, Arrays.copyOf(archive, archive.length / 2));
        launch();
        // The flags are set after launch to say "downloaded but not unpacked", so the check goes
        // to installing.
        activity.prefs_.getDownloadPref().saveDefaultBoolean(true);
        activity.prefs_.getDecordPref().saveDefaultBoolean(false);
        answer(a -> a.allow(0));
        yesStartsOver(awaitDialogWith(activity.getString(R.string.downLoadCaution04Body)));
        // The failed install leaves the unpack flag false.
        assertFalse(activity.prefs_.getDecordPref().loadDefaultBoolean());
    }

    @Test
    public void cautionsAndAbort() throws Exception {
        try (PatchServer patchServer = new PatchServer(server.getRoot())) {
            System.setProperty(Downloader.BASE_URL_PROPERTY, patchServer.url());

            // Storage is unmounted before the launch, so the download finds no usable storage.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            toPrompts();
            press(awaitDialogWith(activity.getString(R.string.downLoadBody)), AlertDialog.BUTTON_POSITIVE);
            AlertDialog unmounted = awaitDialogWith(activity.getString(R.string.downLoadCaution01Body));
            // Storage is mounted again before Yes, so the relaunch that follows does not hit the
            // same caution.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            yesStartsOver(unmounted);

            // 10 blocks of 4 KiB is 40 KiB, too little for the download.
            freeSpace(10);
            toPrompts();
            press(awaitDialogWith(activity.getString(R.string.downLoadBody)), AlertDialog.BUTTON_POSITIVE);
            yesStartsOver(awaitDialogWith(activity.getString(R.string.downLoadCaution02Body)));
            freeSpace(100000);

            // The server has no archive: every try fails.
            toPrompts();
            press(awaitDialogWith(activity.getString(R.string.downLoadBody)), AlertDialog.BUTTON_POSITIVE);
            yesStartsOver(awaitDialogWith(activity.getString(R.string.downLoadCaution03Body)));

            toPrompts();
            // No on the download prompt leads to the abort dialog instead of a download.
            press(awaitDialogWith(activity.getString(R.string.downLoadBody)), AlertDialog.BUTTON_NEGATIVE);
            awaitDialogWith(activity.getString(R.string.downLoadAbortBody));
        }
    }
}
