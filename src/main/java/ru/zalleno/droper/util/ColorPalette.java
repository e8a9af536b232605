package ru.zalleno.droper.util;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;

import java.util.ArrayList;

import ru.zalleno.droper.pro.R;

/**
 * Indexes 0–7 map to color resources in list order. Notes store the index, so reordering or
 * inserting entries changes the color of existing notes.
 */
public class ColorPalette {

    private static ColorPalette instance;
    private ArrayList<Integer> colors;

    private ColorPalette() {
        colors = new ArrayList<>(8);
        colors.add(R.color.notifications_wet_asphalt);
        colors.add(R.color.notifications_light_grey);
        colors.add(R.color.notifications_blue_grey);
        colors.add(R.color.notifications_blue);
        colors.add(R.color.notifications_alizarin);
        colors.add(R.color.notifications_orange);
        colors.add(R.color.notifications_purple);
        colors.add(R.color.notifications_green);
    }

    public static ColorPalette getInstance(){
        if (instance == null){
            instance = new ColorPalette();
        }
        return instance;
    }

    /**
     * An index outside 0–7 throws IndexOutOfBoundsException.
     */
    public int getColorId(int index){
        return colors.get(index);
    }

    public int resolveColor(Context context, int index) {
        return ResourcesCompat.getColor(context.getResources(), getColorId(index), null);
    }
}
