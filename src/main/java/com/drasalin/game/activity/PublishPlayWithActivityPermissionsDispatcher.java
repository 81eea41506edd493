/*
 * Gates four activity actions (audio, camera, photo, location) behind Android runtime permissions.
 * Each ...WithCheck method runs the action at once if every permission in its group is held.
 * Otherwise it either hands the activity a request object to show a rationale, or asks the system
 * directly with that group's request code. The activity must forward its
 * onRequestPermissionsResult here, where the code picks the group and runs either the action or
 * its cancel callback. The nested request classes let a rationale prompt continue or abandon the
 * request later without keeping the activity alive.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PublishPlayWithActivityPermissionsDispatcher {
  /**
   * Request codes 9 to 12 identify which group a result belongs to. They must stay distinct from
   * any other codes the activity passes to requestPermissions.
   */
  private static final int REQUEST_AUDIONEEDS = 9;

  private static final int REQUEST_CAMERANEED = 10;

  private static final int REQUEST_PHOTONEED = 11;

  private static final int REQUEST_LOCATIONNEED = 12;

  /**
   * All three permissions in a group must be held for the action to run directly; one missing
   * permission sends the flow to the rationale or request path.
   */
  private static final String[] PERMISSION_AUDIONEEDS = new String[] {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_CAMERANEED = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_PHOTONEED = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_LOCATIONNEED = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private PublishPlayWithActivityPermissionsDispatcher() {
  }

  /**
   * Example: storage is granted but RECORD_AUDIO is not, so hasSelfPermissions fails. Either
   * audioWhy gets a request object when a rationale is due, or the system dialog opens with code
   * 9. audioNeeds then runs only from the result callback.
   */
  static void audioNeedsWithCheck(PublishPlayWithActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIONEEDS)) {
      target.audioNeeds();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AUDIONEEDS)) {
        target.audioWhy(new AudioNeedsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
      }
    }
  }

  /**
   * This follows the same three-way choice as the audio case, using the camera group and code 10.
   */
  static void cameraNeedWithCheck(PublishPlayWithActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERANEED)) {
      target.cameraNeed();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERANEED)) {
        target.cameraWhy(new CameraNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CAMERANEED, REQUEST_CAMERANEED);
      }
    }
  }

  static void photoNeedWithCheck(PublishPlayWithActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTONEED)) {
      target.photoNeed();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTONEED)) {
        target.photoWhy(new PhotoNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PHOTONEED, REQUEST_PHOTONEED);
      }
    }
  }

  /**
   * The location group includes both fine and coarse location, so the action runs directly only
   * when both are held.
   */
  static void locationNeedWithCheck(PublishPlayWithActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONNEED)) {
      target.locationNeed();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATIONNEED)) {
        target.locationWhy(new LocationNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONNEED, REQUEST_LOCATIONNEED);
      }
    }
  }

  /**
   * grantResults lines up with the permissions of the matching request. Unknown codes fall to
   * default and are ignored, so the activity can pass every result here.
   */
  static void onRequestPermissionsResult(PublishPlayWithActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AUDIONEEDS:
        // For an app targeting below API 23, grantResults is not consulted. The held permissions
        // are checked again instead, and if any is still missing, audioCancel runs.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIONEEDS))) {
          target.audioCancel();
        }
        else {
          // verifyPermissions needs every entry granted: granting RECORD_AUDIO but denying
          // WRITE_EXTERNAL_STORAGE leads to audioCancel.
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.audioNeeds();
          } else {
            target.audioCancel();
          }
        }
        break;
      case REQUEST_CAMERANEED:
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERANEED))) {
          target.cameraCancel();
        }
        else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.cameraNeed();
          } else {
            target.cameraCancel();
          }
        }
        break;
      case REQUEST_PHOTONEED:
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTONEED))) {
          target.photoCancel();
        }
        else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.photoNeed();
          } else {
            target.photoCancel();
          }
        }
        break;
      case REQUEST_LOCATIONNEED:
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONNEED))) {
          target.locationCancel();
        }
        else {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            target.locationNeed();
          } else {
            target.locationCancel();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Handed to audioWhy so the activity can show a rationale and later call proceed or cancel.
   */
  private static final class AudioNeedsPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps the activity collectable if the rationale outlives it; proceed and
     * cancel then do nothing.
     */
    private final WeakReference<PublishPlayWithActivity> weakTarget;

    private AudioNeedsPermissionRequest(PublishPlayWithActivity target) {
      this.weakTarget = new WeakReference<PublishPlayWithActivity>(target);
    }

    @Override
    public void proceed() {
      PublishPlayWithActivity target = weakTarget.get();
      if (target == null) return;
      // Re-issues the system request with the same code, so the outcome arrives in
      // onRequestPermissionsResult just as a direct request's would.
      ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
    }

    @Override
    public void cancel() {
      PublishPlayWithActivity target = weakTarget.get();
      if (target == null) return;
      target.audioCancel();
    }
  }

  /**
   * The camera, photo and location classes follow the audio pattern, each with its own group, code
   * and cancel callback.
   */
  private static final class CameraNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<PublishPlayWithActivity> weakTarget;

    private CameraNeedPermissionRequest(PublishPlayWithActivity target) {
      this.weakTarget = new WeakReference<PublishPlayWithActivity>(target);
    }

    @Override
    public void proceed() {
      PublishPlayWithActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CAMERANEED, REQUEST_CAMERANEED);
    }

    @Override
    public void cancel() {
      PublishPlayWithActivity target = weakTarget.get();
      if (target == null) return;
      target.cameraCancel();
    }
  }

  private static final class PhotoNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<PublishPlayWithActivity> weakTarget;

    private PhotoNeedPermissionRequest(PublishPlayWithActivity target) {
      this.weakTarget = new WeakReference<PublishPlayWithActivity>(target);
    }

    @Override
    public void proceed() {
      PublishPlayWithActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PHOTONEED, REQUEST_PHOTONEED);
    }

    @Override
    public void cancel() {
      PublishPlayWithActivity target = weakTarget.get();
      if (target == null) return;
      target.photoCancel();
    }
  }

  private static final class LocationNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<PublishPlayWithActivity> weakTarget;

    private LocationNeedPermissionRequest(PublishPlayWithActivity target) {
      this.weakTarget = new WeakReference<PublishPlayWithActivity>(target);
    }

    @Override
    public void proceed() {
      PublishPlayWithActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONNEED, REQUEST_LOCATIONNEED);
    }

    @Override
    public void cancel() {
      PublishPlayWithActivity target = weakTarget.get();
      if (target == null) return;
      target.locationCancel();
    }
  }
}
