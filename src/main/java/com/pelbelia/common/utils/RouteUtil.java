/*
 * Builds explicit intents from a class-name string in this app's package and starts them only
 * after the package manager can resolve them, so a screen missing from the build shows a toast.
 * Each forward method picks the target, adds extras or flags, then goes through intent() and
 * start(). Calls that use the application context add FLAG_ACTIVITY_NEW_TASK, because starting an
 * activity from a non-activity context requires it.
 */
package com.pelbelia.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelbelia.common.CommonAppContext;

/**
 * Opens screens of other modules by class name, so that this module does not depend on them.
 * A screen that is not in this build shows a toast instead.
 */
public class RouteUtil {

    //个人主页（用户 id 即主程序的 seqid）
    private static final String USER_HOME = "com.drasalin.game.activity.PersonalHomepageActivity";
    //青少年模式：设置密码（开启或关闭的入口）
    private static final String YOUNG_SET_PASSWORD = "com.drasalin.game.young.activity.YoungPatternSetPasswordActivity";
    //青少年模式：状态页
    private static final String YOUNG_STATUS = "com.drasalin.game.young.activity.YoungPatternStatusActivity";
    //登录
    public static final String LOGIN = "com.pelbelia.main.activity.LoginActivity";

    /**
     * 跳转到用户主页
     */
    public static void forwardUserHome(Context context, String toUid) {
        // A uid that is not a whole number, null included, ends the call silently. For example
        // "123" is passed on as the int extra seqid 123.
        int seqid;
        try {
            seqid = Integer.parseInt(toUid);
        } catch (NumberFormatException e) {
            return;
        }
        Intent intent = intent(context, USER_HOME);
        intent.putExtra("seqid", seqid);
        start(context, intent);
    }

    /**
     * 开启或关闭青少年模式，都从设置密码开始
     */
    public static void forwardYoungPatternOpenOrClose() {
        Context context = CommonAppContext.sInstance;
        Intent intent = intent(context, YOUNG_SET_PASSWORD);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, intent);
    }

    /**
     * 青少年模式状态页，可在后台调用；clearTop 为 true 时复用已打开的状态页并回到它
     */
    public static void forwardYoungPatternOpenOrCloseForFlags(boolean clearTop) {
        Context context = CommonAppContext.sInstance;
        Intent intent = intent(context, YOUNG_STATUS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        start(context, intent);
    }

    /**
     * 登录页
     */
    public static void forwardLogin(Context context) {
        Intent intent = intent(context, LOGIN);
        // Only the application context needs a new task; an activity context keeps the login page
        // in the caller's task.
        if (context == CommonAppContext.sInstance) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        start(context, intent);
    }

    private static Intent intent(Context context, String className) {
        Intent intent = new Intent();
        // The component uses this app's own package name, so the target class must belong to the
        // same application.
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // Resolving first avoids the ActivityNotFoundException that startActivity would throw for
        // a class absent from this build.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            ToastUtil.show("暂不支持此功能");
            return;
        }
        context.startActivity(intent);
    }
}
