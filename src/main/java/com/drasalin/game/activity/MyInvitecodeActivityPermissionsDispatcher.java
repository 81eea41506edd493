/*
 * Gates MyInvitecodeActivity.onNeedsPermission behind the two storage permissions. If both are
 * held, it calls the method directly. Otherwise it either gives onShowWhy a request object whose
 * proceed() asks the system, or asks the system itself with request code 11. The activity forwards
 * the system's answer to onRequestPermissionsResult, which calls onNeedsPermission only when the
 * grant checks pass.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyInvitecodeActivityPermissionsDispatcher {
  /**
   * Links the request made in this class to the result the activity forwards; other codes are
   * ignored.
   */
  private static final int REQUEST_ONNEEDSPERMISSION = 11;

  private static final String[] PERMISSION_ONNEEDSPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MyInvitecodeActivityPermissionsDispatcher() {
  }

  static void onNeedsPermissionWithCheck(MyInvitecodeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDSPERMISSION)) {
      target.onNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDSPERMISSION)) {
        target.onShowWhy(new OnNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(MyInvitecodeActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEEDSPERMISSION:
      // With target SDK below 23 and the permissions still not held, the method is not called even
      // if the grant results look positive; otherwise verifyPermissions must accept the results.
      if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDSPERMISSION)) && PermissionUtils.verifyPermissions(grantResults)) {
            target.onNeedsPermission();
          } 
        break;
      default:
        break;
    }
  }

  private static final class OnNeedsPermissionPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending rationale request from holding the activity; proceed does
     * nothing once the activity has been collected.
     */
    private final WeakReference<MyInvitecodeActivity> weakTarget;

    private OnNeedsPermissionPermissionRequest(MyInvitecodeActivity target) {
      this.weakTarget = new WeakReference<MyInvitecodeActivity>(target);
    }

    @Override
    public void proceed() {
      MyInvitecodeActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }
}
