package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

/**
 * dp to px with the screen density, rounded half up.
 */
public class DpUtil {

    public static int dp2px(int dpVal) {
        float scale = CommonAppContext.sInstance.getResources().getDisplayMetrics().density;
        return (int) (dpVal * scale + 0.5f);
    }
}
