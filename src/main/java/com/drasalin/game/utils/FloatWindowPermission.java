package com.drasalin.game.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Floating-window (overlay) permission: asks the user to switch it on in the system settings when
 * the app may not draw over other apps. release() closes the question with its screen.
 */
public class FloatWindowPermission {

    private static FloatWindowPermission instance;
    private AlertDialog dialog;

    private FloatWindowPermission() {
    }

    public static synchronized FloatWindowPermission getInstance() {
        if (instance == null) {
            instance = new FloatWindowPermission();
        }
        return instance;
    }

    /**
     * Before Android M the permission comes with the install.
     */
    private boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Does nothing when the permission is there; else asks whether to open the overlay settings.
     */
    public void applyFloatWindowPermission(final Activity activity) {
        if (checkPermission(activity) || activity.isFinishing()) {
            return;
        }
        release();
        dialog = new AlertDialog.Builder(activity)
                .setTitle("开启悬浮窗权限")
                .setMessage("等待接单时需要显示悬浮窗，请在设置中允许本应用显示在其他应用上层")
                .setCancelable(true)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName()));
                        try {
                            activity.startActivity(intent);
                        } catch (RuntimeException e) {
                            // No overlay settings screen on this system: the app details instead.
                            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(details);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Closes the question and lets go of its activity.
     */
    public void release() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException ignored) {
                // Its window went with the activity already.
            }
            dialog = null;
        }
    }
}
