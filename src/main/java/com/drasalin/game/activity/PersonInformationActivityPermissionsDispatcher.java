/*
 * Runs three groups of runtime-permission checks for PersonInformationActivity: audio, camera and
 * photo. Each *WithCheck method calls the matching *Needs action at once when every permission in
 * its group is granted. Otherwise it either gives the activity a PermissionRequest object through
 * the *Why rationale hook or asks the system directly. The system's answer has to be passed back
 * through onRequestPermissionsResult, which maps the request code to its group and calls *Needs or
 * *Cancel. The rationale request objects keep only weak references, so a pending rationale cannot
 * keep the activity alive.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonInformationActivityPermissionsDispatcher {
  /**
   * The request codes are the only link between a request and its result; they must not clash with
   * other codes this activity passes to requestPermissions.
   */
  private static final int REQUEST_AUDIONEEDS = 6;

  private static final int REQUEST_CAMERANEEDS = 7;

  private static final int REQUEST_PHOTONEEDS = 8;

  /**
   * Every permission in a group must be granted before the action runs; READ_EXTERNAL_STORAGE
   * belongs to all three groups.
   */
  private static final String[] PERMISSION_AUDIONEEDS = new String[] {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_CAMERANEEDS = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_PHOTONEEDS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PersonInformationActivityPermissionsDispatcher() {
  }

  /**
   * Example: if both audio permissions are already granted, audioNeeds() runs right away with no
   * dialog. If one is missing and a rationale is due, audioWhy() receives a request object; its
   * proceed() asks again and its cancel() calls audioCancel().
   */
  static void audioNeedsWithCheck(PersonInformationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIONEEDS)) {
      target.audioNeeds();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AUDIONEEDS)) {
        target.audioWhy(new AudioNeedsPermissionRequest(target));
      } else {
        // This call only starts the request; the result arrives later through the activity's
        // onRequestPermissionsResult with code 6.
        ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
      }
    }
  }

  static void cameraNeedsWithCheck(PersonInformationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERANEEDS)) {
      target.cameraNeeds();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERANEEDS)) {
        target.cameraWhy(new CameraNeedsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CAMERANEEDS, REQUEST_CAMERANEEDS);
      }
    }
  }

  static void photoNeedsWithCheck(PersonInformationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTONEEDS)) {
      target.photoNeeds();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTONEEDS)) {
        target.photoWhy(new PhotoNeedsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PHOTONEEDS, REQUEST_PHOTONEEDS);
      }
    }
  }

  /**
   * grantResults holds one entry per requested permission, and verifyPermissions requires each
   * entry to be granted before the Needs action runs.
   */
  static void onRequestPermissionsResult(PersonInformationActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AUDIONEEDS:
      // For an app targeting SDK below 23, grantResults is not used to decide; the permission
      // state read now does, and if it is still missing the cancel path runs.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIONEEDS)) {
          target.audioCancel();
      } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.audioNeeds();
      } else {
          target.audioCancel();
      }
        break;
      case REQUEST_CAMERANEEDS:
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERANEEDS)) {
          target.cameraCancel();
      } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.cameraNeeds();
      } else {
          target.cameraCancel();
      }
        break;
      case REQUEST_PHOTONEEDS:
      // Only one outcome is handled here: photoNeeds() runs when both checks pass, and a refusal
      // ends with no callback to the activity.
      if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTONEEDS))
              && PermissionUtils.verifyPermissions(grantResults)) {
          target.photoNeeds();
      }
        break;
      // Codes this dispatcher did not issue are ignored, so the activity can pass every result
      // through here.
      default:
        break;
    }
  }

  /**
   * Handed to audioWhy(); if the activity has been collected before the user answers, proceed()
   * and cancel() return without doing anything.
   */
  private static final class AudioNeedsPermissionRequest implements PermissionRequest {
    private final WeakReference<PersonInformationActivity> weakTarget;

    private AudioNeedsPermissionRequest(PersonInformationActivity target) {
      this.weakTarget = new WeakReference<PersonInformationActivity>(target);
    }

    @Override
    public void proceed() {
      PersonInformationActivity target = weakTarget.get();
      if (target == null) return;
      // Asks again with the same code, so the answer goes through the REQUEST_AUDIONEEDS branch of
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
    }

    @Override
    public void cancel() {
      PersonInformationActivity target = weakTarget.get();
      if (target == null) return;
      target.audioCancel();
    }
  }

  private static final class CameraNeedsPermissionRequest implements PermissionRequest {
    private final WeakReference<PersonInformationActivity> weakTarget;

    private CameraNeedsPermissionRequest(PersonInformationActivity target) {
      this.weakTarget = new WeakReference<PersonInformationActivity>(target);
    }

    @Override
    public void proceed() {
      PersonInformationActivity target = weakTarget.get();
      if (target == null) return;
      // Reuses REQUEST_CAMERANEEDS, so a retry started from the rationale is handled exactly like
      // a direct request.
      ActivityCompat.requestPermissions(target, PERMISSION_CAMERANEEDS, REQUEST_CAMERANEEDS);
    }

    @Override
    public void cancel() {
      PersonInformationActivity target = weakTarget.get();
      if (target == null) return;
      target.cameraCancel();
    }
  }

  private static final class PhotoNeedsPermissionRequest implements PermissionRequest {
    private final WeakReference<PersonInformationActivity> weakTarget;

    private PhotoNeedsPermissionRequest(PersonInformationActivity target) {
      this.weakTarget = new WeakReference<PersonInformationActivity>(target);
    }

    @Override
    public void proceed() {
      PersonInformationActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PHOTONEEDS, REQUEST_PHOTONEEDS);
    }

    /**
     * Left empty: declining the photo rationale produces no callback, the same as a refused photo
     * request in onRequestPermissionsResult.
     */
    @Override
    public void cancel() {
    }
  }
}
