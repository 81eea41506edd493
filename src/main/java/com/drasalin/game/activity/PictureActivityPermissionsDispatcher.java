/*
 * Runs PictureActivity.saveImageToGallery only when both storage permissions are held. Otherwise
 * it asks for them and finishes the save from the permission result. saveImageToGalleryWithCheck
 * either calls straight through or stores a pending request in a static field and asks the system.
 * onRequestPermissionsResult, forwarded by the activity, grants the pending request when every
 * result is granted, then clears it. One pending save is held at a time, so a newer request
 * replaces an earlier one.
 */
package com.drasalin.game.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PictureActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult to recognize this permission prompt.
   */
  private static final int REQUEST_SAVEIMAGETOGALLERY = 12;

  private static final String[] PERMISSION_SAVEIMAGETOGALLERY = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static and shared across activity instances. The request inside holds the activity only
   * weakly.
   */
  private static GrantableRequest PENDING_SAVEIMAGETOGALLERY;

  private PictureActivityPermissionsDispatcher() {
  }

  static void saveImageToGalleryWithCheck(PictureActivity target, Context context, Bitmap bmp) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGETOGALLERY)) {
      target.saveImageToGallery(context, bmp);
    } else {
      PENDING_SAVEIMAGETOGALLERY = new SaveImageToGalleryPermissionRequest(target, context, bmp);
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGETOGALLERY, REQUEST_SAVEIMAGETOGALLERY);
    }
  }

  static void onRequestPermissionsResult(PictureActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEIMAGETOGALLERY:
        // On targets below API 23, the actual permission state is checked instead of the results.
        // If the permissions are still missing, this returns without granting or clearing the
        // pending request.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGETOGALLERY)) {
          break;
        }
        // verifyPermissions is true only when the results are non-empty and all granted.
        if (PermissionUtils.verifyPermissions(grantResults) && PENDING_SAVEIMAGETOGALLERY != null) {
          PENDING_SAVEIMAGETOGALLERY.grant();
        }
        // Cleared after both a grant and a denial, so the next result finds no stale request.
        PENDING_SAVEIMAGETOGALLERY = null;
        break;
      default:
        break;
    }
  }

  /**
   * Keeps the save arguments until the user answers the permission prompt.
   */
  private static final class SaveImageToGalleryPermissionRequest implements GrantableRequest {
    private final WeakReference<PictureActivity> weakTarget;

    private final Context context;

    private final Bitmap bmp;

    private SaveImageToGalleryPermissionRequest(PictureActivity target, Context context, Bitmap bmp) {
      this.weakTarget = new WeakReference<PictureActivity>(target);
      this.context = context;
      this.bmp = bmp;
    }

    @Override
    public void proceed() {
      PictureActivity target = weakTarget.get();
      // Nothing is done if the activity has already been garbage-collected.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGETOGALLERY, REQUEST_SAVEIMAGETOGALLERY);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void grant() {
      PictureActivity target = weakTarget.get();
      if (target == null) return;
      target.saveImageToGallery(context, bmp);
    }
  }
}
