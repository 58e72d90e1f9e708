/*
 * Persists one boolean flag under a fixed key through the shared PrefsStore. Saving commits
 * immediately, and loading returns false when the key was never written.
 */
package jp.zalvilio.silpheed_alternative.common;

public final class DecordCompletePref extends PrefField {

    private static final String decordCompleteKey =
            "v110_DECORD_COMPLETE_KEY";

    DecordCompletePref(PrefsStore owner) {
		super(owner);
    }

    public final void saveDefaultBoolean(boolean value) {
        this.storeBoolean(decordCompleteKey, value);
        this.owner.commit();
	}
    
    public final boolean loadDefaultBoolean() {
    	boolean b = this.loadBoolean(decordCompleteKey, false);
    	AppUtil.log("DecordComplete::get:" + b);
    	return b;
    }
}
