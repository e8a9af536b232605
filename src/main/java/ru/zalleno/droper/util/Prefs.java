package ru.zalleno.droper.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, all in the default shared preferences. Each write is on disk before it
 * returns, as the settings screen may end the process right after one.
 */
public class Prefs {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static boolean isStrikeThroughEnabled(Context context) {
        return getBoolean(context, "strikeThrough", false);
    }

    /**
     * Removed notes are kept as recents unless this is switched off in the settings.
     */
    public static boolean isRecentsEnabled(Context context) {
        return getBoolean(context, "enableRecents", true);
    }
}
