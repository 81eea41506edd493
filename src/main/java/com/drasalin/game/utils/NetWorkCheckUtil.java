/*
 * Reports the active network through ConnectivityManager. isWifi says whether it is an available
 * Wi-Fi connection. getAPNType maps the network type and mobile subtype to "WIFI", "4G", "3G" or
 * "2G", or returns an empty string. Both need the ACCESS_NETWORK_STATE permission.
 */
package com.drasalin.game.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetWorkCheckUtil {
    public static boolean isOpenNectWork=false;
    /**
     * 判断当前网络是否为wifi
     *
     * @param context 上下文
     * @return true表示是wifi
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when nothing is connected, and that case gives false.
        if (networkINfo != null && networkINfo.isAvailable()) {
            if (networkINfo != null && networkINfo.isAvailable()) {
                if (networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取网络状态，wifi,2g,3g,4g.
     *
     * @param context 上下文
     * @return String 状态
     */
    public static String getAPNType(Context context) {
        String netType = "";
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is the empty string.
        if (networkInfo == null) {
            return netType;
        }
        // Types other than Wi-Fi and mobile, such as Ethernet, leave the result empty.
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // LTE is reported as "4G" whether or not the device is roaming.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                netType = "4G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS ||
                    nSubType == TelephonyManager.NETWORK_TYPE_HSDPA ||
                    nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                // Only these three subtypes give 3G; others such as HSPA fall through to the final
                // branch and give 2G.
                netType = "3G";
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS ||
                    nSubType == TelephonyManager.NETWORK_TYPE_EDGE ||
                    nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !mTelephony.isNetworkRoaming()) {
                // && binds tighter than ||, so the roaming check applies only to CDMA; a roaming
                // CDMA network still reaches the else branch and also gives 2G.
                netType = "2G";
            } else {
                // Every subtype not matched above, including unknown ones, is reported as 2G.
                netType = "2G";
            }
        }
        return netType;
    }
}
