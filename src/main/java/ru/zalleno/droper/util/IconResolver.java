package ru.zalleno.droper.util;

import android.content.Context;

import java.util.HashMap;

import ru.zalleno.droper.pro.R;

/**
 * Maps localized icon-name strings to drawables. Names not in the map fall back to the app icon.
 */
public class IconResolver {

    private static IconResolver instance;

    private HashMap<String, Integer> iconMap;

    /**
     * Keys are resolved from the context only on first use, so later locale changes keep the first
     * locale's strings. Only the strings are kept, not the context, and equal strings overwrite
     * earlier entries.
     */
    private IconResolver(Context context) {
        iconMap = new HashMap<>();

        iconMap.put(context.getString(R.string.ic_droper_icon), R.drawable.ic_droper_icon_vector);
        iconMap.put(context.getString(R.string.ic_shopping), R.drawable.ic_shopping_cart_vector);
        iconMap.put(context.getString(R.string.ic_star), R.drawable.ic_star_on_vector);
        iconMap.put(context.getString(R.string.ic_bookmark), R.drawable.ic_bookmark_vector);
        iconMap.put(context.getString(R.string.ic_tshirt), R.drawable.ic_t_shirt_vector);
        iconMap.put(context.getString(R.string.ic_assistant), R.drawable.ic_assistant_vector);
        iconMap.put(context.getString(R.string.ic_camera), R.drawable.ic_camera_vector);
        iconMap.put(context.getString(R.string.ic_favorite), R.drawable.ic_favorite_vector);
        iconMap.put(context.getString(R.string.ic_view_list), R.drawable.ic_view_list_vector);
        iconMap.put(context.getString(R.string.ic_apple), R.drawable.ic_apple_vector);
        iconMap.put(context.getString(R.string.ic_push_pin), R.drawable.ic_push_vector);
        iconMap.put(context.getString(R.string.ic_gift), R.drawable.ic_gift_vector);
        iconMap.put(context.getString(R.string.ic_style), R.drawable.ic_style_vector);
        iconMap.put(context.getString(R.string.ic_dollar), R.drawable.ic_dollar_vector);
        iconMap.put(context.getString(R.string.ic_basket), R.drawable.ic_shopping_basket_vector);
    }

    public static IconResolver getInstance(Context context){
        if (instance == null) {
            instance = new IconResolver(context);
        }
        return instance;
    }

    /**
     * A null or unknown name, such as an unset Note icon, returns the default drawable.
     */
    public int getIconRes(String iconName) {
        Integer res = iconMap.get(iconName);

        if (res == null) {
            res = R.drawable.ic_droper_icon_vector;
        }

        return res;
    }

}
