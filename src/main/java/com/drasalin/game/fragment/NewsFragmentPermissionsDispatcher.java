package com.drasalin.game.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class NewsFragmentPermissionsDispatcher {
    private static final int REQUEST_LOACATIONNEED = 30;

    private static final String[] PERMISSION_LOACATIONNEED = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private NewsFragmentPermissionsDispatcher() {
    }

    static void loacationNeedWithCheck(NewsFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOACATIONNEED)) {
            target.loacationNeed();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_LOACATIONNEED)) {
                target.locationWhy(new LoacationNeedPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_LOACATIONNEED, REQUEST_LOACATIONNEED);
            }
        }
    }

    static void onRequestPermissionsResult(NewsFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOACATIONNEED:
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOACATIONNEED)) {
                    target.locationCancel();
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.loacationNeed();
                } else {
                    target.locationCancel();
                }
                break;
            default:
                break;
        }
    }

    private static final class LoacationNeedPermissionRequest implements PermissionRequest {
        private final WeakReference<NewsFragment> weakTarget;

        private LoacationNeedPermissionRequest(NewsFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            NewsFragment target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(NewsFragmentPermissionsDispatcher.PERMISSION_LOACATIONNEED, REQUEST_LOACATIONNEED);
            }

        }

        @Override
        public void cancel() {
            NewsFragment target = this.weakTarget.get();
            if (target != null) {
                target.locationCancel();
            }

        }
    }
}
