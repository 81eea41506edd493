/*
 * Reads the display width and height and the system status bar height once, at the first
 * getInstance call, and then returns those cached pixel values. They are not read again, so a
 * rotation or window change after that first read is not reflected.
 */
package com.pelbelia.common.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.pelbelia.common.CommonAppContext;

/**
 * Screen size and status bar height in px, read once.
 */
public class ScreenDimenUtil {

    private static ScreenDimenUtil sInstance;
    private int mScreenWdith;
    private int mScreenHeight;
    private int mStatusBarHeight;

    private ScreenDimenUtil() {
        Resources resources = CommonAppContext.sInstance.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        mScreenWdith = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and the height then stays
        // 0.
        if (resourceId > 0) {
            mStatusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
    }

    public static ScreenDimenUtil getInstance() {
        if (sInstance == null) {
            synchronized (ScreenDimenUtil.class) {
                if (sInstance == null) {
                    sInstance = new ScreenDimenUtil();
                }
            }
        }
        return sInstance;
    }

    public int getScreenWdith() {
        return mScreenWdith;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }
}
