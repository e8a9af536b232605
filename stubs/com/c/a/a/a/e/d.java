// Stand-in for the list library's draggable adapter interface: the calls its drag manager makes.
package com.c.a.a.a.e;

import android.support.v7.widget.RecyclerView;

public interface d {
    /** May a drag start at this point of the row. */
    boolean a(RecyclerView.x holder, int position, int touchX, int touchY);

    /** The range the item may be dragged in; null for the whole list. */
    j a_(RecyclerView.x holder, int position);

    /** Moves the item. */
    void a_(int fromPosition, int toPosition);

    /** May the item be dropped there. */
    boolean b_(int fromPosition, int toPosition);

    /** A drag started. */
    void c_(int position);

    /** A drag finished; result is true when the item was dropped. */
    void a(int fromPosition, int toPosition, boolean result);

    /** Binds a row with a payload key. */
    void a(RecyclerView.x holder, int position, int key);
}
