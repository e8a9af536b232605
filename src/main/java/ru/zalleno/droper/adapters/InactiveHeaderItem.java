/*
 * Menu row for the inactive header. It uses the inactive-header layout and reports the
 * INACTIVE_HEADER_ITEM ordinal as its view type.
 */
package ru.zalleno.droper.adapters;

import ru.zalleno.droper.pro.R;

public class InactiveHeaderItem extends BaseItem {
    public InactiveHeaderItem(String title) {
        super(title, R.layout.menu_inactive_header_item);
    }

    @Override
    public int getViewType() {
        return ItemAdapter.ItemType.INACTIVE_HEADER_ITEM.ordinal();
    }
}
