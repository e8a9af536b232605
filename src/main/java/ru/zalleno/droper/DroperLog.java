/*
 * Static logging helpers that pass non-null messages to Android's Log under the tag "Droper", at
 * warn, info, error or debug level.
 */
package ru.zalleno.droper;

import android.util.Log;

public class DroperLog {

    /**
     * While this is false, every helper drops its message, so nothing reaches the system log.
     */
    public static final Boolean DEBUG = false;

    public static void warn(String str) {
        if (DEBUG && str != null) {
            Log.w("Droper", str);
        }
    }

    public static void info(String str) {
        if (DEBUG && str != null) {
            Log.i("Droper", str);
        }
    }

    public static void error(String str) {
        if (DEBUG && str != null) {
            Log.e("Droper", str);
        }
    }

    public static void log(String str) {
        if (DEBUG && str != null) {
            Log.d("Droper", str);
        }
    }
}
