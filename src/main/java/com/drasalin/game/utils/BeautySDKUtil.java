/*
 * Starts TiSDK with the given key and flags beauty as enabled in the app config; a null or empty
 * key skips both steps.
 */
package com.drasalin.game.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.tillusory.sdk.TiSDK;

import com.pelbelia.common.CommonAppConfig;

public class BeautySDKUtil {

    public static void initBeautySdk(Context context, String key) {
        if (!TextUtils.isEmpty(key)) {
            TiSDK.init(key, context);
            CommonAppConfig.getInstance().setTiBeautyEnable(true);
        }
    }
}
