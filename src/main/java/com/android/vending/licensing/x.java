/*
 * Holds one int compile-time constant, which javac copies into every class that reads it.
 */
package com.android.vending.licensing;

public final class x {
    public static final int a = 2130903040;
}
