/*
 * Decides whether SecurityCheckActivity.onHasSms may run by checking the SMS and contacts
 * permissions. If they are not held, it either goes through onWhySms or asks the system for them.
 * The system's answer comes back through onRequestPermissionsResult, which matches request code 21
 * and calls onHasSms only when all three permissions were granted.
 */
package com.drasalin.game.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SecurityCheckActivityPermissionsDispatcher {
  private static final int REQUEST_ONHASSMS = 21;

  private static final String[] PERMISSION_ONHASSMS = new String[]{
      "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_CONTACTS"};

  private SecurityCheckActivityPermissionsDispatcher() {
  }

  static void onHasSmsWithCheck(SecurityCheckActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONHASSMS)) {
      target.onHasSms();
    } else {
      // When a rationale is due, the activity decides through the request object whether to ask.
      // Otherwise the system dialog is shown directly.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONHASSMS)) {
        target.onWhySms(new OnHasSmsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONHASSMS, REQUEST_ONHASSMS);
      }
    }
  }

  static void onRequestPermissionsResult(SecurityCheckActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONHASSMS:
        // For apps that target versions below Android M, the grant results alone are not relied
        // on, so the actual permission state is checked again.
        if ((PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONHASSMS))
            || !PermissionUtils.verifyPermissions(grantResults)) {
          break;
        }
        target.onHasSms();
        break;
      default:
        break;
    }
  }

  private static final class OnHasSmsPermissionRequest implements PermissionRequest {
    /**
     * A weak reference lets the activity be collected while a rationale is pending, and proceed
     * then does nothing.
     */
    private final WeakReference<SecurityCheckActivity> weakTarget;

    private OnHasSmsPermissionRequest(SecurityCheckActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SecurityCheckActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONHASSMS, REQUEST_ONHASSMS);
    }

    @Override
    public void cancel() {
    }
  }
}
