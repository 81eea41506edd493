/*
 * Tints an Activity's status bar with one of five app colour resources through the StatusBarUtil
 * library. Every method passes an alpha of 0, so the colour appears without the library's
 * translucent dark overlay.
 */
package com.drasalin.game.utils;

import android.app.Activity;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;

public class StatusBarUtils {

    /** 状态栏颜色 -- 紫色 */
    public static void purple(Activity activity) {
        // Each call replaces the previous tint, so whichever method runs last decides the colour.
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.title_bg_color_purple), 0);
    }

    /** 状态栏颜色 -- 玫瑰红 */
    public static void rose(Activity activity) {
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.title_bg_color_rose), 0);
    }

    /** 状态栏颜色 -- 猩红 */
    public static void scarlet(Activity activity) {
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.title_bg_color_scarlet), 0);
    }

    /** 状态栏颜色 -- 红 */
    public static void red(Activity activity) {
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.title_bg_color_red), 0);
    }

    /** 状态栏颜色 -- accompany_pop_title_color */
    public static void black(Activity activity) {
        StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.accompany_pop_title_color), 0);
    }
}
