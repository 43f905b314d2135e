package com.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A preferences file of its own ("LockSharedPreference"), apart from the default preferences;
 * the mode set at start decides how it is opened.
 */
public class LockSharedPreference {
    private static final String FILE_NAME = "LockSharedPreference";

    public enum PreferenceMode {
        MODE_DEFAULT(Context.MODE_PRIVATE);

        final int contextMode;

        PreferenceMode(int contextMode) {
            this.contextMode = contextMode;
        }
    }

    private static PreferenceMode mode = PreferenceMode.MODE_DEFAULT;

    public static void setPreferenceMode(Context context, PreferenceMode preferenceMode) {
        mode = preferenceMode != null ? preferenceMode : PreferenceMode.MODE_DEFAULT;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, mode.contextMode);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void setLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
