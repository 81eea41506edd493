/*
 * Routes HomeFragment's location, storage and microphone permission requests through a
 * check-then-ask flow built on PermissionsDispatcher utilities. Each ...WithCheck method does one
 * of three things. It runs the fragment's action at once if every permission in its group is held.
 * Otherwise, if the system says to explain first, it hands a PermissionRequest to the fragment's
 * rationale method; failing that, it asks the system using the group's request code. The fragment
 * must forward its permission result to onRequestPermissionsResult, which matches the code back to
 * its group and runs the action on a full grant.
 */
package com.drasalin.game.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
    /**
     * The request codes 27, 28 and 29 are also written as literals in the request calls and in the
     * switch below, so changing a constant alone does not change the code that is sent or matched.
     */
    private static final int REQUEST_LOCATIONNEED = 27;
    /**
     * hasSelfPermissions passes only if every entry is held, so holding coarse location alone
     * still goes down the request path.
     */
    private static final String[] PERMISSION_LOCATIONNEED = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static final int REQUEST_DOWNLOADNEED = 28;
    private static final String[] PERMISSION_DOWNLOADNEED = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_NEEDVOICE = 29;
    private static final String[] PERMISSION_NEEDVOICE = new String[]{"android.permission.RECORD_AUDIO"};

    private HomeFragmentPermissionsDispatcher() {
    }

    /**
     * Rationale is consulted only after the grant check fails. When
     * shouldShowRequestPermissionRationale is false, for example on the first ask, the system
     * dialog is requested directly.
     */
    static void locationNeedWithCheck(HomeFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATIONNEED)) {
            target.locationNeed();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_LOCATIONNEED)) {
            target.locationWhy(new HomeFragmentPermissionsDispatcher.LocationNeedPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_LOCATIONNEED, 27);
        }

    }

    static void downloadNeedWithCheck(HomeFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADNEED)) {
            target.downloadNeed();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_DOWNLOADNEED)) {
            target.donwloadWhy(new HomeFragmentPermissionsDispatcher.DownloadNeedPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_DOWNLOADNEED, 28);
        }

    }

    static void needVoiceWithCheck(HomeFragment target) {
        if(PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDVOICE)) {
            target.needVoice();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_NEEDVOICE)) {
            target.onWhy(new HomeFragmentPermissionsDispatcher.NeedVoicePermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_NEEDVOICE, 29);
        }

    }

    /**
     * The fragment must call this from its own permission-result callback. grantResults has one
     * entry per requested permission, and verifyPermissions passes only if all of them are
     * granted. Any code other than 27, 28 or 29 matches no case and does nothing.
     */
    static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case 27:
            // For apps targeting below API 23, the current permission state decides. If either
            // location permission is missing, locationCancel runs and grantResults is not
            // examined.
            if(PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATIONNEED)) {
                target.locationCancel();
                break;
            }

            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.locationNeed();
            } else {
                target.locationCancel();
            }
            break;
        case 28:
            // Either a missing permission under a target below 23 or any denied entry in
            // grantResults ends this case without calling the fragment. Only a full grant reaches
            // downloadNeed.
            if((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADNEED) || !PermissionUtils.verifyPermissions(grantResults))) {
                break;
            }

            target.downloadNeed();
            break;
        case 29:
            if((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDVOICE) || !PermissionUtils.verifyPermissions(grantResults))) {
                break;
            }

            // This is the last case, so no break is needed after needVoice.
            target.needVoice();
        }

    }

    /**
     * This object is passed to the fragment's rationale method. The fragment is held weakly, so a
     * pending rationale does not keep a discarded fragment reachable, and proceed does nothing
     * once it has been collected.
     */
    private static final class NeedVoicePermissionRequest implements PermissionRequest {
        private final WeakReference<HomeFragment> weakTarget;

        private NeedVoicePermissionRequest(HomeFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        /**
         * This re-issues the microphone request with code 29, so its result returns through
         * onRequestPermissionsResult just like a direct request.
         */
        public void proceed() {
            HomeFragment target = this.weakTarget.get();
            if(target != null) {
                target.requestPermissions(HomeFragmentPermissionsDispatcher.PERMISSION_NEEDVOICE, 29);
            }

        }

        /**
         * Declining the microphone rationale makes no call back to the fragment.
         */
        public void cancel() {
        }
    }

    private static final class DownloadNeedPermissionRequest implements PermissionRequest {
        private final WeakReference<HomeFragment> weakTarget;

        private DownloadNeedPermissionRequest(HomeFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            HomeFragment target = this.weakTarget.get();
            if(target != null) {
                target.requestPermissions(HomeFragmentPermissionsDispatcher.PERMISSION_DOWNLOADNEED, 28);
            }

        }

        /**
         * Declining the storage rationale makes no call back to the fragment.
         */
        public void cancel() {
        }
    }

    private static final class LocationNeedPermissionRequest implements PermissionRequest {
        private final WeakReference<HomeFragment> weakTarget;

        private LocationNeedPermissionRequest(HomeFragment target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            HomeFragment target = this.weakTarget.get();
            if(target != null) {
                target.requestPermissions(HomeFragmentPermissionsDispatcher.PERMISSION_LOCATIONNEED, 27);
            }

        }

        /**
         * Declining the location rationale reports through locationCancel, the same callback used
         * when the location result is a denial.
         */
        public void cancel() {
            HomeFragment target = this.weakTarget.get();
            if(target != null) {
                target.locationCancel();
            }

        }
    }
}
