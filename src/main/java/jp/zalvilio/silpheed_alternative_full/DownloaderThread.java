/*
 * Runs the download and install flow on a background thread as a polling state machine over
 * Downloader.downloadState. run first waits, ticking every 16 ms, until
 * SilpheedAlternative.isLicensed is set, then turns the license result and stored resource flags
 * into a starting state. Each later tick performs one state's action, such as showing a DialogCtrl
 * dialog, reading the user's answer, downloading or extracting, then posts Downloader.uiUpdater
 * and sleeps 16 ms, until the state becomes FINISHED_STATE. Two preferences read and written
 * through game.prefs_ record the downloaded and installed flags so a later launch can resume or
 * skip work.
 */
package jp.zalvilio.silpheed_alternative_full;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.vending.licensing.LicenseCheckerCallback.ApplicationErrorCode;

import jp.zalvilio.silpheed_alternative.common.AppUtil;
import jp.zalvilio.silpheed_alternative.common.DialogCtrl;
import jp.zalvilio.silpheed_alternative.common.ExternalStorage;

final class DownloaderThread extends Thread
{
    final Downloader owner;
    long lastTimestamp;
    
    public DownloaderThread(Downloader downloader)
    {
        lastTimestamp = 0L;
        owner = downloader;
        AppUtil.log("DownloaderThread::DownloaderThread:" + Downloader.downloadState);
    }

    /**
     * Puts the flow back at the first prompt, clears both stored flags and queues the archive for
     * download.
     */
    private static void prepareDownload()
    {
        AppUtil.log("DownloaderThread::setDownloadStart:");
        Downloader.downloadState = Downloader.STEP_START;
        Downloader.game.prefs_.getDownloadPref().saveDefaultBoolean(false);
        Downloader.game.prefs_.getDecordPref().saveDefaultBoolean(false);
        Downloader.enqueueDownload(Downloader.archiveName);
    }
    
    /**
     * Precondition: downloadQueue is not empty, since its head is read with get(0). The head's
     * file name becomes a PendingInstall and the entry leaves downloadQueue; the downloaded flag
     * is stored true with installed still false, so a restart during extraction gives mask 5 or 13
     * and resumes with install instead of download.
     */
    private static void prepareInstall()
    {
        AppUtil.log("DownloaderThread::installInit");
        Downloader.game.prefs_.getDownloadPref().saveDefaultBoolean(true);
        Downloader.game.prefs_.getDecordPref().saveDefaultBoolean(false);
        final PendingInstall pendingInstall = new PendingInstall();
        pendingInstall.archiveName = ((DownloadEntry)Downloader.downloadQueue.get(0)).fileName;
        Downloader.installQueue.add(pendingInstall);
        Downloader.downloadQueue.remove(0);
        Downloader.downloadState = Downloader.STEP_INSTALL;
        SilpheedAlternative.onInstallStart();
    }
    
    /**
     * With the archive and bundle file present, both flags true give mask 15 on the next launch,
     * which goes straight to completion.
     */
    private static void markComplete()
    {
        AppUtil.log("DownloaderThread::setComplete");
        Downloader.downloadState = Downloader.COMPLETE_STATE;
        Downloader.game.prefs_.getDownloadPref().saveDefaultBoolean(true);
        Downloader.game.prefs_.getDecordPref().saveDefaultBoolean(true);
    }
    
    /**
     * Picks the starting state from four facts packed into a bit mask. Example: downloaded flag
     * set and archive present gives 1+4=5, so the archive is queued again and installation starts
     * without downloading; only masks 14 and 15 reach the default and mark the flow complete.
     */
    private static void checkResourceState()
    {
        AppUtil.log("DownloaderThread::checkAndSetResourceState");
        // 1: downloaded, 2: installed, 4: archive on storage, 8: bundle file present
        int mask = 0;
        if(Downloader.game.prefs_.getDownloadPref().loadDefaultBoolean())
        	mask |= 1;
        if(Downloader.game.prefs_.getDecordPref().loadDefaultBoolean())
        	mask |= 2;
        if(ExternalStorage.fileExistsIn(ExternalStorage.getBasePath(), Downloader.archiveName))
        	mask |= 4;
        if(ExternalStorage.fileExists("silpheedalternative.bnd"))
        	mask |= 8;
        switch(mask)
        {
            default:
                markComplete();
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
                prepareDownload();
                break;
            case 5:
            case 7:
            case 12:
            case 13:
                // prepareInstall reads the head of downloadQueue, so the archive entry has to be
                // queued first.
                Downloader.enqueueDownload(Downloader.archiveName);
                prepareInstall();
                break;
        }
    }
    
    /**
     * An outer loop polls the license flag and an inner loop runs the state machine; only
     * FINISHED_STATE ends run, and state 992 is the only way from the inner loop back to the outer
     * one.
     */
    @Override
    public final void run()
    {
        checkLoop:
        do
        {
            // Until the license check reports, each pass only posts uiUpdater and sleeps 16 ms at
            // the bottom of the outer loop.
            if(SilpheedAlternative.isLicensed)
            {
                // Any of these five application error codes skips the licenseRetries mapping and
                // goes to 908, the application-error dialog followed by EXIT_STATE.
                if(SilpheedAlternative.licenseState == ApplicationErrorCode.INVALID_PACKAGE_NAME || SilpheedAlternative.licenseState == ApplicationErrorCode.INVALID_PUBLIC_KEY || SilpheedAlternative.licenseState == ApplicationErrorCode.MISSING_PERMISSION || SilpheedAlternative.licenseState == ApplicationErrorCode.NON_MATCHING_UID || SilpheedAlternative.licenseState == ApplicationErrorCode.NOT_MARKET_MANAGED)
                	Downloader.downloadState = 908;
                else {
                    // licenseRetries selects a license dialog state; 5 leaves downloadState as it
                    // is, and any unlisted value checks the stored resources instead.
                    switch(SilpheedAlternative.licenseRetries)
                    {
                    default:
                        checkResourceState();
                        break;
                    case 1:
                    case 258:
                    case 259:
                    	Downloader.downloadState = 910;
                        break;
                    case 2:
                    	Downloader.downloadState = 911;
                        break;
                    case 3:
                    	Downloader.downloadState = 913;
                        break;
                    case 4:
                    	Downloader.downloadState = 914;
                        break;
                    case 5:
                        break;
                    case 257:
                    	Downloader.downloadState = 915;
                    	break;
                    }
                }
                // The failure counter restarts each time the state loop is entered, including
                // after a license recheck.
                Downloader.retryCount = 0;
                do
                {
                    // Each pass runs one state; answer states return without changing state until
                    // DialogCtrl reports a choice, so they poll every 16 ms.
                    switch(Downloader.downloadState)
                    {
                    case Downloader.STEP_START:
                        DialogCtrl.selectShowi(R.string.downLoadTitle, R.string.downloadBeforeBody);
                        Downloader.downloadState = Downloader.STEP_FIRST_PROMPT_ANSWER;
                        break;
                    case Downloader.STEP_FIRST_PROMPT_ANSWER:
                        if(DialogCtrl.getDialogYes())
                            Downloader.downloadState = Downloader.STEP_SECOND_PROMPT;
                        break;
                    case Downloader.STEP_SECOND_PROMPT:
                        DialogCtrl.selectShow2i(R.string.downLoadTitle, R.string.downLoadBody, R.string.Yes, R.string.No);
                        Downloader.downloadState = Downloader.STEP_SECOND_ANSWER;
                        break;
                    case Downloader.STEP_SECOND_ANSWER:
                        if(DialogCtrl.getDialogYes())
                            Downloader.downloadState = Downloader.STEP_CHECK_STORAGE;
                        // Both answers are read every tick; when neither is set the state stays
                        // put.
                        if(DialogCtrl.getDialogNo())
                            Downloader.downloadState = Downloader.ABORT_STATE;
                        break;
                    case Downloader.STEP_CHECK_STORAGE:
                        if(ExternalStorage.isMounted())
                            Downloader.downloadState = Downloader.STEP_CHECK_SPACE;
                        else
                            Downloader.downloadState = Downloader.CAUTION_FIRST_STATE;
                        break;
                    case Downloader.STEP_CHECK_SPACE:
                        if(ExternalStorage.hasEnoughSpace())
                        {
                        	Downloader.downloadState = Downloader.STEP_CHECK_NETWORK;
                        }
                        else
                        {
                        	Downloader.downloadState = Downloader.CAUTION_SECOND_STATE;
                        }
                        break;
                    case Downloader.STEP_CHECK_NETWORK:
                    {
                    	SilpheedAlternative.onDownloadStart();
                        ConnectivityManager connectivityManager = (ConnectivityManager)Downloader.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        // The connectivity result is only logged; all three branches lead to
                        // STEP_DOWNLOAD.
                        if(networkInfo == null)
                        {
                        	Log.v("Downloader", "OffLine");
                        }
                        else if(networkInfo.isConnected())
                        {
                        	Log.v("Downloader", "OnLine");
                        }
                        else
                        {
                        	Log.v("Downloader", "OffLine");
                        }
                        DialogCtrl.waitHide();
                        Downloader.downloadState = Downloader.STEP_DOWNLOAD;
                        break;
                    }
                    case Downloader.STEP_DOWNLOAD:
                        try
                        {
                            // i counts attempts this tick and stops once it reaches the queue
                            // size. With one queued entry, success calls prepareInstall, which
                            // empties the queue and sets STEP_INSTALL; failure leaves the entry
                            // queued, waits 500 ms and ends the tick, so the next tick retries
                            // until the 15th failure selects CAUTION_THIRD_STATE.
                            int i = 0;
                            do
                            {
                                if(Downloader.downloadQueue.size() <= i)
                                    break;
                                if(Downloader.downloadEntry((DownloadEntry)Downloader.downloadQueue.get(0)) == Downloader.RESULT_OK)
                                    prepareInstall();
                                else
                                	try
                                    {
                                		AppUtil.log("DownloaderThread Failed");
                                        if(Downloader.retryExhausted())
                                        {
                                        	Downloader.downloadState = Downloader.CAUTION_THIRD_STATE;
                                            // This break leaves the attempt loop, not the switch.
                                            break;
                                        }
                                        sleep(500L);
                                    }
                                    catch(Exception e)
                                    {
                                        AppUtil.log(e.toString());
                                    }
                                i++;
                                
                            } while(true);
                            sleep(16L);
                        }
                        catch(Exception e) { }
                        
                        break;
                    case Downloader.STEP_INSTALL:
                        // An exception here, such as an interrupt during extraction, is swallowed
                        // and the state stays STEP_INSTALL, so extraction runs again next tick.
                        try
                        {
                            PendingInstall pendingInstall = Downloader.nextPendingInstall();
                            
                            boolean unzipped = false;
                            
                            if( pendingInstall != null)
                            	unzipped = Downloader.extractArchive(pendingInstall);
                            
                            // On success the pending install is dropped from installQueue; on
                            // failure, or with nothing pending, the fourth caution dialog is shown
                            // and its answer awaited.
                            if(unzipped)
                            {
                                Downloader.dequeueInstall();
                                Downloader.installAttempts++;
                            	if(Downloader.installAttempts > 0)
                            	{
                            		markComplete();
                            	}
                                else	
                                {
                                	Downloader.downloadState = Downloader.STEP_DOWNLOAD;
                                }
                            }
                            else
                            {
                                DialogCtrl.selectShow2i(R.string.downLoadCautionTitle, R.string.downLoadCaution04Body, R.string.Yes, R.string.No);
                                Downloader.downloadState = Downloader.CAUTION_CONFIRM_STATE;
                            }
                            sleep(16L);
                        }
                        catch(Exception e) { }
                        
                        break;
                    case Downloader.CAUTION_SECOND_STATE:
                        DialogCtrl.selectShow2i(R.string.downLoadCautionTitle, R.string.downLoadCaution02Body, R.string.Yes, R.string.No);
                        Downloader.downloadState = Downloader.CAUTION_CONFIRM_STATE;
                        break;
                    case Downloader.CAUTION_FIRST_STATE:
                        DialogCtrl.selectShow2i(R.string.downLoadCautionTitle, R.string.downLoadCaution01Body, R.string.Yes, R.string.No);
                        Downloader.downloadState = Downloader.CAUTION_CONFIRM_STATE;
                        break;
                    // Yes restarts from the first prompt through prepareDownload; No leads to the
                    // abort dialog.
                    case Downloader.CAUTION_CONFIRM_STATE:
                        if(DialogCtrl.getDialogYes())
                            prepareDownload();
                        if(DialogCtrl.getDialogNo())
                            Downloader.downloadState = Downloader.ABORT_STATE;
                        break;
                    case Downloader.ABORT_STATE:
                        DialogCtrl.selectShowi(R.string.downLoadAbortTitle, R.string.downLoadAbortBody);
                        Downloader.downloadState = Downloader.EXIT_STATE;
                        break;
                    case Downloader.EXIT_STATE:
                        // Yes ends the whole process; otherwise the state waits here for the
                        // answer.
                        if(DialogCtrl.getDialogYes())
                            System.exit(0);
                        break;
                    case Downloader.CAUTION_THIRD_STATE:
                        DialogCtrl.selectShow2i(R.string.downLoadCautionTitle, R.string.downLoadCaution03Body, R.string.Yes, R.string.No);
                        Downloader.downloadState = Downloader.CAUTION_CONFIRM_STATE;
                        break;
                    case Downloader.UNSUPPORTED_DEVICE_STATE:
                        DialogCtrl.selectShowi(R.string.downLoadAbortTitle, R.string.notSupportDeviceBody);
                        Downloader.downloadState = Downloader.EXIT_STATE;
                        break;
                    // The literals 908, 910–915 and 990–992 in this switch equal Downloader's
                    // private LICENSE_* constants, and 904, 905 and 1001 equal ABORT_STATE,
                    // EXIT_STATE and FINISHED_STATE.
                    case 908:
                        DialogCtrl.selectShowi(R.string.licenseAppliErrorTitle, R.string.licenseAppliErrorBody);
                        Downloader.downloadState = 905;
                        break;
                    case 910:
                        DialogCtrl.selectShowi(R.string.licenseInvalidLicenseTitle, R.string.licenseInvalidLicenseBody);
                        Downloader.downloadState = 990;
                        break;
                    case 911:
                        DialogCtrl.selectShow2i(R.string.licenseUpdateEnableTitle, R.string.licenseUpdateEnableBody, R.string.Yes, R.string.No);
                        Downloader.downloadState = 912;
                        break;
                    case 912:
                        // No recomputes the starting state from the stored resources as at
                        // startup; Yes opens the store page and finishes.
                        if(DialogCtrl.getDialogNo())
                            checkResourceState();
                        if(DialogCtrl.getDialogYes())
                        {
                        	Downloader.openMarketPage();
                        	Downloader.downloadState = 1001;
                        }
                        break;
                    case 913:
                    case 914:
                        DialogCtrl.selectShowi(R.string.licenseServerErrorTitle, R.string.licenseServerErrorBody);
                        Downloader.downloadState = 905;
                        break;
                    case 915:
                        DialogCtrl.selectShow2i(R.string.licenseUnableCommTitle, R.string.licenseUnableCommBody, R.string.Yes, R.string.No);
                        Downloader.downloadState = 991;
                        break;
                    case 990:
                        // Yes opens the store page and moves to FINISHED_STATE, ending the loop.
                        if(DialogCtrl.getDialogYes())
                        {
                            Downloader.openMarketPage();
                            Downloader.downloadState = 1001;
                        }
                        break;
                    case 991:
                        // Yes asks SilpheedAlternative to run the license check again and enters
                        // 992, which hands control back to the outer loop; No aborts.
                        if(DialogCtrl.getDialogYes())
                        {
                            SilpheedAlternative.startLicenseCheck();
                            Downloader.downloadState = 992;
                        }
                        if(DialogCtrl.getDialogNo())
                        	Downloader.downloadState = 904;
                        break;
                    case Downloader.COMPLETE_STATE:
                        // markGameStart is called once, then FINISHED_STATE ends the inner loop
                        // and run returns.
                        Downloader.game.markGameStart();
                        Downloader.downloadState = Downloader.FINISHED_STATE;
                        break;
                    }
                    // License check restarted: wait for its result again
                    if(Downloader.downloadState == 992)
                    	continue checkLoop;
                    
                    // Every tick posts uiUpdater so the DialogCtrl changes made above are applied
                    // on the handler's thread.
                    Downloader.uiHandler.post(Downloader.uiUpdater);
                    try
                    {
                        sleep(16L);
                    }
                    catch(Exception e)
                    {
                    	AppUtil.log(e.toString());
                    }
                } while(Downloader.downloadState != Downloader.FINISHED_STATE);
                return;
            }
            Downloader.uiHandler.post(Downloader.uiUpdater);
            try
            {
                sleep(16L);
            }
            catch(Exception e)
            {
            	AppUtil.log(e.toString());
            }
        } while(true);
    }
}
