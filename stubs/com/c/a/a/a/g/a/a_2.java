// Stand-in for the list library's swipe result action: a() performs it (d), then e, then cleans
// up (f).
package com.c.a.a.a.g.a;

public abstract class a_2 {
    public final void a() {
        d();
        e();
        f();
    }

    protected void d() {
    }

    protected void e() {
    }

    protected void f() {
    }
}
