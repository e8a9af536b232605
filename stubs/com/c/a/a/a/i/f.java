// Stand-in for the list library's wrapper release: a header and footer wrapper lets go of the
// adapter it wraps.
package com.c.a.a.a.i;

import android.support.v7.widget.RecyclerView;

public class f {
    public static void a(RecyclerView.a_2 adapter) {
        if (adapter instanceof com.c.a.a.a.f.a_2) {
            ((com.c.a.a.a.f.a_2) adapter).b(null);
        }
    }
}
