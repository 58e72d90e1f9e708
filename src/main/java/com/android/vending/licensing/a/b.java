/*
 * Checked exception that carries an optional message and no other state.
 */
package com.android.vending.licensing.a;

public final class b extends Exception {
    private static final long a = 1;

    public b() {
        super();
    }

    public b(String message) {
        super(message);
    }
}
