/*
 * Guards the activity's camera and gallery entry points behind runtime permissions. Each WithCheck
 * method runs the entry point at once if all its permissions are held. If the system says to
 * explain, it hands a request object to the rationale callback, and otherwise it asks the system
 * with its own request code. The activity forwards the system's answer to
 * onRequestPermissionsResult, which matches the code and reruns the entry point only when every
 * permission was granted.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CaIdentityAuthenticationNextActivityPermissionsDispatcher {
    /**
     * The request codes separate the two flows in onRequestPermissionsResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_CAMERASTART = 1;
    private static final int REQUEST_PHOTOSTART = 2;
    /**
     * Each set must match the activity's NeedsPermission and OnShowRationale lists for the same
     * entry point.
     */
    private static final String[] PERMISSION_CAMERASTART = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] PERMISSION_PHOTOSTART = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private CaIdentityAuthenticationNextActivityPermissionsDispatcher() {
    }

    static void cameraStartWithCheck(CaIdentityAuthenticationNextActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERASTART)) {
            target.cameraStart();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERASTART)) {
            target.cameraWhy(new CaIdentityAuthenticationNextActivityPermissionsDispatcher.CameraStartPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERASTART, REQUEST_CAMERASTART);
        }
    }

    static void photoStartWithCheck(CaIdentityAuthenticationNextActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTOSTART)) {
            target.photoStart();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTOSTART)) {
            target.photoWhy(new CaIdentityAuthenticationNextActivityPermissionsDispatcher.PhotoStartPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PHOTOSTART, REQUEST_PHOTOSTART);
        }
    }

    static void onRequestPermissionsResult(CaIdentityAuthenticationNextActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERASTART:
                // Runs only if every grant result is a grant; below target SDK 23 it also requires
                // the permissions to be held now. A denial does nothing.
                if ((PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERASTART)) && PermissionUtils.verifyPermissions(grantResults)) {
                    target.cameraStart();
                }

                return;
            case REQUEST_PHOTOSTART:
                if ((PermissionUtils.getTargetSdkVersion(target) >= 23 || PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTOSTART)) && PermissionUtils.verifyPermissions(grantResults)) {
                    target.photoStart();
                }

                return;
            default:
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep it alive; proceed re-asks the
     * system with the photo code and does nothing if the activity is gone, and cancel does
     * nothing.
     */
    private static final class PhotoStartPermissionRequest implements PermissionRequest {
        private final WeakReference<CaIdentityAuthenticationNextActivity> weakTarget;

        private PhotoStartPermissionRequest(CaIdentityAuthenticationNextActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CaIdentityAuthenticationNextActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, CaIdentityAuthenticationNextActivityPermissionsDispatcher.PERMISSION_PHOTOSTART, REQUEST_PHOTOSTART);
            }

        }

        @Override
        public void cancel() {
        }
    }

    /**
     * Same as the photo request but with the camera permission set and request code.
     */
    private static final class CameraStartPermissionRequest implements PermissionRequest {
        private final WeakReference<CaIdentityAuthenticationNextActivity> weakTarget;

        private CameraStartPermissionRequest(CaIdentityAuthenticationNextActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CaIdentityAuthenticationNextActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, CaIdentityAuthenticationNextActivityPermissionsDispatcher.PERMISSION_CAMERASTART, REQUEST_CAMERASTART);
            }

        }

        @Override
        public void cancel() {
        }
    }
}
