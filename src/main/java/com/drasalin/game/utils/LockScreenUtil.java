/*
 * Forces the Wi-Fi sleep policy to NEVER after saving the previous value under "wifi_status", and
 * later writes the saved value back. restoreWifiDormancy should follow setWifiDormancy, since it
 * writes whatever the preference read returns. Writing Settings.System needs the WRITE_SETTINGS
 * permission.
 */
package com.drasalin.game.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class LockScreenUtil {


    /**
     * 设置WIFI在后台一直可用
     */
    public static void setWifiDormancy(Context context) {
        int wifiSleepPolicy = Settings.System.getInt(
                context.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
        // Saved before changing anything; calling this twice overwrites the saved value with
        // NEVER, so a later restore keeps NEVER.
        PreferencesUtils.putSharePre(context,"wifi_status",wifiSleepPolicy);
        // Only writes when the policy differs from NEVER.
        if (Settings.System.WIFI_SLEEP_POLICY_NEVER != wifiSleepPolicy) {
            Settings.System.putInt(
                    context.getContentResolver(),
                    Settings.System.WIFI_SLEEP_POLICY,
                    Settings.System.WIFI_SLEEP_POLICY_NEVER);
        }
    }


    /**
     * 恢复WIFI设置为保存的状态
     */
    public static void restoreWifiDormancy(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("wifi_sleep_policy", Context.MODE_PRIVATE);
        final int policy = PreferencesUtils.getSharePreInt(context,"wifi_status");
        Settings.System.putInt(context.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, policy);
    }


}
