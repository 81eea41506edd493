package com.pelbelia.common.utils;

/**
 * Guards against double taps: a click within 500 ms of the last accepted one is refused.
 */
public class ClickUtil {

    private static final long INTERVAL = 500;
    private static long sLastClickTime;

    public static boolean canClick() {
        long curTime = System.currentTimeMillis();
        if (curTime - sLastClickTime < INTERVAL) {
            return false;
        }
        sLastClickTime = curTime;
        return true;
    }
}
