package com.android.vending.licensing;

/**
 * Codec used by s to turn values into stored form and back.
 */
public interface p {
    
    // Decodes a stored value; throws ac when it fails validation.
    public String b(String encoded) throws ac;

    // Encodes a value before it is stored.
    public String a(String value);
}
