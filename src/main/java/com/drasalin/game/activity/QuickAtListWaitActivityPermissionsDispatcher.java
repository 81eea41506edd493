/*
 * Calls the activity's needSystemWindow only once the app may draw over other apps. If that is
 * already allowed, it runs at once. Otherwise the activity either gets a request object so it can
 * explain the need first, or the system overlay settings screen for this package is opened. When
 * that screen returns, the activity must pass its result to onActivityResult, which checks again
 * and runs needSystemWindow only if access was granted.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class QuickAtListWaitActivityPermissionsDispatcher {

    /**
     * Both settings launches use this request code, and onActivityResult acts only on this code.
     */
    private static final int REQUEST_NEEDSYSTEMWINDOW = 15;
    private static final String[] PERMISSION_NEEDSYSTEMWINDOW = new String[]{"android.permission.SYSTEM_ALERT_WINDOW"};

    private QuickAtListWaitActivityPermissionsDispatcher() {
    }

    static void needSystemWindowWithCheck(QuickAtListWaitActivity target) {
        // Either check passing counts as granted: the runtime permission check or the
        // overlay-specific canDrawOverlays.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSYSTEMWINDOW)||Settings.canDrawOverlays(target)) {
            target.needSystemWindow();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSYSTEMWINDOW)) {
            // The activity decides whether to call proceed (open settings) or cancel (do nothing)
            // on the request it receives.
            target.onSystemWindowWhy(new QuickAtListWaitActivityPermissionsDispatcher.NeedSystemWindowPermissionRequest(target));
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + target.getPackageName()));
            target.startActivityForResult(intent, REQUEST_NEEDSYSTEMWINDOW);
        }
    }

    static void onActivityResult(QuickAtListWaitActivity target, int requestCode) {
        switch (requestCode) {
            case REQUEST_NEEDSYSTEMWINDOW:
                // If the user leaves settings without granting, neither check passes and nothing
                // further happens, with no denial callback.
                if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSYSTEMWINDOW)||Settings.canDrawOverlays(target)) {
                    target.needSystemWindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending request does not keep it reachable; proceed does
     * nothing once the activity has been collected.
     */
    private final static class NeedSystemWindowPermissionRequest implements PermissionRequest {
        private final WeakReference<QuickAtListWaitActivity> weakTarget;

        private NeedSystemWindowPermissionRequest(QuickAtListWaitActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            QuickAtListWaitActivity target = weakTarget.get();
            if (target != null) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + target.getPackageName()));
                target.startActivityForResult(intent, REQUEST_NEEDSYSTEMWINDOW);
            }
        }

        @Override
        public void cancel() {
        }
    }
}
