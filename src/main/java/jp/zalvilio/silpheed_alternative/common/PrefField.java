/*
 * Base for a single preference value backed by a PrefsStore's SharedPreferences and its one shared
 * Editor. Loads read through owner.prefs and cache the result in the matching typed field. Stores
 * put the value into owner.editor and update the cache only if the put did not throw. Nothing here
 * commits, so writes reach storage only when the owner's commit is called, as the flag subclasses
 * do after storing. Helpers come in two forms: some take an explicit key, others use the key and
 * default fields.
 */
package jp.zalvilio.silpheed_alternative.common;

public abstract class PrefField {

	/**
	 * The shared store that every load and store goes through. Several PrefField objects can hold
	 * the same owner and therefore share one editor.
	 */
	final PrefsStore owner;
	
	PrefField(PrefsStore owner) {
        this.owner = owner;

		// Clears the cached values and the defaults. The key field is not assigned here and stays
		// null, so the helpers that use this.key need a subclass to set it first.
		boolValue = false;
        defaultBool = false;
        intValue = 0;
        defaultInt = 0;
        floatValue = 0;
        defaultFloat = 0;
        stringValue = "";
        defaultString = "";
	}

	private float loadFloat(String key, float defaultValue) {
        assert key != null;
        // Returns defaultValue when the key is absent, and caches the result in floatValue. For
        // example, with no stored value and a default of 0.5, floatValue becomes 0.5.
        floatValue = owner.prefs.getFloat(key, defaultValue);
        return floatValue;
    }
	
    private int loadInt(String key, int defaultValue) {
        assert key != null;
        intValue = owner.prefs.getInt(key, defaultValue);
        return intValue;
    }

    private String loadString(String key, String defaultValue) {
        assert key != null;
        stringValue = owner.prefs.getString(key, defaultValue);
        return stringValue;
    }

    private void saveDefaultFloat(float value) {
        String key = this.key;
        assert key != null;
        // The cache is updated only after the put succeeds, so if it throws, the previous
        // floatValue is kept. The exception is printed and not rethrown.
        try {
        	owner.editor.putFloat(key, value);
        	floatValue = value;
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    private void saveDefaultInt(int value) {
        String key = this.key;
        assert key != null;
        try {
        	owner.editor.putInt(key, value);
        	intValue = value;
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    private void saveDefaultString(String value) {
        String key = this.key;
        assert key != null;
        try {
        	owner.editor.putString(key, value);
        	stringValue = value;
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    private void saveDefaultBoolean(boolean value) {
        // Uses the key field, which is null unless a subclass has assigned it.
        this.storeBoolean(this.key, value);
    }
    
    private boolean loadDefaultBoolean() {
        return this.loadBoolean(this.key, this.defaultBool);
    }
    
    private int loadDefaultInt() {
        String key = this.key;
        int defaultValue = this.defaultInt;
        assert key != null;
        intValue = owner.prefs.getInt(key, defaultValue);
        return intValue;
    }

    private void storeFloat(String key, float value) {
        assert key != null;
        try {
        	owner.editor.putFloat(key, value);
        	floatValue = value;
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    private void storeInt(String key, int value) {
        assert key != null;
        try {
        	owner.editor.putInt(key, value);
        	intValue = value;
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    private void storeString(String key, String value) {
        assert key != null;
        try {
        	owner.editor.putString(key, value);
        	stringValue = value;
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
        
    /**
     * Protected so that subclasses with a fixed key can read without setting the key field. For
     * example, an unwritten key with default false returns false and also sets boolValue to false.
     */
    protected final boolean loadBoolean(String key, boolean defaultValue) {
    	assert key != null;
    	boolValue = owner.prefs.getBoolean(key, defaultValue);
    	return boolValue;
    }

    /**
     * Only puts the value into the shared editor. The caller must commit the owner before the
     * value is written to storage.
     */
    protected final void storeBoolean(String key, boolean value) {
    	assert key != null;
    	try {
    		owner.editor.putBoolean(key, value);
    		boolValue = value;
    	} catch (Exception e) {
        	e.printStackTrace();
        }
    }

    private float loadDefaultFloat() {
        String key = this.key;
        float defaultValue = this.defaultFloat;
        assert key != null;
        floatValue = owner.prefs.getFloat(key, defaultValue);
        return floatValue;
    }
    
    private String loadDefaultString() {
        String key = this.key;
        String defaultValue = this.defaultString;
        assert key != null;
        stringValue = owner.prefs.getString(key, defaultValue);
        return stringValue;
    }

    /**
     * Key used by the helpers that take no key argument; it is null until assigned.
     */
    protected String key;
	protected boolean defaultBool;
	protected int defaultInt;
    protected float defaultFloat;
    protected String defaultString;

    /**
     * Last value loaded or stored through this field, one per type. A store that throws leaves the
     * previous value in place.
     */
    protected int intValue;
    protected float floatValue;
    protected boolean boolValue;
    protected String stringValue;
}
