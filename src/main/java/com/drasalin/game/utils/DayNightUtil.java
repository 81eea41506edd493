package com.drasalin.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;

import com.drasalin.game.R;

public class DayNightUtil {

    /**
     * 设置全局的 白天晚上模式
     * @param context
     */
    public static void setNightMode(Context context) {
        AppCompatDelegate.setDefaultNightMode(isNightMode(context) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Reads the saved flag, not the mode currently in effect.
     */
    public static boolean isNightMode(Context context) {
        return PreferencesUtils.getSharePreBoolean(context, "mode_is_night");
    }


    /**
     * True when the saved flag differs from nowisNightMode.
     */
    public static boolean isChangeNightMode(Context context,boolean nowisNightMode) {
        if(PreferencesUtils.getSharePreBoolean(context, "mode_is_night") != nowisNightMode){
            return true;
        }
        return false;
    }

    /**
     * Flips the saved mode and recreates the activity with a fade. Both the mode setter and the
     * save read the old flag, because the save happens after it is read again.
     */
    public static void setNightMode(Activity context, Class activityClass) {
        AppCompatDelegate.setDefaultNightMode(!isNightMode(context) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        PreferencesUtils.putSharePre(context, "mode_is_night", !isNightMode(context));
        Intent intent = new Intent(context, activityClass);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.anim_pop_alpha_entry, R.anim.anim_pop_alpha_exit);
        context.finish();
    }
}
