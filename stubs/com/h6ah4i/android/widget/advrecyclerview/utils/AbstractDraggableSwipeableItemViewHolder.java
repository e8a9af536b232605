// Stand-in for the list library's draggable and swipeable row: getSwipeableContainerView() is the view
// that slides.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractDraggableSwipeableItemViewHolder extends RecyclerView.ViewHolder {
    public AbstractDraggableSwipeableItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract View getSwipeableContainerView();
}
