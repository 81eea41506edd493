/*
 * Runs SettingActivity's downNeeds only when both external storage read and write permissions are
 * held. downNeedsWithCheck calls it at once if they are held. Otherwise, if a rationale should be
 * shown, it hands downWhy a request object so the activity can explain before the system prompt.
 * In any other case it asks the system directly. The system's answer must be passed into
 * onRequestPermissionsResult from the activity, and it ends in downNeeds or downCancel. Request
 * code 22 links the two halves.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SettingActivityPermissionsDispatcher {
  /**
   * Used by every request path; onRequestPermissionsResult ignores any other code.
   */
  private static final int REQUEST_DOWNNEEDS = 22;

  private static final String[] PERMISSION_DOWNNEEDS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SettingActivityPermissionsDispatcher() {
  }

  static void downNeedsWithCheck(SettingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNNEEDS)) {
      target.downNeeds();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOWNNEEDS)) {
      target.downWhy(new DownNeedsPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNNEEDS, REQUEST_DOWNNEEDS);
    }
  }

  static void onRequestPermissionsResult(SettingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOWNNEEDS:
        // Below target SDK 23, the held permissions are checked directly instead of trusting
        // grantResults: if either is missing, the outcome is downCancel whatever the array says.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNNEEDS)) {
          target.downCancel();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downNeeds();
        } else {
          target.downCancel();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Holds the activity weakly so a pending rationale request does not keep it alive; if it has
   * been collected, proceed and cancel do nothing.
   */
  private static final class DownNeedsPermissionRequest implements PermissionRequest {
    private final WeakReference<SettingActivity> weakTarget;

    private DownNeedsPermissionRequest(SettingActivity target) {
      this.weakTarget = new WeakReference<SettingActivity>(target);
    }

    @Override
    public void proceed() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNNEEDS, REQUEST_DOWNNEEDS);
    }

    @Override
    public void cancel() {
      SettingActivity target = weakTarget.get();
      if (target == null) return;
      target.downCancel();
    }
  }
}
