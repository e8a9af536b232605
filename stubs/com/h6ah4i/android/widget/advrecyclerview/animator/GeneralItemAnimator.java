// Stand-in for the list library's base item animator.
package com.h6ah4i.android.widget.advrecyclerview.animator;

import android.support.v7.widget.RecyclerView;

public abstract class GeneralItemAnimator extends RecyclerView.ItemAnimator {
    public void setSupportsChangeAnimations(boolean supported) {
    }
}
