/*
 * Gates the identity-authentication screen's camera and photo actions behind Android runtime
 * permissions. Each *WithCheck method runs the action at once if every permission in its set is
 * already granted. If the system says an explanation should be shown first, it hands the activity
 * a rationale request; otherwise it asks the system directly under a fixed request code. The
 * activity must forward its permission result to onRequestPermissionsResult, which maps that code
 * back to the same action or its cancel callback. The two PermissionRequest classes let the
 * rationale UI later proceed to the system prompt or cancel, holding the activity only weakly.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CaIdentityAuthenticationActivityPermissionsDispatcher {

    /**
     * The camera action needs camera plus both storage permissions, and all three must be granted
     * before cameraNeed runs.
     */
    private static final String[] PERMISSION_CAMERANEED = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Request codes 0 and 1 are how onRequestPermissionsResult tells the two flows apart, so they
     * must stay distinct.
     */
    private static final int REQUEST_CAMERANEED = 0;

    private static final String[] PERMISSION_PHOTONEED = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_PHOTONEED = 1;

    private CaIdentityAuthenticationActivityPermissionsDispatcher() {
    }

    static void cameraNeedWithCheck(CaIdentityAuthenticationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERANEED)) {
            target.cameraNeed();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERANEED)) {
            // The rationale path asks for nothing yet; the activity later calls proceed or cancel
            // on the request it is given.
            target.cameraWhy(new CameraNeedPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERANEED, REQUEST_CAMERANEED);
        }
    }

    static void photoNeedWithCheck(CaIdentityAuthenticationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTONEED)) {
            target.photoNeed();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTONEED)) {
            target.photoWhy(new PhotoNeedPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_PHOTONEED, REQUEST_PHOTONEED);
        }
    }

    static void onRequestPermissionsResult(CaIdentityAuthenticationActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERANEED:
                // For a target SDK below 23 the grant results are not relied on: the current
                // permission state is checked again, and any missing permission cancels.
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERANEED))) {
                    target.cameraCancel();
                    return;
                }
                // Only when the returned grant results report success does the action run; any
                // denial goes to the cancel callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.cameraNeed();
                } else {
                    target.cameraCancel();
                }
                break;
            case REQUEST_PHOTONEED:
                if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTONEED))) {
                    target.photoCancel();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.photoNeed();
                } else {
                    target.photoCancel();
                }
                break;
            // Request codes not issued by this class are ignored.
            default:
                break;
        }
    }

    private static final class PhotoNeedPermissionRequest implements PermissionRequest {

        /**
         * A weak reference lets a pending rationale request outlive the activity without keeping
         * it alive; proceed and cancel do nothing once it has been collected.
         */
        private final WeakReference<CaIdentityAuthenticationActivity> weakTarget;

        private PhotoNeedPermissionRequest(CaIdentityAuthenticationActivity target) {
            this.weakTarget = new WeakReference<CaIdentityAuthenticationActivity>(target);
        }

        @Override
        public void proceed() {
            CaIdentityAuthenticationActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PHOTONEED, REQUEST_PHOTONEED);
        }

        @Override
        public void cancel() {
            CaIdentityAuthenticationActivity target = weakTarget.get();
            if (target == null) return;
            target.photoCancel();
        }
    }

    private static final class CameraNeedPermissionRequest implements PermissionRequest {

        private final WeakReference<CaIdentityAuthenticationActivity> weakTarget;

        private CameraNeedPermissionRequest(CaIdentityAuthenticationActivity target) {
            this.weakTarget = new WeakReference<CaIdentityAuthenticationActivity>(target);
        }

        @Override
        public void proceed() {
            CaIdentityAuthenticationActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CAMERANEED, REQUEST_CAMERANEED);
        }

        @Override
        public void cancel() {
            CaIdentityAuthenticationActivity target = weakTarget.get();
            if (target == null) return;
            target.cameraCancel();
        }
    }
}
