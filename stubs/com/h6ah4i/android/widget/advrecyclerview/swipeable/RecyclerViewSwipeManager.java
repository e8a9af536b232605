// Stand-in for the list library's swipe manager: a horizontal move on a row whose reaction type
// is not 0 slides the row; released past half its width it ends in result 2 (left) or 4 (right),
// otherwise 1, and the action the adapter returns is performed.
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.h6ah4i.android.widget.advrecyclerview.TouchManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;

public class RecyclerViewSwipeManager extends TouchManager {
    public static final int RESULT_CANCELED = 1;
    public static final int RESULT_SWIPED_LEFT = 2;
    public static final int RESULT_SWIPED_RIGHT = 4;
    public static final int REACTION_CAN_SWIPE_BOTH_H = 8194;

    private RecyclerView.ViewHolder candidate;
    private boolean swiping;
    private float downX;
    private float downY;

    @Override
    protected void cancel() {
        if (candidate != null && swiping) swipedView().setTranslationX(0);
        candidate = null;
    }

    private View swipedView() {
        return candidate instanceof AbstractDraggableSwipeableItemViewHolder
                ? ((AbstractDraggableSwipeableItemViewHolder) candidate).getSwipeableContainerView() : candidate.itemView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                candidate = null;
                swiping = false;
                RecyclerView.ViewHolder holder = list.findHolderUnder(event.getX(), event.getY());
                if (holder != null && holder.getOwner() instanceof SwipeableItemAdapter) {
                    View row = holder.itemView;
                    int type = ((SwipeableItemAdapter) holder.getOwner()).onGetSwipeReactionType(holder, holder.getOwnerPosition(),
                            (int) event.getX() - row.getLeft(), (int) event.getY() - row.getTop());
                    if (type != 0) {
                        candidate = holder;
                        downX = event.getX();
                        downY = event.getY();
                    }
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (candidate == null) return false;
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                if (dx > ViewConfiguration.get(list.getContext()).getScaledTouchSlop() && dx > dy) {
                    swiping = true;
                    ((SwipeableItemAdapter) candidate.getOwner()).onSwipeItemStarted(candidate, candidate.getOwnerPosition());
                    return true;
                }
                return false;
            }
            default:
                candidate = null;
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent event) {
        if (candidate == null || !swiping) return;
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                swipedView().setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                swipedView().setTranslationX(0);
                boolean far = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dx) > candidate.itemView.getWidth() / 2f;
                int result = !far ? RESULT_CANCELED : dx < 0 ? RESULT_SWIPED_LEFT : RESULT_SWIPED_RIGHT;
                RecyclerView.ViewHolder holder = candidate;
                candidate = null;
                swiping = false;
                ((SwipeableItemAdapter) holder.getOwner()).onSwipeItem(holder, holder.getOwnerPosition(), result).performAction();
                break;
            }
        }
    }
}
