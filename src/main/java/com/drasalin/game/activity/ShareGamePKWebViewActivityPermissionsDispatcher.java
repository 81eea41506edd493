/*
 * Decides how ShareGamePKWebViewActivity reaches onNeedsPermission. If both storage permissions
 * are held it calls it directly; if a rationale is due it hands the activity's onWhy a request
 * object; otherwise it asks the system. The system's answer comes back through
 * onRequestPermissionsResult, matched by the shared request code.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ShareGamePKWebViewActivityPermissionsDispatcher {
  /**
   * Request code used by both requestPermissions calls and matched in onRequestPermissionsResult;
   * results with any other code are ignored.
   */
  private static final int REQUEST_ONNEEDSPERMISSION = 23;

  private static final String[] PERMISSION_ONNEEDSPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ShareGamePKWebViewActivityPermissionsDispatcher() {
  }

  static void onNeedsPermissionWithCheck(ShareGamePKWebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONNEEDSPERMISSION)) {
      target.onNeedsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONNEEDSPERMISSION)) {
        target.onWhy(new OnNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(ShareGamePKWebViewActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONNEEDSPERMISSION:
      // Calls onNeedsPermission only when the grant results verify as granted, and never when the
      // app targets an SDK below 23 while the permissions are still missing.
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
     * Weak so a pending rationale request does not keep a destroyed activity alive; proceed does
     * nothing once the activity is collected.
     */
    private final WeakReference<ShareGamePKWebViewActivity> weakTarget;

    private OnNeedsPermissionPermissionRequest(ShareGamePKWebViewActivity target) {
      this.weakTarget = new WeakReference<ShareGamePKWebViewActivity>(target);
    }

    @Override
    public void proceed() {
      ShareGamePKWebViewActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION);
    }

    @Override
    public void cancel() {
    }
  }
}
