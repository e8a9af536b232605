// Part of the list library stand-in: what its drag and swipe managers share, attaching to the list
// as an item touch listener and letting go of it.
package com.c.a.a.a;

import android.support.v7.widget.RecyclerView;

public abstract class TouchManager implements RecyclerView.OnItemTouchListener {
    protected RecyclerView list;

    /** The adapter the list is to use. */
    public RecyclerView.a_2 a(RecyclerView.a_2 adapter) {
        return adapter;
    }

    /** Attaches to the list. */
    public void a(RecyclerView list) {
        this.list = list;
        list.addOnItemTouchListener(this);
    }

    /** Ends a gesture in progress. */
    protected abstract void cancel();

    /** Releases the list. */
    public void b() {
        cancel();
        if (list != null) list.removeOnItemTouchListener(this);
        list = null;
    }
}
