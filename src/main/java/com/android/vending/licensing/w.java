/*
 * Holds two int compile-time constants, which javac copies into every class that reads them.
 */
package com.android.vending.licensing;

public final class w {
    public static final int a = 2131034113;
    public static final int b = 2131034112;
}
