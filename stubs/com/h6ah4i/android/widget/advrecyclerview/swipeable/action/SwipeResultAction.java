// Stand-in for the list library's swipe result action: performAction() performs it, then ends the
// slide, then cleans up.
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public abstract class SwipeResultAction {
    public final void performAction() {
        onPerformAction();
        onSlideAnimationEnd();
        onCleanUp();
    }

    protected void onPerformAction() {
    }

    protected void onSlideAnimationEnd() {
    }

    protected void onCleanUp() {
    }
}
