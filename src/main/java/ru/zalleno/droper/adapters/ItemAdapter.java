/*
 * ArrayAdapter for the menu list. It holds mixed rows (active header, inactive header and note
 * entries) and lets each row build its own view. Each row's view type is its ItemType ordinal, so
 * the type count equals the number of ItemType values. Because of this, a recycled view is only
 * handed to a row of the same kind.
 */
package ru.zalleno.droper.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.ColorPalette;
import ru.zalleno.droper.util.DateUtils;
import ru.zalleno.droper.util.IconResolver;
import ru.zalleno.droper.util.Note;

public class ItemAdapter extends ArrayAdapter<ItemAdapter.AdapterItem> {

    private LayoutInflater inflater;

    //
    // public
    //

    public ItemAdapter(Context context, int textViewResourceId, List<AdapterItem> objects) {
        super(context, textViewResourceId, objects);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // Every getItemViewType result must be below this count; the ordinals 0 to 2 are all below
        // the count of three.
        return ItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item inflates or reuses its own layout; the framework passes a convertView that
        // matches the item's view type.
        return getItem(position).getView(inflater, convertView, parent);
    }

    public enum ItemType {
        ACTIVE_HEADER_ITEM,
        INACTIVE_HEADER_ITEM,
        LIST_ITEM
    }

    public static class ListItem implements AdapterItem {

        /**
         * The note shown by this row; getNote gives callers the note behind a tapped row.
         */
        private Note item;

        public ListItem(Note item) {
            this.item = item;
        }

        @Override
        public int getViewType() {
            return ItemType.LIST_ITEM.ordinal();
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            View v = convertView;
            if (convertView == null) {
                v = inflater.inflate(R.layout.menu_list_item, parent, false);
            }

            TextView titleView = (TextView) v.findViewById(R.id.titleTextView);
            TextView noteView = (TextView) v.findViewById(R.id.noteTextView);
            TextView timeView = (TextView) v.findViewById(R.id.timeTextView);
            ImageView iconView = (ImageView) v.findViewById(R.id.iconImageView);
            ImageView alarmView = (ImageView) v.findViewById(R.id.alarmImageView);

            IconResolver resolver = IconResolver.getInstance(inflater.getContext());

            // The icon comes from the note's icon key through IconResolver. The tint comes from
            // its color key through ColorPalette, whose result is passed to ContextCompat.getColor
            // and so must be a color resource id.
            iconView.setImageResource(resolver.getIconRes(item.getIcon()));

            int color = ColorPalette.getInstance().getColorId(item.getColor());
            ImageViewCompat.setImageTintList(iconView,
                    ColorStateList.valueOf(ContextCompat.getColor(inflater.getContext(), color)));

            titleView.setText(item.getTitle());
            noteView.setText(item.getListSummary());
            timeView.setText(DateUtils.formatDayMonth(item.getTimestamp()));
            // The alarm indicator is shown only while DateUtils.isPast says the note's alarm time
            // is not past.
            alarmView.setVisibility(DateUtils.isPast(item.getAlarm()) ? View.GONE : View.VISIBLE);

            return v;
        }

        public Note getNote() {
            return item;
        }
    }

    /**
     * For every row, getViewType must return a valid ItemType ordinal.
     */
    public interface AdapterItem {
        int getViewType();

        View getView(LayoutInflater inflater, View convertView, ViewGroup parent);
    }
}
