/*
 * Process-wide singleton for the logged-in user, the cached server config and storage paths. Uid,
 * token, user info, item list and config are kept as strings in SpUtil, so they last past a
 * restart. A login made with save set to false lives only in the singleton's fields. Reads prefer
 * SpUtil and fall back to those fields. getConfig(callback) asks the server only while no config
 * is stored, and stores the first info entry of a successful reply. getLevel and getAnchorLevel
 * search that stored config.
 */
package com.pelbelia.common;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.bean.LevelBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.bean.UserItemBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.CommonCallback;
import com.pelbelia.common.utils.SpUtil;

import java.util.List;

/**
 * Login state, user info and server config of the live side, kept in SpUtil so they survive a
 * restart; getUid returns "-1" while nobody is logged in.
 */
public class CommonAppConfig {

    //域名
    public static final String HOST = "http://live.example";

    /**
     * Built once, when the class loads, from the external storage root. The paths below all hang
     * off it.
     */
    private static final String DIR_NAME =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/pelbelia";
    //下载的安装包、补丁
    public static final String DOWNLOAD_PATH = DIR_NAME + "/download/";
    //热修复补丁
    public static final String ROBUST_PATH = DIR_NAME + "/robust/";
    /**
     * Unlike its siblings it has no trailing slash, so a file name needs a separator added.
     */
    public static final String ROBUST_TEMP_PATH = DIR_NAME + "/robust/temp";
    //拍照时图片保存路径
    public static final String CAMERA_IMAGE_PATH = DIR_NAME + "/camera/";

    private static CommonAppConfig sInstance;

    //只在本次运行中有效的登录（setLoginInfo 的 save 为 false）
    private String mUid;
    private String mToken;
    private boolean mTiBeautyEnable;

    private CommonAppConfig() {
    }

    /**
     * Created on first use. The second null check inside the lock stops two threads that both saw
     * null from making two instances.
     */
    public static CommonAppConfig getInstance() {
        if (sInstance == null) {
            synchronized (CommonAppConfig.class) {
                if (sInstance == null) {
                    sInstance = new CommonAppConfig();
                }
            }
        }
        return sInstance;
    }

    public String getUid() {
        // A saved uid wins over one kept in memory. Example: a saved "12" and an in-memory "34"
        // give "12". With neither, the result is "-1".
        String uid = SpUtil.getInstance().getStringValue(SpUtil.UID);
        if (TextUtils.isEmpty(uid)) {
            uid = mUid;
        }
        return TextUtils.isEmpty(uid) ? "-1" : uid;
    }

    public String getToken() {
        String token = SpUtil.getInstance().getStringValue(SpUtil.TOKEN);
        if (TextUtils.isEmpty(token)) {
            token = mToken;
        }
        // Never null: with no saved or in-memory token the result is "".
        return token == null ? "" : token;
    }

    /**
     * 登录成功后保存 uid 和 token；save 为 false 时只在本次运行中有效
     */
    public void setLoginInfo(String uid, String token, boolean save) {
        if (save) {
            SpUtil.getInstance().setStringValue(SpUtil.UID, uid);
            SpUtil.getInstance().setStringValue(SpUtil.TOKEN, token);
        } else {
            mUid = uid;
            mToken = token;
        }
    }

    public UserBean getUserBean() {
        String json = SpUtil.getInstance().getStringValue(SpUtil.USER_INFO);
        // Null when nothing is stored, which includes after setUserBean(null), since that writes
        // "".
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserBean.class);
    }

    public void setUserBean(UserBean bean) {
        SpUtil.getInstance().setStringValue(SpUtil.USER_INFO, bean == null ? "" : JSON.toJSONString(bean));
    }

    public List<UserItemBean> getUserItemList() {
        String json = SpUtil.getInstance().getStringValue(SpUtil.USER_ITEM_LIST);
        // Null when no list was ever stored. Callers must check it before iterating.
        return TextUtils.isEmpty(json) ? null : JSON.parseArray(json, UserItemBean.class);
    }

    /**
     * json: the "list" array of User.GetBaseInfo; null or "" keeps the stored list.
     */
    public void setUserItemList(String json) {
        if (!TextUtils.isEmpty(json)) {
            SpUtil.getInstance().setStringValue(SpUtil.USER_ITEM_LIST, json);
        }
    }

    /**
     * 已取过的配置，没有时为 null
     */
    public ConfigBean getConfig() {
        String json = SpUtil.getInstance().getStringValue(SpUtil.CONFIG);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, ConfigBean.class);
    }

    /**
     * 有配置时立即回调，否则从服务器取 Home.GetConfig；取不到时回调 null
     */
    public void getConfig(final CommonCallback<ConfigBean> callback) {
        // While a config is stored, no request is made and the callback runs at once on this
        // thread.
        ConfigBean config = getConfig();
        if (config != null) {
            if (callback != null) {
                callback.callback(config);
            }
            return;
        }
        HttpClient.getInstance().get("Home.GetConfig", "getConfig")
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        ConfigBean bean = null;
                        // Only a code of 0 with at least one info entry yields a bean. Then
                        // info[0] is both parsed and stored, so the next getConfig() returns it
                        // without a request.
                        if (code == 0 && info.length > 0) {
                            bean = JSON.parseObject(info[0], ConfigBean.class);
                            SpUtil.getInstance().setStringValue(SpUtil.CONFIG, info[0]);
                        }
                        if (callback != null) {
                            // Called on every reply. A non-zero code or empty info gives null,
                            // just as onError does.
                            callback.callback(bean);
                        }
                    }

                    @Override
                    public void onError() {
                        if (callback != null) {
                            callback.callback(null);
                        }
                    }
                });
    }

    /**
     * 用户等级图标
     */
    public LevelBean getLevel(int level) {
        ConfigBean config = getConfig();
        // Null when no config is stored yet or when no entry has this level.
        return config == null ? null : findLevel(config.getLevel(), level);
    }

    /**
     * 主播等级图标
     */
    public LevelBean getAnchorLevel(int level) {
        ConfigBean config = getConfig();
        return config == null ? null : findLevel(config.getLevelAnchor(), level);
    }

    /**
     * Returns the first entry whose level equals the one asked for. Example: level 5 against
     * entries 1 to 10 gives the entry for 5. A null list gives null.
     */
    private LevelBean findLevel(List<LevelBean> list, int level) {
        if (list != null) {
            for (LevelBean bean : list) {
                if (bean.getLevel() == level) {
                    return bean;
                }
            }
        }
        return null;
    }

    public void setTiBeautyEnable(boolean tiBeautyEnable) {
        mTiBeautyEnable = tiBeautyEnable;
    }

    /**
     * 手机上是否装了某个应用
     */
    public static boolean isAppExist(String packageName) {
        // False also before CommonAppContext has a context, since the package manager cannot be
        // reached then.
        if (TextUtils.isEmpty(packageName) || CommonAppContext.sInstance == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch below turns that into false.
            CommonAppContext.sInstance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
