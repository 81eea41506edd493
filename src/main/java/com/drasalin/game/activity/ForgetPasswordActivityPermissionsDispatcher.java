/*
 * Runs the runtime permission flow for ForgetPasswordActivity's onHasSMS, which needs the
 * READ_SMS, RECEIVE_SMS and READ_CONTACTS permissions. onHasSMSWithCheck calls it directly if all
 * three are held. Otherwise it goes through onWhySms or requests them with code 8.
 * onRequestPermissionsResult calls onHasSMS when the results for that code are all granted.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ForgetPasswordActivityPermissionsDispatcher {
  private static final String[] PERMISSION_ONHASSMS = new String[] {"android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_CONTACTS"};

  private static final int REQUEST_ONHASSMS = 8;

  private ForgetPasswordActivityPermissionsDispatcher() {
  }

  static void onHasSMSWithCheck(ForgetPasswordActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONHASSMS)) {
      target.onHasSMS();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONHASSMS)) {
        target.onWhySms(new OnHasSMSPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONHASSMS, REQUEST_ONHASSMS);
      }
    }
  }

  static void onRequestPermissionsResult(ForgetPasswordActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONHASSMS:
      // Even if every grant result passes, apps targeting SDK below 23 still skip onHasSMS unless
      // the permissions are actually held.
      if (!(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONHASSMS)) && PermissionUtils.verifyPermissions(grantResults)) {
        target.onHasSMS();
      }
      break;
    }
  }

  private static final class OnHasSMSPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding the activity alive; proceed does
     * nothing once it has been collected.
     */
    private final WeakReference<ForgetPasswordActivity> weakTarget;

    private OnHasSMSPermissionRequest(ForgetPasswordActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      ForgetPasswordActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONHASSMS, REQUEST_ONHASSMS);
    }

    @Override
    public void cancel() {
    }
  }
}
