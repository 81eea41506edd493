/*
 * Runs four ChatActivity features only after their Android permissions are in place. Each
 * *WithCheck method calls the feature directly when it may, asks the activity to explain itself
 * when the system wants a rationale, and otherwise starts a request. The activity must forward its
 * onRequestPermissionsResult and onActivityResult calls here, where the request code selects the
 * feature and the outcome calls either its start method or its denied method. Write-settings
 * access uses the system settings screen instead of the permission dialog, so its result arrives
 * through onActivityResult instead of the permission callback.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ChatActivityPermissionsDispatcher {
  /**
   * Request codes 3 to 6 are the only link between a request and its callback, so they must not
   * clash with other request codes the activity uses.
   */
  private static final int REQUEST_ALERTNEED = 3;

  private static final int REQUEST_AUDIOSTART = 4;

  private static final int REQUEST_CAMERASTART = 5;

  private static final int REQUEST_PICTURESTART = 6;

  /**
   * WRITE_SETTINGS cannot be granted through the runtime permission dialog, which is why this
   * feature has its own settings-screen flow.
   */
  private static final String[] PERMISSION_ALERTNEED = new String[] {"android.permission.WRITE_SETTINGS"};

  /**
   * hasSelfPermissions returns true only when every permission in the array is granted, so audio
   * needs all three.
   */
  private static final String[] PERMISSION_AUDIOSTART = new String[] {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_CAMERASTART = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_PICTURESTART = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Only static helpers live here, so no instance is ever made.
   */
  private ChatActivityPermissionsDispatcher() {
  }

  static void alertNeedWithCheck(@NonNull ChatActivity target) {
    // Either check is enough: the permission may already be held, or the user may have turned on
    // write access on the system settings screen.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ALERTNEED) || Settings.System.canWrite(target)) {
      target.alertNeed();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ALERTNEED)) {
      target.alertWhy(new ChatActivityAlertNeedPermissionRequest(target));
    } else {
        // The package URI opens the settings page for this app only, and REQUEST_ALERTNEED ties
        // the return to onActivityResult.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + target.getPackageName()));
        target.startActivityForResult(intent, REQUEST_ALERTNEED);
    }
  }

  static void audioStartWithCheck(@NonNull ChatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIOSTART)) {
      target.audioStart();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AUDIOSTART)) {
        // The activity shows its explanation and later calls proceed or cancel on the request
        // object it receives.
        target.audioWhy(new ChatActivityAudioStartPermissionRequest(target));
      } else {
        // The answer comes back through onRequestPermissionsResult with code 4.
        ActivityCompat.requestPermissions(target, PERMISSION_AUDIOSTART, REQUEST_AUDIOSTART);
      }
    }
  }

  static void cameraStartWithCheck(@NonNull ChatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERASTART)) {
      target.cameraStart();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CAMERASTART)) {
        target.cameraWhy(new ChatActivityCameraStartPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CAMERASTART, REQUEST_CAMERASTART);
      }
    }
  }

  static void pictureStartWithCheck(@NonNull ChatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICTURESTART)) {
      target.pictureStart();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PICTURESTART)) {
        target.pictureWhy(new ChatActivityPictureStartPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_PICTURESTART, REQUEST_PICTURESTART);
      }
    }
  }

  /**
   * Unknown codes are ignored, including 3, whose result comes through onActivityResult instead.
   */
  static void onRequestPermissionsResult(@NonNull ChatActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AUDIOSTART:
        // When the target SDK is below 23 the grant results are not relied on; the permissions are
        // read again, and any missing one counts as a denial.
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIOSTART))) {
          target.audioDenied();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.audioStart();
        } else {
          target.audioDenied();
        }
        break;
      case REQUEST_CAMERASTART:
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERASTART))) {
          target.cameraDenied();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.cameraStart();
        } else {
          target.cameraDenied();
        }
        break;
      case REQUEST_PICTURESTART:
        if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_PICTURESTART))) {
          target.pictureDenied();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pictureStart();
        } else {
          target.pictureDenied();
        }
        break;
      default:
        break;
    }
  }

  /**
   * The result code is not passed in, so the permission state is read again; if write access is
   * still off, nothing is called.
   */
  static void onActivityResult(@NonNull ChatActivity target, int requestCode) {
    switch (requestCode) {
      case REQUEST_ALERTNEED:
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ALERTNEED) || Settings.System.canWrite(target)) {
          target.alertNeed();
        }
        break;
      default:
        break;
    }
  }

  /**
   * A weak reference stops a pending request, held by an explanation dialog, from keeping a
   * destroyed activity alive; once the activity is gone, proceed and cancel do nothing.
   */
  private static final class ChatActivityAudioStartPermissionRequest implements PermissionRequest {
    private final WeakReference<ChatActivity> weakTarget;

    private ChatActivityAudioStartPermissionRequest(ChatActivity target) {
      this.weakTarget = new WeakReference<ChatActivity>(target);
    }

    @Override
    public void proceed() {
      ChatActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the same code as a direct request, so the answer takes the same route through
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_AUDIOSTART, REQUEST_AUDIOSTART);
    }

    @Override
    public void cancel() {
      ChatActivity target = weakTarget.get();
      if (target == null) return;
      // Declining the explanation is treated the same as refusing the permission.
      target.audioDenied();
    }
  }

  private static final class ChatActivityCameraStartPermissionRequest implements PermissionRequest {
    private final WeakReference<ChatActivity> weakTarget;

    private ChatActivityCameraStartPermissionRequest(ChatActivity target) {
      this.weakTarget = new WeakReference<ChatActivity>(target);
    }

    @Override
    public void proceed() {
      ChatActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CAMERASTART, REQUEST_CAMERASTART);
    }

    @Override
    public void cancel() {
      ChatActivity target = weakTarget.get();
      if (target == null) return;
      target.cameraDenied();
    }
  }

  private static final class ChatActivityPictureStartPermissionRequest implements PermissionRequest {
    private final WeakReference<ChatActivity> weakTarget;

    private ChatActivityPictureStartPermissionRequest(ChatActivity target) {
      this.weakTarget = new WeakReference<ChatActivity>(target);
    }

    @Override
    public void proceed() {
      ChatActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PICTURESTART, REQUEST_PICTURESTART);
    }

    @Override
    public void cancel() {
      ChatActivity target = weakTarget.get();
      if (target == null) return;
      target.pictureDenied();
    }
  }

  /**
   * Here proceed opens the settings screen instead of requesting a permission.
   */
  private static final class ChatActivityAlertNeedPermissionRequest implements PermissionRequest {
    private final WeakReference<ChatActivity> weakTarget;

    private ChatActivityAlertNeedPermissionRequest(ChatActivity target) {
      this.weakTarget = new WeakReference<ChatActivity>(target);
    }

    @Override
    public void proceed() {
      ChatActivity target = weakTarget.get();
      if (target == null) return;
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + target.getPackageName()));
        target.startActivityForResult(intent, REQUEST_ALERTNEED);
    }

    @Override
    public void cancel() {
    }
  }
}
