/*
 * Plays voice clips through one static MediaPlayer that is kept across calls. Both play methods go
 * through reset(), which makes the player on first use and otherwise resets it, so starting a clip
 * stops the previous one. playSound prepares asynchronously and starts the clip from the prepared
 * callback, while playSoundFile prepares on the calling thread. pause() and resume() work through
 * the isPause flag, and release() frees the player so the next play builds a fresh one.
 */
package com.drasalin.game.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * One MediaPlayer for the app's voice clips: a new clip stops the one playing. Remote URLs are
 * prepared asynchronously, local files at once.
 */
public class MediaManager {

    private static final String TAG = "MediaManager";

    private static MediaPlayer mMediaPlayer;
    /**
     * True only between a pause() that found the player playing and the next resume(), reset() or
     * release().
     */
    private static boolean isPause;

    /**
     * Plays a voice clip from a URL or a local path.
     */
    public static void playSound(Context context, String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        MediaPlayer player = reset(onCompletionListener);
        try {
            // These schemes go through the Uri overload with the application context; anything
            // else is taken as a file path.
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("content://")
                    || url.startsWith("file://")) {
                player.setDataSource(context.getApplicationContext(), Uri.parse(url));
            } else {
                player.setDataSource(url);
            }
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // After release(), mMediaPlayer is null or a newer player, so a stale player
                    // that finishes preparing is not started.
                    if (mp == mMediaPlayer) {
                        mp.start();
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "playSound " + url, e);
        }
    }

    /**
     * Plays a local recording.
     */
    public static void playSoundFile(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        MediaPlayer player = reset(onCompletionListener);
        try {
            player.setDataSource(filePath);
            // prepare() blocks until the file is ready; a failure here or in setDataSource is only
            // logged and nothing plays.
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.e(TAG, "playSoundFile " + filePath, e);
        }
    }

    private static MediaPlayer reset(MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // A broken clip must not stay half-prepared: reset so the next one can play.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    // Returning false lets MediaPlayer call the completion listener too, so the
                    // caller still learns the clip ended.
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        isPause = false;
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        return mMediaPlayer;
    }

    public static void pause() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                isPause = true;
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "pause", e);
        }
    }

    public static void resume() {
        try {
            if (mMediaPlayer != null && isPause) {
                mMediaPlayer.start();
                isPause = false;
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "resume", e);
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isPause = false;
    }
}
