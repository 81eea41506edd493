/*
 * Guards the activity's two storage-dependent actions: showing the share popup and saving the
 * long-pressed image. Each WithCheck method runs its action at once if both storage permissions
 * are held, and otherwise asks the system. onRequestPermissionsResult then resumes whichever
 * action the request code names. Only the popup path consults the rationale, through a weakly held
 * request whose proceed repeats the system request.
 */
package com.drasalin.game.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ShareWebViewActivityPermissionsDispatcher {
    private static final int REQUEST_ONNEEDSPERMISSION = 24;
    private static final int REQUEST_SAVE = 25;
    /**
     * Both actions ask for this same pair of permissions.
     */
    private static final String[] PERMISSION_ONNEEDSPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


    private ShareWebViewActivityPermissionsDispatcher() {
    }

    static void onNeedsPermissionWithCheck(ShareWebViewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDSPERMISSION)) {
            target.onNeedsPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDSPERMISSION)) {
                target.onSHowWhy(new ShareWebViewActivityPermissionsDispatcher.OnNeedsPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION);
            }
        }
    }

    /**
     * Unlike the popup path, never consults the rationale and asks the system directly.
     */
    static void saveWithCheck(ShareWebViewActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDSPERMISSION)) {
            target.save();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDSPERMISSION, REQUEST_SAVE);
        }
    }

    static void onRequestPermissionsResult(ShareWebViewActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONNEEDSPERMISSION:
                // For apps targeting below M, grantResults is not used. If the permissions are
                // still missing, the popup is dropped.
                if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDSPERMISSION)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onNeedsPermission();
                }
                break;
            case REQUEST_SAVE:
                // The save runs only when every entry in grantResults is granted. A denial drops
                // it silently.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.save();
                }
                break;
        }
    }

    private static final class OnNeedsPermissionPermissionRequest implements PermissionRequest {
        /**
         * Holds the activity weakly so a pending rationale request doesn't keep a destroyed
         * activity alive. proceed does nothing once the activity is gone.
         */
        private final WeakReference<ShareWebViewActivity> weakTarget;

        private OnNeedsPermissionPermissionRequest(ShareWebViewActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            ShareWebViewActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION);
        }

        public void cancel() {
        }

    }
}
