// Stand-in for the list library's swipeable adapter interface: the calls its swipe manager makes.
package com.c.a.a.a.g;

import android.support.v7.widget.RecyclerView;

public interface g {
    /** The swipe reaction type at this point of the row; 0 for none. */
    int b(RecyclerView.x holder, int position, int touchX, int touchY);

    /** A swipe started. */
    void h(RecyclerView.x holder, int position);

    /** The swipe ended with a result (1 cancelled, 2 left, 4 right); the action to perform. */
    com.c.a.a.a.g.a.a_2 b(RecyclerView.x holder, int position, int result);
}
