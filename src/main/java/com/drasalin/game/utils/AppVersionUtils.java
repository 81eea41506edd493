package com.drasalin.game.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's version, and the "head" every request to the server carries.
 */
public class AppVersionUtils {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the server's version is newer than ours, compared part by part ("1.10" > "1.9").
     */
    public static boolean checkVersionIsUpate(String current, String server) {
        if (server == null || server.isEmpty()) {
            return false;
        }
        String[] a = (current == null ? "" : current).split("\\.");
        String[] b = server.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return y > x;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Who is asking: the app version, the system and the device.
     */
    public static Map<String, Object> getMap(Context context) {
        Map<String, Object> head = new HashMap<>();
        head.put("app_version", getAppVersionName(context));
        head.put("os", "android");
        head.put("os_version", Build.VERSION.RELEASE);
        head.put("device", Build.MODEL);
        return head;
    }
}
