// Part of the list library stand-in: what its drag and swipe managers share, attaching to the list
// as an item touch listener and letting go of it.
package com.h6ah4i.android.widget.advrecyclerview;

import android.support.v7.widget.RecyclerView;

public abstract class TouchManager implements RecyclerView.OnItemTouchListener {
    protected RecyclerView list;

    /** The adapter the list is to use. */
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        return adapter;
    }

    public void attachRecyclerView(RecyclerView list) {
        this.list = list;
        list.addOnItemTouchListener(this);
    }

    /** Ends a gesture in progress. */
    protected abstract void cancel();

    public void release() {
        cancel();
        if (list != null) list.removeOnItemTouchListener(this);
        list = null;
    }
}
