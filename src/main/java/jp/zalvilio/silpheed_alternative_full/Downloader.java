/*
 * Downloads a zip archive over HTTP onto external storage and unpacks it, exposing static state
 * that DownloaderThread drives as a state machine. Work flows through two head-first lists:
 * enqueueDownload appends a DownloadEntry, downloadEntry streams the head entry into a file, the
 * thread then moves it to installQueue as a PendingInstall, and extractArchive unpacks the head of
 * that list. Every field and method is static apart from the constructor, so the constructor must
 * run first to set the handler, activity and game that downloadEntry, extractArchive and
 * openMarketPage use. Dialog and progress changes made through DialogCtrl take effect by posting
 * uiUpdater to uiHandler.
 */
package jp.zalvilio.silpheed_alternative_full;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jp.zalvilio.silpheed_alternative.common.AppUtil;
import jp.zalvilio.silpheed_alternative.common.DialogCtrl;
import jp.zalvilio.silpheed_alternative.common.ExternalStorage;

public final class Downloader
{
	private static final int STATE_AWAIT_FIRST_ANSWER = 1;
	/**
	 * retryExhausted reports exhaustion when the failure count reaches this value, so the 15th
	 * failed download since the last reset ends retrying.
	 */
	private static final int MAX_RETRIES = 15;
	/**
	 * Steps of the main flow, kept in downloadState and advanced in this numeric order each time a
	 * check passes or the user answers Yes.
	 */
	static final int STEP_START = 0;
	static final int STEP_FIRST_PROMPT_ANSWER = 1;
	static final int STEP_SECOND_PROMPT = 2;
	static final int STEP_SECOND_ANSWER = 3;
	static final int STEP_CHECK_STORAGE = 4;
	static final int STEP_CHECK_SPACE = 5;
	static final int STEP_CHECK_NETWORK = 6;
    static final int STEP_DOWNLOAD = 7;
    static final int STEP_INSTALL = 8;
    /**
     * Caution, abort and exit states sit in the 900s so they cannot collide with the 0–8 steps;
     * each caution state shows its dialog and then waits in CAUTION_CONFIRM_STATE.
     */
    static final int CAUTION_FIRST_STATE = 902;
    static final int CAUTION_SECOND_STATE = 901;
    static final int CAUTION_CONFIRM_STATE = 903;
    static final int ABORT_STATE = 904;
    static final int EXIT_STATE = 905;
    static final int CAUTION_THIRD_STATE = 906;
    static final int UNSUPPORTED_DEVICE_STATE = 907;
    private static final int LICENSE_APP_ERROR_STATE = 908;
    private static final int LICENSE_INVALID_STATE = 910;
    private static final int LICENSE_UPDATE_STATE = 911;
    private static final int LICENSE_UPDATE_ANSWER_STATE = 912;
    private static final int LICENSE_SERVER_ERROR_STATE = 913;
    private static final int LICENSE_NETWORK_ERROR_STATE = 914;
    private static final int LICENSE_UNABLE_COMM_STATE = 915;
    private static final int LICENSE_INVALID_ANSWER_STATE = 990;
    private static final int LICENSE_COMM_ANSWER_STATE = 991;
    private static final int LICENSE_RESTART_STATE = 992;
	/**
	 * COMPLETE_STATE starts the game once; FINISHED_STATE is the value that ends the thread's
	 * state loop.
	 */
	static final int COMPLETE_STATE = 1000;
	static final int FINISHED_STATE = 1001;
    /**
     * Return codes of downloadEntry; only RESULT_OK lets the thread move the entry on to
     * installation.
     */
    static final int RESULT_OK = 0;
    private static final int RESULT_NO_STORAGE = 2;
    private static final int RESULT_EXCEPTION = 4;
    
    private static final String PLACEHOLDER_B = "";
    private static final String PLACEHOLDER_C = "";
    private static final String PLACEHOLDER_D = "";
    
    /**
     * Raw lists processed head first: downloadQueue holds DownloadEntry objects and installQueue
     * holds PendingInstall objects.
     */
    static List downloadQueue = new ArrayList();
    static List installQueue = new ArrayList();
    /**
     * Current state of the flow, read and rewritten by DownloaderThread on every 16 ms tick;
     * starts at STEP_START.
     */
    static int downloadState = 0;
    /**
     * Incremented after each successful extraction.
     */
    static int installAttempts = 0;
    static String archiveName = "silpheedalternative.zip";
    /**
     * Failures counted by retryExhausted; DownloaderThread zeroes it each time its state loop is
     * entered.
     */
    static int retryCount = 0;
    /**
     * uiUpdater is posted to uiHandler after each visible change so it runs on the handler's
     * thread; both are set by the constructor.
     */
    static Handler uiHandler;
    static Runnable uiUpdater;
    private static Thread worker;
    static SilpheedAlternative game;
    static Activity activity;
    /**
     * Downloaded file names are appended directly to this base, so it has to end with a slash.
     */
    private static final String BASE_URL = "http://patch.example/galaxy/full/v110/";
    /** System property that points the download at another patch server; BASE_URL by default. */
    static final String BASE_URL_PROPERTY = "silpheed.patchUrl";
    
    /**
     * The same SilpheedAlternative object serves as game, Runnable and Activity. worker.start()
     * comes last so the static handler, game and activity are already assigned when the thread's
     * run begins reading them.
     */
    public Downloader(SilpheedAlternative silpheedalternative, Handler handler)
    {
        worker = new DownloaderThread(this);
        uiHandler = handler;
        game = silpheedalternative;
        uiUpdater = silpheedalternative;
        activity = silpheedalternative;
        worker.start();
    }
    
    /**
     * The thread leaves its state loop at the end of its current tick, unless that tick overwrites
     * the state.
     */
    public static void setFinishedState()
    {
        downloadState = FINISHED_STATE;
    }
    
    /**
     * The URL is the silpheed.patchUrl system property, or BASE_URL when unset, followed by the
     * file name, which is also the local file name; enqueueDownload(archiveName) queues base +
     * "silpheedalternative.zip" saved under that same name.
     */
    public static void enqueueDownload(String filename)
    {
        final DownloadEntry entry = new DownloadEntry();
        entry.url = System.getProperty(BASE_URL_PROPERTY, BASE_URL) + filename;
        entry.fileName = filename;
        downloadQueue.add(entry);
    }
    
    /**
     * Streams entry.url into ExternalStorage.getBasePath()/entry.fileName, replacing any existing
     * file, and returns RESULT_OK, RESULT_NO_STORAGE or RESULT_EXCEPTION. It blocks for the whole
     * transfer and leaves the entry in downloadQueue; the caller decides whether to move it on.
     */
    static int downloadEntry(DownloadEntry entry)
    {
    	int result = RESULT_OK;
        try
        {
            final URL url = new URL(entry.url);
            final HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("GET");
            // A connect over 10 seconds or a read stall over 50 seconds raises an exception and
            // yields RESULT_EXCEPTION.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(50000);
            connection.connect();
            // getContentLength returns -1 when the server sends no length, and the dialog maximum
            // is then -1.
            DialogCtrl.waitShow(R.string.downloadNowLoadingTitle, R.string.downloadNowLoadingBody, connection.getContentLength());
            uiHandler.post(uiUpdater);
            final InputStream in = new BufferedInputStream(connection.getInputStream());
            String localArchiveName = entry.fileName;
            OutputStream out = null;
            // Storage is checked only after the connection is open; when it is unmounted the
            // stream is closed and nothing is written.
            if(!ExternalStorage.isMounted())
            {
            	Log.v("Downloader", "StorageError");
                result = RESULT_NO_STORAGE;
                in.close();
            }
            else
            {
                try
                {
                    String localPath = ExternalStorage.getBasePath();
                    File file = new File(localPath, localArchiveName);
                    if(file.exists())
                    {
                        file.delete();
                    }
                    out = new FileOutputStream(file);
                    byte buffer[] = new byte[8192];
                    int total = 0;
                    int counter = 0;
                    for(int bytesRead = 0; (bytesRead = in.read(buffer)) != -1;)
                    {
                        out.write(buffer, 0, bytesRead);
                        total += bytesRead;
                        counter++;
                        // Progress is pushed on the 101st read and every 101 reads after, e.g.
                        // with full 8192-byte reads about every 827,392 bytes; the 16 ms sleep
                        // gives the handler's thread time to show it.
                        if(counter > 100)
                        {
                        	Log.v("Downloader", String.valueOf(total));
                            out.flush();
                            DialogCtrl.setProgress(total);
                            uiHandler.post(uiUpdater);
                            Thread.sleep(16);
                            counter = 0;
                        }
                    }

                    DialogCtrl.waitHide();
                    uiHandler.post(uiUpdater);
                    
                    out.flush();
        			out.close();
                    in.close();
                }
                catch(Exception e)
                {
                	// Write failures and an InterruptedException from the sleep land here; both
                	// streams are closed and RESULT_EXCEPTION is returned.
                	e.printStackTrace();
                    result = RESULT_EXCEPTION;
                    try
                    {
                        if(out != null)
                            out.close();
                        in.close();
                    }
                    catch(IOException closeError) { }
                }
            }
		}
        catch(Exception e)
        {
        	// Failures before the local file is opened, such as a malformed URL or a refused
        	// connection, land here.
        	Log.v("Downloader", e.toString());
            result = RESULT_EXCEPTION;
        }
        return result;
    }

    /**
     * Peeks at the head of installQueue without removing it, or returns null when it is empty;
     * dequeueInstall removes it only after a successful extraction, so a failed one stays queued.
     */
    public static PendingInstall nextPendingInstall()
    {
    	PendingInstall pending = null;
        if(!installQueue.isEmpty())
        {
            pending = (PendingInstall)installQueue.get(0);
        }
        return pending;
    }
    
	/**
	 * Unzips ExternalStorage.getBasePath()/archiveName into ExternalStorage.getDirPath() one entry
	 * at a time, returning true once the last entry is read and false on any IOException,
	 * including a missing archive. InterruptedException from the unguarded progress sleeps
	 * propagates to the caller.
	 */
	static boolean extractArchive(PendingInstall pending) throws IOException,
			InterruptedException {
		ZipInputStream zipInput = null;
		FileOutputStream fileOutput = null;
		byte data[] = new byte[32768];
		String archiveName = pending.archiveName;
		String path = ExternalStorage.getBasePath() + "/"
				+ archiveName;
		try {
			@SuppressWarnings("resource")
			FileInputStream fis = new FileInputStream(new File(path));
			zipInput = new ZipInputStream(fis);
			do {
				ZipEntry zipEntry = zipInput.getNextEntry();
				// A null entry means the archive is exhausted, so the dialog is hidden and the
				// loop ends normally.
				if (zipEntry == null) {
					Thread.sleep(16);
					DialogCtrl.waitHide();
					uiHandler.post(uiUpdater);
					break;
				}
				Log.v("unzip:", zipEntry.getName());
				// Entries whose canonical path leaves getDirPath, such as a name starting with
				// ../, are skipped without writing anything.
				if (!isInsideDir(new File(ExternalStorage.getDirPath()),
						new File(ExternalStorage.getDirPath(), zipEntry.getName()))) {
					AppUtil.log("unzip skipped: " + zipEntry.getName());
					continue;
				}
				// getSize is -1 when the zip header does not record a size.
				DialogCtrl.waitShow(R.string.downloadNowInstallTitle, R.string.downloadNowInstallBody, (int)zipEntry.getSize());
				uiHandler.post(uiUpdater);
				Thread.sleep(16);
				final String outPath = ExternalStorage.getDirPath() + "/" + zipEntry.getName();
				File temp = new File(outPath);
				// Only the parent of each entry is created, so a directory entry makes the folder
				// above it; a folder holding files is made when those files are reached.
				File parent = temp.getParentFile();
				parent.mkdirs();
				if (zipEntry.isDirectory()) {
					continue;
				}
				String filepath = zipEntry.getName();
				File file = new File(ExternalStorage.getDirPath(), filepath);
				if (file.exists()) {
					file.delete();
				}
				fileOutput = new FileOutputStream(file);
				int j = 0;
				int total = 0;
				do {
					int bytesRead;
					if ((bytesRead = zipInput.read(data)) == -1) {
						break;
					}
					fileOutput.write(data, 0, bytesRead);
					total += bytesRead;
					// Progress is reported on the first chunk and then every 127 chunks
					if (j == 0) {
						j++;
						DialogCtrl.setProgress(total);
						uiHandler.post(uiUpdater);
						try {
							Thread.sleep(16L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					j++;
					// j wraps to 0 after the 127th chunk, so reports fall on chunks 1, 128, 255
					// and so on.
					j &= 127;
				} while (true);
				fileOutput.close();
				if (zipEntry != null) {
					// After each file the dialog is set to the entry's declared size so it shows
					// the whole entry written.
					DialogCtrl.setProgress((int)zipEntry.getSize());
					uiHandler.post(uiUpdater);
				}
			} while (true);
			zipInput.close();
			if (fileOutput != null) {
				fileOutput.close();
			}
		} catch (FileNotFoundException e) {
			AppUtil.log(e.getMessage());
			return false;
		} catch (IOException e) {
			AppUtil.log(e.getMessage());
			return false;
		} finally {
			// Streams are closed again here on every exit path, including the false returns.
			if (zipInput != null) {
				zipInput.close();
			}
			if (fileOutput != null) {
				fileOutput.close();
			}
		}
		return true;
	}
    
    /**
     * Compares canonical paths, so .. segments are resolved first; the appended separator keeps a
     * sibling such as /data2 from matching /data.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException
    {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }
    
    public static void dequeueInstall()
    {
        if(!installQueue.isEmpty())
        	installQueue.remove(0);
    }
    
    /**
     * Counts one failure and returns true on the 15th, resetting the counter so counting starts
     * again from zero.
     */
    static boolean retryExhausted()
    {
        boolean flag = false;
        retryCount++;
        AppUtil.log("Retry:" + String.valueOf(retryCount));
        if(retryCount >= MAX_RETRIES)
        {
            flag = true;
            retryCount = 0;
        }
        return flag;
    }
    
    /**
     * Opens the store search for this app's own package and finishes the activity; callers then
     * set FINISHED_STATE.
     */
    static void openMarketPage()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + activity.getPackageName()));
        activity.startActivity(intent);
        activity.finish();
    }

    private static String getPlaceholder()
    {
        return "";
    }

    private static DownloadEntry peekFirstEntry()
    {
        return (DownloadEntry)downloadQueue.get(0);
    }
}
