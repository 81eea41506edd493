/*
 * Runs audioStart only when RECORD_AUDIO and READ_EXTERNAL_STORAGE are held. Otherwise
 * audioStartWithCheck hands the fragment a rationale request, or asks the system directly. The
 * fragment forwards the system's answer to onRequestPermissionsResult, which calls audioStart
 * again if the grant succeeded.
 */
package com.drasalin.game.fragment.personalhomepage;

import android.Manifest;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonalDataFragmentPermissionsDispatcher {
  /**
   * Code passed with the system request; onRequestPermissionsResult ignores any other code.
   */
  private static final int REQUEST_AUDIOSTART = 31;

  private static final String[] PERMISSION_AUDIOSTART = new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};

  private PersonalDataFragmentPermissionsDispatcher() {
  }

  static void audioStartWithCheck(@NonNull PersonalDataFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_AUDIOSTART)) {
      target.audioStart();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_AUDIOSTART)) {
        target.audioWhy(new AudioStartPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_AUDIOSTART, REQUEST_AUDIOSTART);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull PersonalDataFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_AUDIOSTART:
      // Below target SDK 23 the grant results cannot be relied on, so only the actual held check
      // decides; without it, nothing plays.
      if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_AUDIOSTART)) {
      return;
      }
        // audioStart runs only if every requested permission was granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.audioStart();
        }
        break;
      default:
        break;
    }
  }

  private static final class AudioStartPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a pending request does not keep the fragment alive; if it has been collected,
     * proceed does nothing.
     */
    private final WeakReference<PersonalDataFragment> weakTarget;

    private AudioStartPermissionRequest(PersonalDataFragment target) {
      this.weakTarget = new WeakReference<PersonalDataFragment>(target);
    }

    @Override
    public void proceed() {
      PersonalDataFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_AUDIOSTART, REQUEST_AUDIOSTART);
    }

    @Override
    public void cancel() {
    }
  }
}
