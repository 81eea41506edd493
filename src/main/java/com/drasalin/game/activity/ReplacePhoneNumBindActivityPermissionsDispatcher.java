/*
 * Runs onHasSms on the activity once the three SMS and contacts permissions are held, and asks the
 * system for them when they are not. onHasSmsWithCheck starts the flow and
 * onRequestPermissionsResult finishes it with the system's answer. Both use the same request code
 * to match the request with its result.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ReplacePhoneNumBindActivityPermissionsDispatcher {
  /**
   * This must be the code the activity's result callback receives; results with any other code are
   * ignored.
   */
  private static final int REQUEST_ONHASSMS = 18;

  private static final String[] PERMISSION_ONHASSMS = new String[] {"android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_CONTACTS"};

  private ReplacePhoneNumBindActivityPermissionsDispatcher() {
  }

  static void onHasSmsWithCheck(ReplacePhoneNumBindActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONHASSMS)) {
      target.onHasSms();
    } else {
      // When a rationale is due, the activity's onWhySms decides what happens; it receives a
      // request object whose proceed() asks for the permissions.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONHASSMS)) {
        target.onWhySms(new OnHasSmsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ONHASSMS, REQUEST_ONHASSMS);
      }
    }
  }

  static void onRequestPermissionsResult(ReplacePhoneNumBindActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONHASSMS:
        // For apps targeting below SDK 23, the permissions actually held are checked first, and
        // the method returns early if any is missing, before grantResults is read.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_ONHASSMS)) {
          return;
        }
        // onHasSms runs only when every entry in grantResults is granted; a denial does nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onHasSms();
        }
        break;
      default:
        break;
    }
  }

  private static final class OnHasSmsPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep a closed activity in memory; proceed() does
     * nothing once the activity has been collected.
     */
    private final WeakReference<ReplacePhoneNumBindActivity> weakTarget;

    private OnHasSmsPermissionRequest(ReplacePhoneNumBindActivity target) {
      this.weakTarget = new WeakReference<ReplacePhoneNumBindActivity>(target);
    }

    @Override
    public void proceed() {
      ReplacePhoneNumBindActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ONHASSMS, REQUEST_ONHASSMS);
    }

    @Override
    public void cancel() {
    }
  }
}
