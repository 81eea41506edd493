/*
 * Runs FreeActivity's permission-gated audio playback. needAudioWithCheck calls needAudio at once
 * when both permissions are held. Otherwise it asks for them, directly or through audioWhy, and
 * onRequestPermissionsResult calls needAudio after the grant. The request code ties the result
 * back to this path.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FreeActivityPermissionsDispatcher {
    /**
     * Request code that matches the system result to this permission set.
     */
    private static final int REQUEST_NEEDAUDIO = 9;

    private static final String[] PERMISSION_NEEDAUDIO = new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private FreeActivityPermissionsDispatcher() {
    }

    static void needAudioWithCheck(FreeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDAUDIO)) {
            target.needAudio();
        } else {
            // When a rationale is due, the activity gets a request object and decides whether to
            // proceed. Otherwise the system dialog is shown directly.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDAUDIO)) {
                target.audioWhy(new NeedAudioPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDAUDIO, REQUEST_NEEDAUDIO);
            }
        }
    }

    static void onRequestPermissionsResult(FreeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDAUDIO:
                // On target SDKs below 23 with permissions still missing, the result is ignored
                // and playback does not start.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDAUDIO)) {
                    break;
                }

                // Playback starts only if verifyPermissions accepts the grant results.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needAudio();
                }
                break;
            default:
                break;
        }
    }

    private static final class NeedAudioPermissionRequest
            implements PermissionRequest {
        /**
         * A weak reference, so a pending request does not keep a destroyed activity alive. proceed
         * does nothing once it is gone.
         */
        private final WeakReference<FreeActivity> weakTarget;

        private NeedAudioPermissionRequest(FreeActivity target) {
            this.weakTarget = new WeakReference<FreeActivity>(target);
        }

        public void proceed() {
            FreeActivity target = this.weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target,
                    PERMISSION_NEEDAUDIO,
                    REQUEST_NEEDAUDIO);
        }

        public void cancel() {
        }
    }
}
