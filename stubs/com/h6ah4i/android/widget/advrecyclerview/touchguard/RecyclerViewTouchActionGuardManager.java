// Stand-in for the list library's touch guard; the list stand-in runs no animations to guard.
package com.h6ah4i.android.widget.advrecyclerview.touchguard;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewTouchActionGuardManager {
    public void setEnabled(boolean enabled) {
    }

    public void setInterceptVerticalScrollingWhileAnimationRunning(boolean interceptVerticalScroll) {
    }

    public void attachRecyclerView(RecyclerView list) {
    }

    public void release() {
    }
}
