/*
 * Keeps one process-wide stack of Activity objects, so callers can push each new screen, read the
 * top one, and finish screens from the top down. The singleton from getInstance and the static
 * activityStack share that state: the stack is only created by the first pushActivity, and
 * currentActivity and getStackSize treat a missing stack as empty. The pop-all methods loop on
 * currentActivity and popActivity, finishing and removing the top entry until nothing is left or,
 * in popAllActivityExceptOne, a matching class is on top. isRunning separately asks the system
 * ActivityManager whether any running task belongs to a fixed package name.
 */
package com.pelbelia.ecommerce.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Stack;

/**
 * activity 任务栈管理工具类
 */

public class ActivityStackManager {
    // Robust 热修复入口，补丁存在时由 PatchProxy 接管方法执行
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private ActivityStackManager() {
    }

    private static  ActivityStackManager instance;

    public static ActivityStackManager getInstance() {
        // When PatchProxy reports isSupported, its result replaces the method body; the same guard
        // opens every method in both classes.
        PatchProxyResult result = PatchProxy.proxy(
            new Object[0], null, changeQuickRedirect, true, 1572, new Class[0], ActivityStackManager.class);
        if (result.isSupported) {
            return (ActivityStackManager) result.result;
        }
        // Created on the first call and then reused for every later call.
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * Static, so every caller sees the same stack; it stays null until the first pushActivity, and
     * the newest Activity is the last element.
     */
    private static Stack<Activity> activityStack;

    public void popActivity(Activity activity) {
        if (PatchProxy.proxy(
            new Object[]{activity}, this, changeQuickRedirect, false, 1573, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            // Finishing and then removing the entry means the next currentActivity call in a pop
            // loop returns the Activity below it.
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 获得当前栈顶Activity
     */
    public Activity currentActivity() {
        PatchProxyResult result = PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, 1574, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        Activity activity = null;
        // A null or empty stack gives null, which the pop loops use as their stop signal.
        if (activityStack != null && !activityStack.empty())
            activity = activityStack.lastElement();
        return activity;
    }

    public void pushActivity(Activity activity) {
        if (PatchProxy.proxy(
            new Object[]{activity}, this, changeQuickRedirect, false, 1575, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // add appends at the end, the same as push, so lastElement in currentActivity is the most
        // recent Activity.
        activityStack.add(activity);
    }

    /**
     * 结束所有Activity 除了传进来的class
     * @param cls 要保留的Activity的class类名
     */
    public void popAllActivityExceptOne(Class cls) {
        if (PatchProxy.proxy(
            new Object[]{cls}, this, changeQuickRedirect, false, 1576, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // For a stack [Main, List, Detail] with cls Main, Detail and then List are finished and
        // the loop stops with Main on top. If no entry has that exact class (equals, so subclasses
        // do not count), every Activity is finished.
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                return;
            }
            if (activity.getClass().equals(cls)) {
                return;
            }
            popActivity(activity);
        }
    }

    public void popAllActivity() {
        if (PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, 1577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                return;
            }
            popActivity(activity);
        }
    }

    public void exitActivity() {
        if (PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, 1578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same top-down loop as popAllActivity.
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                return;
            }
            popActivity(activity);
        }
    }

    public int getStackSize() {
        PatchProxyResult result = PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, 1579, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns 0 before any pushActivity has created the stack.
        if (activityStack != null) {
            return activityStack.size();
        }
        return 0;
    }

    /**
     * 判断 进程 是否存活
     *
     * @param context
     * @return
     */
    public static boolean isRunning(Context context) {
        PatchProxyResult result = PatchProxy.proxy(
            new Object[]{context}, null, changeQuickRedirect, true, 1580, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //100表示取的最大的任务数，info.topActivity表示当前正在运行的Activity，info.baseActivity表系统后台有此进程在运行
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        String MY_PKG_NAME = "com.ddzn.governanceapp";
        boolean isAppRunning = false;
        // A task counts if either its top or its base Activity is from the package; the first
        // match ends the search.
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isAppRunning = true;
                Log.i("ActivityService isRun()", info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName());
                break;
            }
        }
        Log.i("ActivityService isRun()", "com.ad 程序  ...isAppRunning......" + isAppRunning);

        return isAppRunning;
    }
}
