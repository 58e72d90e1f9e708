package com.android.vending.licensing;

/**
 * Checked exception thrown by p.b when a stored value fails validation.
 */
public final class ac extends Exception {
}
