// Stand-in for the list library's swipe action that removes the item; the subclass does the
// removal in onPerformAction().
package com.h6ah4i.android.widget.advrecyclerview.swipeable.action;

public abstract class SwipeResultActionRemoveItem extends SwipeResultAction {
}
