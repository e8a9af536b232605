/*
 * Base class for menu rows that show a single title. It keeps a layout resource and a text, and
 * inflates the layout only when no recycled view is passed in.
 */
package ru.zalleno.droper.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.zalleno.droper.pro.R;

public abstract class BaseItem implements ItemAdapter.AdapterItem {

    private int layoutRes;
    private String text;

    public BaseItem(String title, int resId) {
        this.text = title;
        this.layoutRes = resId;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is reused as it is, so it must already contain titleTextView.
        if (convertView == null) {
            view = inflater.inflate(layoutRes, parent, false);
        }
        ((TextView) view.findViewById(R.id.titleTextView)).setText(text);
        return view;
    }
}
