package com.pelbelia.common.utils;

import android.util.Log;

/**
 * Error log of the version-B modules under one tag.
 */
public class L {

    private static final String TAG = "log--->";

    public static void e(String s) {
        Log.e(TAG, s == null ? "null" : s);
    }
}
