/*
 * Wraps Context broadcast calls so callers can send an Intent carrying only an action, one String
 * extra, or two int extras, and can register or unregister a receiver for a single action. Every
 * method is static and first lets PatchProxy run in its place. Registration must happen before the
 * matching unregister, because Context.unregisterReceiver throws for a receiver it does not hold.
 */
package com.pelbelia.ecommerce.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BroadCastReceiverUtils {
    // Robust 热修复入口，补丁存在时由 PatchProxy 接管方法执行
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendBroadCastReceiver(Context context, String action) {
        if (PatchProxy.proxy(
            new Object[]{context, action}, null, changeQuickRedirect, true, 1581,
            new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The Intent names only an action, with no component or package, so it reaches receivers
        // whose filter matches that action.
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    public static void sendBroadCastReceiver(Context context, String action, String tag, String msg) {
        if (PatchProxy.proxy(
            new Object[]{context, action, tag, msg}, null, changeQuickRedirect, true, 1582,
            new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(action);
        // tag is the extra's key, so a receiver reads msg with getStringExtra(tag).
        intent.putExtra(tag, msg);
        context.sendBroadcast(intent);
    }

    public static void sendBroadCastReceiver(Context context, String action, String key, int value, String key2,
        int value2) {
        if (PatchProxy.proxy(
            new Object[]{context, action, key, Integer.valueOf(value), key2, Integer.valueOf(value2)}, null,
            changeQuickRedirect, true, 1583,
            new Class[]{Context.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(action);
        // If key equals key2, the second putExtra overwrites the first. For example, key "a" with
        // 1 and key2 "a" with 2 delivers only 2.
        intent.putExtra(key, value);
        intent.putExtra(key2, value2);
        context.sendBroadcast(intent);
    }

    public static void UnRegisterBroadCastReceiver(Context context, BroadcastReceiver receiver) {
        if (PatchProxy.proxy(
            new Object[]{context, receiver}, null, changeQuickRedirect, true, 1584,
            new Class[]{Context.class, BroadcastReceiver.class}, Void.TYPE).isSupported) {
            return;
        }
        context.unregisterReceiver(receiver);
    }

    public static void registerBroadCastReceiver(Context context, String action, BroadcastReceiver receiver) {
        if (PatchProxy.proxy(
            new Object[]{context, action, receiver}, null, changeQuickRedirect, true, 1585,
            new Class[]{Context.class, String.class, BroadcastReceiver.class}, Void.TYPE).isSupported) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        //注册广播为自定义action
        intentFilter.addAction(action);
        // From API 33, the export flag is passed, and RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from reaching this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }
}
