package com.drasalin.game.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file. A value is stored under the type it is
 * given: booleans and ints as such, anything else as its string. Missing strings read as "".
 */
public class PreferencesUtils {

    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putSharePre(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, value == null ? "" : String.valueOf(value));
        }
        editor.apply();
    }

    public static String getSharePreStr(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static boolean getSharePreBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static int getSharePreInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
