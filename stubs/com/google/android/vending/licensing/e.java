// Stand-in for the licence library's callback: allow (a), don't allow (b), application error (c).
package com.google.android.vending.licensing;

public interface e {
    void a(int reason);

    void b(int reason);

    void c(int errorCode);
}
