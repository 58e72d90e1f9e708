package com.android.vending.licensing;

/**
 * Reason type that q.a takes with a parsed response.
 */
public final class r {}
