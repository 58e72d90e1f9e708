/*
 * Opens the app's private preference file once, keeps one Editor for all writes and creates the
 * two flag fields bound to this store. Fields put values into that shared editor, and commit
 * writes every pending edit synchronously.
 */
package jp.zalvilio.silpheed_alternative.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    private static Context appContext = null;

    private DownloadCompletePref downloadPref = null;
    private DecordCompletePref decordPref = null;

    public final DownloadCompletePref getDownloadPref() {
    	return downloadPref;
    }

    public final DecordCompletePref getDecordPref() {
    	return decordPref;
    }

    public PrefsStore(Context context) {
    	AppUtil.log("Pref");
    	// The context is held in a static field, so constructing a second store replaces the
    	// context the first one saved.
    	appContext = context;
    	prefs = appContext.getSharedPreferences("silpheed_alternative_full_config", 
    			Context.MODE_PRIVATE);
    	// A single editor is reused for the whole lifetime of the store, so edits from all fields
    	// accumulate until the next commit.
    	editor = prefs.edit();
    	
    	downloadPref = new DownloadCompletePref(this);
    	decordPref = new DecordCompletePref(this);
    }

    public final void commit() {
        editor.commit();
    }
}
