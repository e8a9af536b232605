// Stand-in for the list library's wrapper release: a header and footer wrapper lets go of the
// adapter it wraps.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter;

public class WrapperAdapterUtils {
    public static void releaseAll(RecyclerView.Adapter adapter) {
        if (adapter instanceof AbstractHeaderFooterWrapperAdapter) {
            ((AbstractHeaderFooterWrapperAdapter) adapter).setAdapter(null);
        }
    }
}
