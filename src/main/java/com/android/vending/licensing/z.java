package com.android.vending.licensing;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Parsed form of a response string: pipe-separated fields, optionally
 * followed by ':' and a trailing part.
 */
final class z {
    /**
     * Fields a, b and f hold the numeric fields 0, 1 and 5; c, d and e hold fields 2 to 4 as text.
     * g holds the part after ':'.
     */
    public int a;
    public int b;
    public String c;
    public String d;
    public String e;
    public long f;
	public String g;

    /**
     * Parses a response string and creates the {@link z} object.
     * 
     * @param signedResponse the text response to be parsed.
     * @return A {@link z} object holding the parsed fields.
     * @throws IllegalArgumentException if the {@code signedResponse} is blank or has fewer than six fields.
     */
    private static z a(String signedResponse) {
    	// Split the full response into its components.
        TextUtils.StringSplitter ss = new TextUtils.SimpleStringSplitter(':');
        // Only the first two ':' parts are read; anything after a second ':' is ignored.
        ss.setString(signedResponse);
        Iterator<String> i = ss.iterator();

        // components[0] is the response and components[1] is its signature
        if (!i.hasNext()) throw new IllegalArgumentException("Blank response.");
        
        String response = i.next();
        // With no ':' the trailing part stays empty rather than null.
        String signature = "";
        if (i.hasNext()) {
            signature = i.next();
        }

        // The pipe is quoted because split takes a regular expression. For example
        // "0|5|p|q|r|100:sig" gives six fields and g = "sig".
        String[] fields = TextUtils.split(response, Pattern.quote("|"));
        // Fields past the sixth are accepted and ignored.
        if (fields.length < 6) throw new IllegalArgumentException("Wrong number of fields.");

        z parsedResponse = new z();
        parsedResponse.g = signature;
        // Non-numeric text in fields 0, 1 or 5 throws NumberFormatException.
        parsedResponse.a = Integer.parseInt(fields[0]);
        parsedResponse.b = Integer.parseInt(fields[1]);
        parsedResponse.c = fields[2];
        parsedResponse.d = fields[3];
        parsedResponse.e = fields[4];
        parsedResponse.f = Long.parseLong(fields[5]);
        return parsedResponse;
    }

    @Override
    public final String toString() {
    	// Rebuilds only the six fields; g is left out, so the result is not the original string.
    	return TextUtils.join("|", new Object[] {a, b, c, d, e, f});
    }
}
