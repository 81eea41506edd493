/*
 * Runs the activity's recording action only once both the record-audio and external-storage
 * permissions are held. audioRecordWithCheck calls audioRecord straight away when both are
 * granted. Otherwise it lets the activity show a rationale through audioWhy, or it asks the system
 * directly. The activity must forward its permission-result callback to
 * onRequestPermissionsResult, which matches the answer by request code 0 and then starts
 * recording.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AudioRecordActivityPermissionsDispatcher {
    private static final int REQUEST_AUDIORECORD = 0;
    private static final String[] PERMISSION_AUDIORECORD = new String[]{"android.permission.RECORD_AUDIO", "android.permission" +
            ".WRITE_EXTERNAL_STORAGE"};

    private AudioRecordActivityPermissionsDispatcher() {
    }

    static void audioRecordWithCheck(AudioRecordActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIORECORD)) {
            target.audioRecord();
        } else {
            // True when the user has refused before, so the activity gets a request object and
            // decides whether to proceed.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AUDIORECORD)) {
                target.audioWhy(new AudioRecordActivityPermissionsDispatcher.AudioRecordPermissionRequest
                        (target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_AUDIORECORD, REQUEST_AUDIORECORD);
            }

        }
    }

    static void onRequestPermissionsResult(AudioRecordActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_AUDIORECORD:
                // On apps targeting below API 23 the result array may not reflect reality, so a
                // missing permission is rechecked directly and the call ends without recording.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils
                        .hasSelfPermissions(target, PERMISSION_AUDIORECORD)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.audioRecord();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Held by the activity while it shows the rationale. The weak reference keeps it from pinning
     * a finished activity in memory.
     */
    private static final class AudioRecordPermissionRequest implements PermissionRequest {
        private final WeakReference<AudioRecordActivity> weakTarget;

        private AudioRecordPermissionRequest(AudioRecordActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AudioRecordActivity target = this.weakTarget.get();
            if (target != null) {
                // Uses the literal 0, which equals REQUEST_AUDIORECORD, so the answer is routed
                // back through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(target, PERMISSION_AUDIORECORD, 0);
            }

        }

        /**
         * Declining the rationale does nothing here, so audioRecord is simply not called.
         */
        @Override
        public void cancel() {
        }
    }
}
