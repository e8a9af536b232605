// Stand-in for the list library's draggable and swipeable row: o_() is the view that slides.
package com.c.a.a.a.i;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class a_2 extends RecyclerView.x {
    public a_2(View itemView) {
        super(itemView);
    }

    public abstract View o_();
}
