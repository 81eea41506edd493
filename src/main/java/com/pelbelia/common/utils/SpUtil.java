package com.pelbelia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.CommonAppContext;
import com.pelbelia.common.bean.SkinBean;

/**
 * Login state and cached server data of the live side.
 */
public class SpUtil {

    public static final String UID = "uid";
    public static final String TOKEN = "token";
    public static final String USER_INFO = "userInfo";
    public static final String USER_ITEM_LIST = "userItemList";
    public static final String CONFIG = "config";
    //皮肤配置（SkinBean 的 JSON）
    public static final String SKIN = "skin";

    private static final String NAME = "SharedPreferences";
    private static SpUtil sInstance;

    private SpUtil() {
    }

    private SharedPreferences getSp() {
        return CommonAppContext.sInstance.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    public void setStringValue(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never set.
     */
    public String getStringValue(String key) {
        return getSp().getString(key, "");
    }

    /**
     * The stored skin, or an empty one (every getter then gives its default) when none is stored.
     */
    public SkinBean getSkin() {
        String json = getStringValue(SKIN);
        if (!TextUtils.isEmpty(json)) {
            SkinBean bean = JSON.parseObject(json, SkinBean.class);
            if (bean != null) {
                return bean;
            }
        }
        return new SkinBean();
    }
}
