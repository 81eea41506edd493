/*
 * Sends GET requests for young mode through the shared HttpClient. Each request carries the
 * current user id from CommonAppConfig and hands its result to the caller's HttpCallback. The
 * first argument to get is "Young." plus a Constants name, and the second repeats the bare name.
 */
package com.drasalin.game.young.util;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

/**
 * <p>描述：未成年模式的相关接口</p>
 */
public class YoungHttpUtil {
    /**
     * 查询用户是否处于未成年模式状态
     */
    public static void queryYoundState(HttpCallback callback) {
        HttpClient.getInstance().get("Young." + Constants.YOUNG_QUERY_YOUND_STATE, Constants.YOUNG_QUERY_YOUND_STATE)
                .params("userid", CommonAppConfig.getInstance().getUid())
                .execute(callback);
    }

    /**
     * 更改未成年为状态
     *
     * @param on_state 当前用户的状态
     */
    public static void updateState(String pwd, String on_state, HttpCallback callback) {
        // The password and on_state strings are sent as given, with no check made on either here.
        HttpClient.getInstance().get("Young." + Constants.YOUNG_UPDATE_YOUND_STATE, Constants.YOUNG_UPDATE_YOUND_STATE)
                .params("userid", CommonAppConfig.getInstance().getUid())
                .params("password", pwd)
                .params("on_state", on_state)
                .execute(callback);
    }

    /**
     * 添加密码
     */
    public static void addPwd(String pwd, HttpCallback callback) {
        HttpClient.getInstance().get("Young." + Constants.YOUNG_SET_PWD, Constants.YOUNG_SET_PWD)
                .params("userid", CommonAppConfig.getInstance().getUid())
                .params("password", pwd)
                .execute(callback);
    }
}
