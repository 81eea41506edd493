package com.pelbelia.common.utils;

import com.pelbelia.common.CommonAppContext;

/**
 * Strings of the resources, without a Context at hand.
 */
public class WordUtil {

    public static String getString(int res) {
        return CommonAppContext.sInstance.getResources().getString(res);
    }
}
