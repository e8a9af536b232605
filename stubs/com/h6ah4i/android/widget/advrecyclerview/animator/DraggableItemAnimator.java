// Stand-in for the list library's default item animator.
package com.h6ah4i.android.widget.advrecyclerview.animator;

public class DraggableItemAnimator extends GeneralItemAnimator {
}
