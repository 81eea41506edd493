/*
 * Puts the camera and photo actions of PublishActivity behind Android runtime permissions. Each
 * WithCheck method runs the action at once when every permission in its set is held. Otherwise it
 * either hands the activity a request object so a rationale can be shown first, or asks the system
 * directly. The system's answer has to be forwarded by the activity to onRequestPermissionsResult
 * with the same request code, and that method runs the action when everything was granted.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PublishActivityPermissionsDispatcher {
    /**
     * The codes 13 and 14 tell the two permission sets apart when results come back, so they must
     * stay distinct.
     */
    private static final int REQUEST_CAMERAPERMISSION = 13;

    /**
     * The camera set includes both storage permissions, and hasSelfPermissions needs all three, so
     * holding only the camera still leads to a request for the full set.
     */
    private static final String[] PERMISSION_CAMERAPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_PHOTOPERMISSION = 14;

    private static final String[] PERMISSION_PHOTOPERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private PublishActivityPermissionsDispatcher() {
    }

    static void cameraPermissionWithCheck(PublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERAPERMISSION)) {
            target.cameraPermission();
        } else {
            // The rationale path requests nothing yet; the activity decides through the request
            // object whether to proceed or cancel.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERAPERMISSION)) {
                target.cameraWhy(new PublishActivityPermissionsDispatcher.CameraPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CAMERAPERMISSION, REQUEST_CAMERAPERMISSION);
            }

        }
    }

    static void photoPermissionWithCheck(PublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTOPERMISSION)) {
            target.photoPermission();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTOPERMISSION)) {
                target.photoWhy(new PublishActivityPermissionsDispatcher.PhotoPermissionPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PHOTOPERMISSION, REQUEST_PHOTOPERMISSION);
            }

        }
    }

    static void onRequestPermissionsResult(PublishActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERAPERMISSION:
                // When the app targets an SDK below 23, the grant array alone is not enough and
                // the permissions must also be held now. In every case each entry in grantResults
                // must be granted before the action runs, and a refusal calls nothing.
                if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERAPERMISSION)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.cameraPermission();
                    }
                }
                break;
            case REQUEST_PHOTOPERMISSION:
                if (PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTOPERMISSION)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.photoPermission();
                    }
                }
                break;
            // Other request codes are ignored, so the activity can forward all of its results
            // here.
            default:
                break;
        }
    }

    private static final class CameraPermissionPermissionRequest implements PermissionRequest {
        /**
         * The activity is held weakly so a pending rationale does not keep a destroyed activity in
         * memory; proceed then does nothing.
         */
        private final WeakReference<PublishActivity> weakTarget;

        private CameraPermissionPermissionRequest(PublishActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            PublishActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERAPERMISSION, REQUEST_CAMERAPERMISSION);
        }

        /**
         * Cancelling leaves the permissions ungranted and calls nothing back on the activity.
         */
        public void cancel() {
        }
    }

    private static final class PhotoPermissionPermissionRequest implements PermissionRequest {
        private final WeakReference<PublishActivity> weakTarget;

        private PhotoPermissionPermissionRequest(PublishActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            PublishActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PHOTOPERMISSION, REQUEST_PHOTOPERMISSION);
        }

        public void cancel() {
        }
    }
}
