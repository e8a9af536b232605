// Stand-in for the list library's touch guard; the list stand-in runs no animations to guard.
package com.c.a.a.a.h;

import android.support.v7.widget.RecyclerView;

public class a_2 {
    public void a(boolean enabled) {
    }

    public void b(boolean interceptVerticalScroll) {
    }

    public void a(RecyclerView list) {
    }

    public void b() {
    }
}
