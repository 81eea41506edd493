/*
 * Answers connectivity questions through the Application held by NetworkManager's default
 * instance, so that instance must already hold an application before either method runs.
 * isNetworkAvailable scans every network for one that is connected, while getNetType classifies
 * only the active network as a NetType.
 */
package com.dalrario.netstate.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dalrario.netstate.library.NetworkManager;
import com.dalrario.netstate.library.type.NetType;

public class NetworkUtils {

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        Context context = NetworkManager.getDefault().getApplication();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // The first network in the CONNECTED state gives true; connecting or disconnected
                // ones do not count, and an empty array gives false.
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static NetType getNetType() {
        Context context = NetworkManager.getDefault().getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == manager) {
            return NetType.NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (null == info) {
            return NetType.NONE;
        }
        int type = info.getType();
        // Example: a mobile network with extra info "CMNET" lowercases to "cmnet" and yields
        // CMNET.
        if (type == ConnectivityManager.TYPE_MOBILE) {
            String extra = info.getExtraInfo();
            if (TextUtils.isEmpty(extra)) { // "" 如果extra为空，则默认接入点为cmwap
                return NetType.CMWAP;
            }
            // Comparison is case-insensitive using the default locale. Any other mobile access
            // point name is reported as CMWAP.
            if (extra.toLowerCase().equals("cmnet")) {
                return NetType.CMNET;
            }
            return NetType.CMWAP;
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        // Any other active type, for example Ethernet or Bluetooth, is reported as NONE, the same
        // as having no active network.
        return NetType.NONE;
    }
}
