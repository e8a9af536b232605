package ru.zalleno.droper.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ru.zalleno.droper.util.ColorPalette;
import ru.zalleno.droper.util.IconResolver;

/**
 * The eight palette colours, each a row showing the note's icon. A choice sends its index as the
 * result code, so cancel sends nothing.
 */
public class ColorPickerDialog extends ResultDialog {

    public static final int COLOR_COUNT = 8;

    public static ColorPickerDialog newInstance(int colorIndex, String icon) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle args = new Bundle();
        args.putInt("colorIndex", colorIndex);
        args.putString("icon", icon);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout swatches = new LinearLayout(getActivity());
        swatches.setOrientation(LinearLayout.VERTICAL);
        int iconRes = IconResolver.getInstance(getActivity()).getIconRes(getArguments().getString("icon"));
        int height = (int) (48 * getResources().getDisplayMetrics().density);

        for (int i = 0; i < COLOR_COUNT; i++) {
            final int index = i;
            ImageView swatch = new ImageView(getActivity());
            swatch.setImageResource(iconRes);
            swatch.setBackgroundColor(ColorPalette.getInstance().resolveColor(getActivity(), i));
            // The current colour is the one not faded.
            swatch.setAlpha(i == getArguments().getInt("colorIndex") ? 1f : 0.6f);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendResult(index, new Intent());
                    dismiss();
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        return new AlertDialog.Builder(getActivity()).setView(swatches).create();
    }
}
