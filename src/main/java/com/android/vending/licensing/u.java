/*
 * Final class with no fields, methods or declared constructors.
 */
package com.android.vending.licensing;

public final class u {}
