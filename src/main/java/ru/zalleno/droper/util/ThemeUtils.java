package ru.zalleno.droper.util;

import android.app.Activity;
import android.content.Context;

import ru.zalleno.droper.pro.R;

public class ThemeUtils {

    public static int currentTheme;

    /**
     * Call this before the activity inflates views so the theme applies. 0 is light and 1 is dark.
     * Other values leave the declared theme but are still returned and kept in currentTheme.
     */
    public static int applyTheme(Activity context) {
        currentTheme = getStoredTheme(context);
        switch (currentTheme){
            case 0:
                context.setTheme(R.style.AppLightTheme);
                break;
            case 1:
                context.setTheme(R.style.AppDarkTheme);
                break;
        }
        return currentTheme;
    }

    public static int getStoredTheme(Context context) {
        return Prefs.getInt(context, "theme", 0);
    }

    public static void setStoredTheme(Context context, int theme){
        Prefs.putInt(context, "theme", theme);
    }
}
