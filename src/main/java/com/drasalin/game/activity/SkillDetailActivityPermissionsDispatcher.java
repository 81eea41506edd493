/*
 * Guards audio playback in SkillDetailActivity behind three permissions. A check call runs
 * audioNeeds when all of them are held; otherwise it passes a rationale request to audioWhy or
 * asks the system directly. The permission result callback turns the answer into audioNeeds or
 * audioCancel.
 */
package com.drasalin.game.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SkillDetailActivityPermissionsDispatcher {
  /**
   * Tags the system request so onRequestPermissionsResult handles only this result; any other code
   * falls through to default.
   */
  private static final int REQUEST_AUDIONEEDS = 25;

  /**
   * audioNeeds runs only when every one of these three is granted.
   */
  private static final String[] PERMISSION_AUDIONEEDS = new String[] {"android.permission.RECORD_AUDIO","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

  private SkillDetailActivityPermissionsDispatcher() {
  }

  static void audioNeedsWithCheck(SkillDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIONEEDS)) {
      target.audioNeeds();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_AUDIONEEDS)) {
        // The request object lets the activity continue to the system prompt (proceed) or give up
        // (cancel).
        target.audioWhy(new AudioNeedsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
      }
    }
  }

  static void onRequestPermissionsResult(SkillDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AUDIONEEDS:
      // For a target SDK below 23 the grant array is not used; the permissions actually held are
      // checked instead.
      if ((PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_AUDIONEEDS))) {
        target.audioCancel();
      } else {
        // Every entry in grantResults must be granted; a single denial leads to audioCancel.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.audioNeeds();
        } else {
          target.audioCancel();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Keeps the activity through a WeakReference so a pending rationale does not hold a destroyed
   * screen; proceed and cancel do nothing once it has been collected.
   */
  private static final class AudioNeedsPermissionRequest implements PermissionRequest {
    private final WeakReference<SkillDetailActivity> weakTarget;

    private AudioNeedsPermissionRequest(SkillDetailActivity target) {
      this.weakTarget = new WeakReference<SkillDetailActivity>(target);
    }

    @Override
    public void proceed() {
      SkillDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_AUDIONEEDS, REQUEST_AUDIONEEDS);
    }

    @Override
    public void cancel() {
      SkillDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.audioCancel();
    }
  }
}
