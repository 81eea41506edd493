/*
 * Runs JiNengDetailActicity.audioNeeds only once the audio recording and storage permissions are
 * held. audioNeedsWithCheck runs it at once if every permission is already granted, and otherwise
 * lets audioWhy continue or asks the system directly with request code 10. The activity forwards
 * the system's answer to onRequestPermissionsResult, which runs audioNeeds if every permission was
 * granted.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class JiNengDetailActicityPermissionsDispatcher {
    private static final String[] PERMISSION_AUDIONEEDS = new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_AUDIONEEDS = 10;

    private JiNengDetailActicityPermissionsDispatcher() {
    }

    static void audioNeedsWithCheck(JiNengDetailActicity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIONEEDS)) {
            target.audioNeeds();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AUDIONEEDS)) {
            target.audioWhy(new JiNengDetailActicityPermissionsDispatcher.AudioNeedsPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
        }
    }

    static void onRequestPermissionsResult(JiNengDetailActicity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_AUDIONEEDS:
                // With a target SDK below 23, the result is ignored unless the permissions are
                // actually held.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIONEEDS)) {
                    return;
                }

                // Proceeds only if every entry in grantResults is a grant.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.audioNeeds();
                }
            default:
        }
    }

    private static final class AudioNeedsPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending request does not keep a destroyed activity alive; proceed does
         * nothing once it is gone.
         */
        private final WeakReference<JiNengDetailActicity> weakTarget;

        private AudioNeedsPermissionRequest(JiNengDetailActicity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        public void proceed() {
            JiNengDetailActicity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
            }

        }

        /**
         * Does nothing, so a cancelled rationale leaves the clip unplayed.
         */
        public void cancel() {
        }
    }
}
