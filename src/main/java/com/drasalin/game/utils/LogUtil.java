package com.drasalin.game.utils;

import android.util.Log;

/**
 * Error-level logging; one-argument calls use the app's tag.
 */
public class LogUtil {

    private static final String TAG = "drasalin";

    public static void e(String msg) {
        Log.e(TAG, msg == null ? "null" : msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
