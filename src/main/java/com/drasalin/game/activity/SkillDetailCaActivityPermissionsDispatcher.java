/*
 * Decides whether the activity's audio feature may run, based on the record-audio, read-storage
 * and write-storage permissions. audioNeedsWithCheck runs audioNeeds at once when all three are
 * granted. When a rationale should be shown, it hands the activity a PermissionRequest through
 * audioWhy; otherwise it asks the system directly. The activity must forward its permission
 * results to onRequestPermissionsResult, which ends in either audioNeeds or audioCancel.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SkillDetailCaActivityPermissionsDispatcher {
    /**
     * Request code that ties the system's answer back to this check; results under any other code
     * fall through the switch untouched.
     */
    private static final int REQUEST_AUDIONEEDS = 26;

    private static final String[] PERMISSION_AUDIONEEDS = new String[]{"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private SkillDetailCaActivityPermissionsDispatcher() {
    }

    static void audioNeedsWithCheck(final SkillDetailCaActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIONEEDS)) {
            target.audioNeeds();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AUDIONEEDS)) {
            // The activity shows its explanation and then calls proceed or cancel on this request
            // to continue.
            target.audioWhy(new AudioNeedsPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
        }
    }

    static void onRequestPermissionsResult(final SkillDetailCaActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_AUDIONEEDS:
                // Below target SDK 23 the grant results are not relied on, so the actual
                // permission state is checked instead, and any missing permission cancels.
                if(PermissionUtils.getTargetSdkVersion(target)<23 && !PermissionUtils.hasSelfPermissions(target,PERMISSION_AUDIONEEDS)){
                    target.audioCancel();
                    break;
                }

                // Runs the audio feature only when the grant results report every requested
                // permission as granted; any denial leads to audioCancel.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.audioNeeds();
                } else {
                    target.audioCancel();

                }
                break;
            default:
                break;
        }
    }

    private static final class AudioNeedsPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; once the
         * activity is collected, proceed and cancel do nothing.
         */
        private final WeakReference<SkillDetailCaActivity> weakTarget;

        private AudioNeedsPermissionRequest(SkillDetailCaActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SkillDetailCaActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
            }

        }

        @Override
        public void cancel() {
            SkillDetailCaActivity target = this.weakTarget.get();
            if (target != null) {
                target.audioCancel();
            }

        }
    }
}
