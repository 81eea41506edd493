/*
 * Gates ReportActivity's photoNeed and cameraNeed behind Android runtime permissions. Each
 * WithCheck method calls the target directly when it already holds every permission in its set.
 * Otherwise it either passes the activity a PermissionRequest through its rationale hook or asks
 * the system, with request code 19 for storage or 20 for camera. The activity forwards its
 * permission results to onRequestPermissionsResult, which uses the code to choose between the need
 * and cancel method of the matching pair.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ReportActivityPermissionsDispatcher {
  /**
   * onRequestPermissionsResult matches on these two codes to choose the photo or camera path; any
   * other code reaches the default branch and is ignored.
   */
  private static final int REQUEST_PHOTONEED = 19;

  private static final int REQUEST_CAMERANEED = 20;

  private static final String[] PERMISSION_PHOTONEED = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * The camera set also includes both storage permissions, so all three must be held before
   * cameraNeed runs.
   */
  private static final String[] PERMISSION_CAMERANEED = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ReportActivityPermissionsDispatcher() {
  }

  static void photoNeedWithCheck(ReportActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTONEED)) {
      target.photoNeed();
    } else {
      // When the system says a rationale should be shown, the activity receives a request object
      // and decides whether to proceed; ReportActivity always proceeds.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHOTONEED)) {
        target.photoWhy(new PhotoNeedPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PHOTONEED, REQUEST_PHOTONEED);
      }
    }
  }

  static void cameraNeedWithCheck(ReportActivity target) {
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

  static void onRequestPermissionsResult(ReportActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PHOTONEED:
      // For apps targeting below API 23, the actual permission state is checked instead of
      // grantResults, and a missing permission cancels.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PHOTONEED)) {
        target.photoCancel();
        return;
      }
      // Every entry in grantResults must be granted for photoNeed to run; otherwise photoCancel is
      // called.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.photoNeed();
      } else {
        target.photoCancel();
      }
      break;
      case REQUEST_CAMERANEED:
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERANEED)) {
        target.cameraCancel();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.cameraNeed();
      } else {
        target.cameraCancel();
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly so a pending request does not keep a destroyed activity alive;
   * proceed and cancel do nothing once it has been collected.
   */
  private static final class PhotoNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<ReportActivity> weakTarget;

    private PhotoNeedPermissionRequest(ReportActivity target) {
      this.weakTarget = new WeakReference<ReportActivity>(target);
    }

    @Override
    public void proceed() {
      ReportActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the same request code as photoNeedWithCheck so the result comes back through the
      // REQUEST_PHOTONEED branch.
      ActivityCompat.requestPermissions(target, PERMISSION_PHOTONEED, REQUEST_PHOTONEED);
    }

    @Override
    public void cancel() {
      ReportActivity target = weakTarget.get();
      if (target == null) return;
      target.photoCancel();
    }
  }

  private static final class CameraNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<ReportActivity> weakTarget;

    private CameraNeedPermissionRequest(ReportActivity target) {
      this.weakTarget = new WeakReference<ReportActivity>(target);
    }

    @Override
    public void proceed() {
      ReportActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the camera request code so the result comes back through the REQUEST_CAMERANEED
      // branch.
      ActivityCompat.requestPermissions(target, PERMISSION_CAMERANEED, REQUEST_CAMERANEED);
    }

    @Override
    public void cancel() {
      ReportActivity target = weakTarget.get();
      if (target == null) return;
      target.cameraCancel();
    }
  }
}
