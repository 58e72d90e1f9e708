/*
 * Callback contract: one method takes an r and a parsed z response, and two methods answer yes/no
 * queries.
 */
package com.android.vending.licensing;

public interface q {
    void a(r reason, z response);

    boolean a();
    
    boolean b();
}
