// Stand-in for the list library's swipe action that does nothing.
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public class SwipeResultActionDefault extends SwipeResultAction {
}
