// Stand-in for the list library's drag manager: a press on a row at a point the adapter accepts
// (canDrag, x and y relative to the row) starts a drag, the row follows the finger, and the
// release moves the item to the row under the finger and finishes the drag.
package com.c.a.a.a.e;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class l extends com.c.a.a.a.TouchManager {
    private d adapter;
    private RecyclerView.x dragged;
    private int from;
    private int to;
    private float downY;

    /** Cancels a drag in progress. */
    public void e() {
        finish(false);
    }

    @Override
    protected void cancel() {
        e();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        RecyclerView.x holder = list.findHolderUnder(event.getX(), event.getY());
        if (holder == null || !(holder.getOwner() instanceof d)) return false;
        d owner = (d) holder.getOwner();
        View row = holder.itemView;
        int position = holder.getOwnerPosition();
        if (!owner.a(holder, position, (int) event.getX() - row.getLeft(), (int) event.getY() - row.getTop())) {
            return false;
        }
        adapter = owner;
        dragged = holder;
        from = to = position;
        downY = event.getY();
        owner.c_(position);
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
        for (RecyclerView.x holder : list.getHolders()) {
            if (holder.getOwner() != adapter) continue;
            last = holder.getOwnerPosition();
            if (y < holder.itemView.getBottom()) return last;
        }
        return last;
    }

    private void finish(boolean dropped) {
        if (dragged == null) return;
        dragged.itemView.setTranslationY(0);
        d owner = adapter;
        dragged = null;
        adapter = null;
        if (!dropped) to = from;
        if (from != to && owner.b_(from, to)) {
            owner.a_(from, to);
        } else {
            to = from;
        }
        owner.a(from, to, dropped);
    }
}
