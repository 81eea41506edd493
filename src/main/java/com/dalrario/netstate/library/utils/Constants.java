/*
 * Shared constants: a log tag, the connectivity-change broadcast action string, and the request
 * code used when opening network settings.
 */
package com.dalrario.netstate.library.utils;

public class Constants {
    /**
     * Log tag
     */
    public final static String LOG_TAG = "netease >>>";

    /**
     * 网络状态变化广播Action
     */
    public final static String ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * 要求用户打开网络设置button点击后的startActivityForResult 请求码
     */
    public final static int SETTING_REQUEST_CODE = 666;
}
