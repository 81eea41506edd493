/*
 * Stores ints and strings in one private preferences file named NAME, reached through the
 * application context on each call. commit writes synchronously, so each put blocks the calling
 * thread until the file is saved.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbelia.common.CommonAppContext;

/**
 * Small settings of the version-B modules (teen mode state and timer, patch version).
 */
public class PreferenceUtil {

    private static final String NAME = "preference";

    private static SharedPreferences getSp() {
        return CommonAppContext.sInstance.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void commitInt(String key, int value) {
        getSp().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void commitString(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }
}
