package com.pelbelia.common.utils;

import android.content.Context;

import com.pelbelia.common.CommonAppConfig;

/**
 * Gate for pages that need a logged-in user.
 */
public class UIDUitl {

    /**
     * true when nobody is logged in; the login page is opened then.
     */
    public static boolean isEmptyForJump(Context context) {
        if ("-1".equals(CommonAppConfig.getInstance().getUid())) {
            RouteUtil.forwardLogin(context);
            return true;
        }
        return false;
    }
}
