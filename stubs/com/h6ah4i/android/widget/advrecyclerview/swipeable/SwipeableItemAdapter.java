// Stand-in for the list library's swipeable adapter interface: the calls its swipe manager makes.
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;

public interface SwipeableItemAdapter {
    /** The swipe reaction type at this point of the row; 0 for none. */
    int onGetSwipeReactionType(RecyclerView.ViewHolder holder, int position, int touchX, int touchY);

    /** A swipe started. */
    void onSwipeItemStarted(RecyclerView.ViewHolder holder, int position);

    /** The swipe ended with a result (1 cancelled, 2 left, 4 right); the action to perform. */
    SwipeResultAction onSwipeItem(RecyclerView.ViewHolder holder, int position, int result);

    /** The background to show behind the sliding row; the list stand-in draws none. */
    void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int type);
}
