package ru.zalleno.droper.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;

import ru.zalleno.droper.fragments.MainFragment;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.IconResolver;

/**
 * The icons of IconResolver by their names. A choice sends the name as MainFragment.ICON.
 */
public class IconDialog extends ResultDialog {

    private static final int[] NAMES = {
            R.string.ic_droper_icon, R.string.ic_shopping, R.string.ic_star, R.string.ic_bookmark,
            R.string.ic_tshirt, R.string.ic_assistant, R.string.ic_camera, R.string.ic_favorite,
            R.string.ic_view_list, R.string.ic_apple, R.string.ic_push_pin, R.string.ic_gift,
            R.string.ic_style, R.string.ic_dollar, R.string.ic_basket
    };

    /**
     * Takes the note's colour and icon, as ColorPickerDialog does. The names are shown without the
     * colour; the note's icon is the one shown as chosen, and none is when it is null or unknown.
     */
    public static IconDialog newInstance(int colorIndex, String icon) {
        IconDialog dialog = new IconDialog();
        Bundle args = new Bundle();
        args.putString("icon", icon);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] names = new String[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            names[i] = getString(NAMES[i]);
        }
        // Each name is shown with its icon.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.select_dialog_singlechoice, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        IconResolver.getInstance(getContext()).getIconRes(names[position]), 0, 0, 0);
                return view;
            }
        };
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(adapter, Arrays.asList(names).indexOf(getArguments().getString("icon")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResult(Activity.RESULT_OK, new Intent().putExtra(MainFragment.ICON, names[which]));
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
