// Stand-in for the list library's draggable adapter interface: the calls its drag manager makes.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.support.v7.widget.RecyclerView;

public interface DraggableItemAdapter {
    /** May a drag start at this point of the row. */
    boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int touchX, int touchY);

    /** The range the item may be dragged in; null for the whole list. */
    ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position);

    /** Moves the item. */
    void onMoveItem(int fromPosition, int toPosition);

    /** May the item be dropped there. */
    boolean onCheckCanDrop(int fromPosition, int toPosition);

    /** A drag started. */
    void onItemDragStarted(int position);

    /** A drag finished; result is true when the item was dropped. */
    void onItemDragFinished(int fromPosition, int toPosition, boolean result);
}
