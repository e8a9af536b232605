/*
 * Menu row for the active header. It uses the active-header layout and reports the
 * ACTIVE_HEADER_ITEM ordinal as its view type.
 */
package ru.zalleno.droper.adapters;

import ru.zalleno.droper.pro.R;

public class ActiveHeaderItem extends BaseItem {

    public ActiveHeaderItem(String title) {
        super(title, R.layout.menu_active_header_item);
    }

    @Override
    public int getViewType() {
        return ItemAdapter.ItemType.ACTIVE_HEADER_ITEM.ordinal();
    }
}
