// Stand-in for the list library's divider decoration: the drawable under each row but the last.
package com.h6ah4i.android.widget.advrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleListDividerDecorator extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public SimpleListDividerDecorator(Drawable divider, boolean overlap) {
        this.divider = divider;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
        for (int i = 0; i + 1 < parent.getChildCount(); i++) {
            View row = parent.getChildAt(i);
            divider.setBounds(row.getLeft(), row.getBottom(), row.getRight(),
                    row.getBottom() + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(canvas);
        }
    }
}
