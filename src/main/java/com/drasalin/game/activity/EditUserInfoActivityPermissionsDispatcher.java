/*
 * Runs EditUserInfoActivity.locationStart only once both fine and coarse location permissions are
 * held. locationStartWithCheck either calls it at once, hands the activity a request object
 * through locationWhy when a rationale should be shown, or asks the system directly. The activity
 * must pass its permission results into onRequestPermissionsResult, which starts location only
 * when the result carries this class's request code and the grants succeed.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class EditUserInfoActivityPermissionsDispatcher {
  /**
   * Sent with every request and matched on return. Another request in the activity using the same
   * number would be handled as a location result.
   */
  private static final int REQUEST_LOCATIONSTART = 7;

  private static final String[] PERMISSION_LOCATIONSTART = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private EditUserInfoActivityPermissionsDispatcher() {
  }

  static void locationStartWithCheck(EditUserInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONSTART)) {
      target.locationStart();
    } else {
      // A rationale is shown only when the platform says so. Otherwise the system dialog is
      // requested straight away.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATIONSTART)) {
        target.locationWhy(
            new LocationStartPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONSTART, REQUEST_LOCATIONSTART);
      }
    }
  }

  static void onRequestPermissionsResult(EditUserInfoActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATIONSTART:
      // When the app targets below API 23 and the permissions are not actually held, it returns
      // without starting location, whatever grantResults says.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONSTART)) {
        return;
      }
      // Location starts only when verifyPermissions accepts every entry in grantResults. A denial
      // just leaves it off.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.locationStart();
      }
      break;
      // Results for other request codes are ignored, so the activity can forward all of them here.
      default:
      break;
    }
  }

  /**
   * Passed to locationWhy so the activity's rationale UI can resume or drop the request later.
   */
  private static final class LocationStartPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a rationale dialog keeping this object does not keep a finished activity
     * alive.
     */
    private final WeakReference<EditUserInfoActivity> weakTarget;

    private LocationStartPermissionRequest(EditUserInfoActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      EditUserInfoActivity target = weakTarget.get();
      // If the activity has been collected, proceeding does nothing.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONSTART, REQUEST_LOCATIONSTART);
    }

    /**
     * Declining needs no action here: locationStart is simply never called.
     */
    @Override
    public void cancel() {
    }
  }
}
