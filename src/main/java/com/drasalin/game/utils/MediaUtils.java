/*
 * Requests or gives up transient audio focus on the music stream and reports whether the system
 * answered with REQUEST_GRANTED.
 */
package com.drasalin.game.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;

public class MediaUtils {
    /**
     * Throwing blocks instantiation even through reflection, so the class holds only static
     * methods.
     */
    private MediaUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    @TargetApi(8)
    public static boolean muteAudioFocus(Context context, boolean bMute) {

        boolean focusGranted = false;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (bMute) {
            // With no listener, the caller is not told when focus is later lost.
            int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            focusGranted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            // Abandoning also returns REQUEST_GRANTED on success, so true here means the focus was
            // released.
            int result = am.abandonAudioFocus(null);
            focusGranted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        return focusGranted;
    }
}
