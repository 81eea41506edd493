package com.drasalin.game.view;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.util.UUID;

/**
 * Records the voice messages: one MediaRecorder at a time, writing AMR narrowband (.amr) files into
 * the voice directory. prepareAudio() starts a recording and tells the stage listener wellPrepared();
 * if the microphone or the file cannot be opened the handler gets message -4, on which the record
 * views cancel and reset.
 */
public class AudioManager {

    /**
     * Sent to the handler when a recording cannot be started.
     */
    private static final int MSG_ERROR = -4;

    private static AudioManager mInstance;

    private MediaRecorder mMediaRecorder;
    private String mDir;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private AudioStageListener mListener;
    private Handler mHandler;

    public interface AudioStageListener {
        void wellPrepared();
    }

    private AudioManager(String dir) {
        mDir = dir;
    }

    public static synchronized AudioManager getInstance(String dir) {
        if (mInstance == null) {
            mInstance = new AudioManager(dir);
        }
        return mInstance;
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        mListener = listener;
    }

    /**
     * Forgets the listener only if it is still the one set last.
     */
    public void removeAudioStateListener(AudioStageListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    public void setHandle(Handler handler) {
        mHandler = handler;
    }

    public void setVocDir(String dir) {
        mDir = dir;
    }

    public void prepareAudio() {
        release();
        try {
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            mCurrentFilePath = file.getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepared = true;
        } catch (Exception e) {
            e.printStackTrace();
            release();
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_ERROR);
            }
            return;
        }
        if (mListener != null) {
            mListener.wellPrepared();
        }
    }

    /**
     * The loudness of the recording as a level from 1 to maxLevel; 1 when not recording.
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared && mMediaRecorder != null) {
            try {
                // getMaxAmplitude is 0..32767 since the last call.
                return Math.min(maxLevel, maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Stops the recording and keeps its file.
     */
    public void release() {
        isPrepared = false;
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                // stop() throws when nothing was recorded yet; the file is then unusable anyway.
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Stops the recording and deletes its file.
     */
    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
