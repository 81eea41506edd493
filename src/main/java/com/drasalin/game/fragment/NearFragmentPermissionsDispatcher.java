/*
 * Runs the location permission flow for NearFragment. needLocationWithCheck calls needLocation at
 * once if both location permissions are held. Otherwise it calls the fragment's rationale hook or
 * requests the permissions under REQUEST_NEEDLOCATION. The answer returns through
 * onRequestPermissionsResult, which the fragment must forward; a grant leads to needLocation and a
 * denial to locationCancel. The rationale request holds the fragment weakly, so a pending prompt
 * does not keep it alive.
 */
package com.drasalin.game.fragment;

import android.Manifest;
import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NearFragmentPermissionsDispatcher {
    private static final int REQUEST_NEEDLOCATION = 21;

    private static final String[] PERMISSION_NEEDLOCATION = new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};


    /**
     * The private constructor prevents instances; all access goes through the static methods.
     */
    private NearFragmentPermissionsDispatcher() { }

    static void needLocationWithCheck(NearFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDLOCATION)) {
            target.needLocation();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_NEEDLOCATION)) {
                target.locationWhy(new NeedLocationPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_NEEDLOCATION, REQUEST_NEEDLOCATION);
            }
        }
    }

    static void onRequestPermissionsResult(NearFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDLOCATION:
                // When the app targets an SDK below M, the permission state is checked directly,
                // and a missing permission counts as a denial before grantResults is looked at.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDLOCATION)) {
                    target.locationCancel();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needLocation();
                } else  {
                    target.locationCancel();
                }
                break;
            default:
                break;
        }
    }

    private static final class NeedLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<NearFragment> weakTarget;

        private NeedLocationPermissionRequest(NearFragment target) {
            this.weakTarget = new WeakReference<NearFragment>(target);
        }

        @Override
        public void proceed() {
            NearFragment target = weakTarget.get();
            // If the fragment was collected after the rationale was shown, the request is dropped
            // silently.
            if (target == null) return;
            target.requestPermissions(PERMISSION_NEEDLOCATION, REQUEST_NEEDLOCATION);
        }

        @Override
        public void cancel() {
            NearFragment target = weakTarget.get();
            if (target == null) return;
            target.locationCancel();
        }
    }
}
