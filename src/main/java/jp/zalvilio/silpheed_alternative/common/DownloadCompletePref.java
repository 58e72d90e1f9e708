/*
 * Persists a single boolean flag under its own fixed key in the shared preferences store, and logs
 * each value it reads.
 */
package jp.zalvilio.silpheed_alternative.common;

public final class DownloadCompletePref extends PrefField {
    
    private static final String downloadCompleteKey =
            "v110_DOWNLOAD_COMPLETE_KEY";

    DownloadCompletePref(PrefsStore owner) {
		super(owner);
    }

    public final void saveDefaultBoolean(boolean value) {
        this.storeBoolean(downloadCompleteKey, value);
        // This commits the owner's single shared editor, so any other edits pending on that editor
        // are written at the same time.
        this.owner.commit();
	}
    
    public final boolean loadDefaultBoolean() {
    	boolean b = this.loadBoolean(downloadCompleteKey, false);
    	AppUtil.log("DownloadComplete::get:" + b);
    	return b;
    }
}
