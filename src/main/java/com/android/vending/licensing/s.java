package com.android.vending.licensing;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * <p>Reads and writes SharedPreferences values, passing them through a codec.
 */
public final class s {
    /**
     * Tag used when logging validation failures on read.
     */
    private static final String a = "PreferenceObfuscator";
    private final SharedPreferences b;
    private final p c;
    /**
     * Open editor for batched writes; null when no write is pending.
     */
    private SharedPreferences.Editor d;

    /**
     * Wraps a SharedPreferences.
     * 
     * @param preferences a SharedPreferences to read and write to.
     * @param codec encodes values on write and decodes them on read.
     */
    public s(SharedPreferences preferences, p codec) {
        this.b = preferences;
        this.c = codec;
        d = null;
    }

    /**
     * Commits all writes made since the last commit and drops the editor, so the next write opens
     * a new one. Does nothing when nothing was written.
     */
    public final void a() {
        if (d != null) {
            d.commit();
            d = null;
        }
    }

    /**
     * Queues an encoded value; it is not stored until a() commits it.
     */
    public final void a(String key, String value) {
        if (d == null)
            d = b.edit();
        
        value = c.a(value);
        d.putString(key, value);
    }

    /**
     * Returns the decoded value, or defValue when the key is missing or the stored value fails
     * validation.
     */
    public final String b(String key, String defValue) {
        String value = b.getString(key, null);
        if (value != null) {
            try {
        	    defValue = c.b(value);
            } catch (ac ex) {
                // Only the key is logged, never the value; the caller gets defValue back.
                Log.w(a, "Validation error while reading preference: " + key);
            }
        }
        return defValue;
    }
}
