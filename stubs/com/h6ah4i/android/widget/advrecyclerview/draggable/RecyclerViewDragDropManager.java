// Stand-in for the list library's drag manager: a press on a row at a point the adapter accepts
// (canDrag, x and y relative to the row) starts a drag, the row follows the finger, and the
// release moves the item to the row under the finger and finishes the drag.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.TouchManager;

public class RecyclerViewDragDropManager extends TouchManager {
    private DraggableItemAdapter adapter;
    private RecyclerView.ViewHolder dragged;
    private int from;
    private int to;
    private float downY;

    public void cancelDrag() {
        finish(false);
    }

    @Override
    protected void cancel() {
        cancelDrag();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        RecyclerView.ViewHolder holder = list.findHolderUnder(event.getX(), event.getY());
        if (holder == null || !(holder.getOwner() instanceof DraggableItemAdapter)) return false;
        DraggableItemAdapter owner = (DraggableItemAdapter) holder.getOwner();
        View row = holder.itemView;
        int position = holder.getOwnerPosition();
        if (!owner.onCheckCanStartDrag(holder, position, (int) event.getX() - row.getLeft(), (int) event.getY() - row.getTop())) {
            return false;
        }
        adapter = owner;
        dragged = holder;
        from = to = position;
        downY = event.getY();
        owner.onItemDragStarted(position);
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent event) {
        if (dragged == null) return;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragged.itemView.setTranslationY(event.getY() - downY);
                to = targetAt(event.getY());
                break;
            case MotionEvent.ACTION_UP:
                to = targetAt(event.getY());
                finish(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                break;
        }
    }

    /** The position of the adapter's row under y; above or below the rows, the first or last. */
    private int targetAt(float y) {
        int last = from;
        for (RecyclerView.ViewHolder holder : list.getHolders()) {
            if (holder.getOwner() != adapter) continue;
            last = holder.getOwnerPosition();
            if (y < holder.itemView.getBottom()) return last;
        }
        return last;
    }

    private void finish(boolean dropped) {
        if (dragged == null) return;
        dragged.itemView.setTranslationY(0);
        DraggableItemAdapter owner = adapter;
        dragged = null;
        adapter = null;
        if (!dropped) to = from;
        if (from != to && owner.onCheckCanDrop(from, to)) {
            owner.onMoveItem(from, to);
        } else {
            to = from;
        }
        owner.onItemDragFinished(from, to, dropped);
    }
}
