// Stand-in for the list library's drag range.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public class ItemDraggableRange {
}
