// Stand-in for the list library's base item animator.
package com.c.a.a.a.b;

import android.support.v7.widget.RecyclerView;

public abstract class c extends RecyclerView.ItemAnimator {
    /** Change animations on or off. */
    public void a(boolean supported) {
    }
}
