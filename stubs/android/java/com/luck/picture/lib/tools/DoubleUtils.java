// Stand-in for PictureSelector 2 (com.luck.picture.lib): guards against a double tap.
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public final class DoubleUtils {
    private static final long WINDOW_MS = 800;
    private static long lastClick;

    private DoubleUtils() {
    }

    /** True when the previous call was less than 800 ms ago. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = lastClick != 0 && now - lastClick < WINDOW_MS;
        lastClick = now;
        return fast;
    }
}
