/*
 * A press-and-hold voice record button. A long click prepares the shared AudioManager, and its
 * wellPrepared callback posts MSG_AUDIO_PREPARED; recording starts only if the finger is still
 * down. An MThread then adds 0.1 s to mTime every 100 ms and posts voice-level updates to
 * OtherHandler, and it posts an overtime message at 30 s. Dragging past the cancel zone switches
 * to a want-to-cancel look. Lifting the finger finishes, cancels or rejects a too-short take, and
 * then reset() clears the state. A DialogManager shows progress, and an
 * AudioFinishRecorderListener receives the result.
 */
package com.drasalin.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drasalin.game.R;
import com.drasalin.game.utils.FileSaveUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class AudioRecordButton extends TextView implements AudioManager.AudioStageListener {

	/**
	 * 三种状态
	 */
	private static final int STATE_NORMAL = 1;
	private static final int STATE_RECORDING = 2;
	private static final int STATE_WANT_TO_CANCEL = 3;
	/**
	 * Ticker created on each prepared message; it is static, so all instances of this button share
	 * the one field.
	 */
	private static MThread thread;
	private int mCurrentState = STATE_NORMAL;
	/**
	 * True from the prepared message until lift, overtime or reset; MThread loops while it stays
	 * true, and ACTION_MOVE only switches state while it is set.
	 */
	private boolean isRecording = false;
	/**
	 * Pixels a finger may stray above or below the button before the take counts as cancelled;
	 * there is no such margin sideways.
	 */
	private static final int DISTANCE_Y_CANCEL = 50;

	private DialogManager mDialogManager;

	private AudioManager mAudioManager;

	/**
	 * Seconds recorded so far, written by MThread in 0.1 s steps and read on the main thread when
	 * the finger lifts.
	 */
	private float mTime = 0.0f;

	private boolean mReady;
	private String saveDir = FileSaveUtil.voice_dir;

	private static final int MSG_AUDIO_PREPARED = 0x110;
	private static final int MSG_VOICE_CHANGE = 0x111;
	private static final int MSG_DIALOG_DIMISS = 0x112;
	/**
	 * 录音倒计时当录音开始时，开始倒计时等待设置的最大时长的录音，这个常量便是倒计时时间
	 */
	private static final int OVERTIME = 30;
	private static final int MSG_OVERTIME_SEND = 0x113;
	/**
	 * 手指按下未抬起时为true，只有此时准备完成后才开始录音
	 */
	private boolean isTouch = false;
	/**单线程的handler*/
	private OtherHandler mhandler;

	/**
	 * Runs every UI step of the recording lifecycle on the looper of the thread that calls init().
	 * It holds the button weakly and empties its queue once the button is collected.
	 */
	public static class OtherHandler extends Handler {
		WeakReference<AudioRecordButton> contexts;

		public OtherHandler(AudioRecordButton context) {
			contexts = new WeakReference<>(context);
		}

		public void handleMessage(android.os.Message msg) {
			AudioRecordButton context = contexts.get();
			if (context != null) {
				switch (msg.what) {
					case MSG_AUDIO_PREPARED:
						if (context.isTouch) {
							context.mTime = 0.0f;
							context.mDialogManager.showRecordingDialog();
							context.isRecording = true;
							thread = new MThread(context);
							thread.start();
						}
						break;
					case MSG_VOICE_CHANGE:
						// Sent by MThread every 100 ms, so the dialog's level display refreshes
						// ten times a second.
						context.mDialogManager.updateVoiceLevel(context.mAudioManager.getVoiceLevel(3));
						break;
					case MSG_DIALOG_DIMISS:
						context.isRecording = false;
						context.mDialogManager.dimissDialog();
						break;
					// Posted by MThread at 30 s. The manager is released, the take is reported to
					// the listener as 30 s, and the dialog closes 1300 ms later; if the file is
					// missing, message -4 to mp3handler cancels the take instead.
					case MSG_OVERTIME_SEND:
						context.mDialogManager.tooLong();
						context.mhandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300);
						context.mAudioManager.release();
						if (context.mListener != null) {
							File file = new File(context.mAudioManager.getCurrentFilePath());
							if (FileSaveUtil.isFileExists(file)) {
								context.mListener.onFinished(context.mTime, context.mAudioManager.getCurrentFilePath());
							} else {
								context.mp3handler.sendEmptyMessage(-4);
							}
						}
						context.isRecording = false;
						context.reset();
						break;
				}
			} else {
				removeCallbacksAndMessages(null);
			}
		}
	}

	/**
	 * Each 100 ms step adds 0.1 to mTime, so the limit is reached after about 300 steps; the >=
	 * test and clamp to 30 absorb float drift before the overtime message is posted.
	 */
	public static class MThread extends Thread {
		WeakReference<AudioRecordButton> contexts;

		public MThread(AudioRecordButton context) {
			contexts = new WeakReference<AudioRecordButton>(context);
		}

		@Override
		public void run() {
			super.run();
			AudioRecordButton context = contexts.get();
			if (context != null) {
				while (context.isRecording) {
					try {
						Thread.sleep(100);
						context.mTime += 0.1F;
						context.mhandler.sendEmptyMessage(MSG_VOICE_CHANGE);
						if (context.mTime >= OVERTIME) {
							context.mTime = OVERTIME;
							context.mhandler.sendEmptyMessage(MSG_OVERTIME_SEND);
							context.isRecording = false;
							break;
						}

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				stop();
			}

		}

	}

	public AudioRecordButton(Context context) {
		this(context, null);
	}

	public AudioRecordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mp3handler = new MHandler(this);
		mhandler = new OtherHandler(this);
		mDialogManager = new DialogManager(getContext());
		try {
			FileSaveUtil.createSDDirectory(FileSaveUtil.voice_dir);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mAudioManager = AudioManager.getInstance(FileSaveUtil.voice_dir);
		mAudioManager.setOnAudioStageListener(this);
		mAudioManager.setHandle(mp3handler);
		setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				pre();
				return false;
			}
		});
	}

	/**
	 * Sets mReady before prepareAudio; readiness comes back through wellPrepared, which only posts
	 * a message.
	 */
	private void pre() {
		try {
			FileSaveUtil.createSDDirectory(saveDir);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mAudioManager.setVocDir(saveDir);
		mListener.onStart();
		mReady = true;
		mAudioManager.prepareAudio();
	}

	public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
		mListener = listener;
	}

	@Override
	public void wellPrepared() {
		mhandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();

		int y = (int) event.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				isTouch = true;
				changeState(STATE_RECORDING);
				break;
			case MotionEvent.ACTION_MOVE:
				if (isRecording) {
					if (wantToCancel(x, y)) {
						changeState(STATE_WANT_TO_CANCEL);
					} else {
						changeState(STATE_RECORDING);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				isTouch = false;
				// mReady is set only by the long click. An UP without one is a plain tap, so the
				// audio manager is released and its listener bindings are restored with the
				// existing handlers.
				if (!mReady) {
					mAudioManager.release();
					mAudioManager = AudioManager.getInstance(FileSaveUtil.voice_dir);
					mAudioManager.setOnAudioStageListener(this);
					mAudioManager.setHandle(mp3handler);
					reset();
					return super.onTouchEvent(event);
				}
				// A lift before recording began, or under 0.6 s, discards the take and keeps the
				// too-short dialog up for 1300 ms.
				if (!isRecording || mTime < 0.6f) {
					mDialogManager.tooShort();
					mAudioManager.cancel();
					mhandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300);
				} else if (mCurrentState == STATE_RECORDING) {
					mDialogManager.dimissDialog();
					mAudioManager.release();
					if (mListener != null) {
						// Rounds to one decimal to hide drift from the 0.1 s steps; for example,
						// 12 steps giving about 1.2000000476 are reported as 1.2.
						float time = new BigDecimal(mTime).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
						File file = new File(mAudioManager.getCurrentFilePath());
						if (FileSaveUtil.isFileExists(file)) {
							mListener.onFinished(time, mAudioManager.getCurrentFilePath());
						} else {
							reset();
							// A missing file returns early, before the default touch handling
							// runs.
							return true;
						}
					}
				} else if (mCurrentState == STATE_WANT_TO_CANCEL) {
					if (mListener != null) {
						mListener.onCancel();
					}
					mAudioManager.cancel();
					mDialogManager.dimissDialog();
				}
				isRecording = false;
				reset();
				break;
			case MotionEvent.ACTION_CANCEL:
				isTouch = false;
				if (mReady) {
					mAudioManager.cancel();
				}
				reset();
				break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Returns the view to its idle look and clears every per-take flag; it does not touch the
	 * audio manager.
	 */
	private void reset() {
		isRecording = false;
		changeState(STATE_NORMAL);
		mReady = false;
		mTime = 0;
	}

	private boolean wantToCancel(int x, int y) {
		// Any point left or right of the button cancels, but vertically a 50 px margin is allowed.
		// With height 100, y = -51 or 151 cancels and y = -50 does not.
		return x < 0 || x > getWidth() || y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL;
	}

	private void changeState(int state) {
		// Skipping unchanged states stops each ACTION_MOVE from re-setting the background, text
		// and dialog.
		if (mCurrentState != state) {
			mCurrentState = state;
			switch (mCurrentState) {
				case STATE_NORMAL:
					setBackgroundResource(R.drawable.button_recording);
					setText(R.string.normal);
					break;
				case STATE_RECORDING:
					setBackgroundResource(R.drawable.bt_circle_gray_bg);
					setText(R.string.recording);
					// On ACTION_DOWN recording has not started yet, so only the button changes;
					// the dialog is updated when returning from the cancel state mid-take.
					if (isRecording) {
						mDialogManager.recording();
					}
					break;
				case STATE_WANT_TO_CANCEL:
					setBackgroundResource(R.drawable.bt_circle_gray_bg);
					setText(R.string.want_to_cancle);
					mDialogManager.wantToCancel();
					break;
			}
		}
	}

	@Override
	public boolean onPreDraw() {
		return true;
	}

	/**
	 * 回调接口
	 */
	public interface AudioFinishRecorderListener {
		void onFinished(float seconds, String filePath);

		void onStart();
		void onCancel();
	}

	private AudioFinishRecorderListener mListener;

	/**
	 * Handler given to the audio manager by setHandle. Message -4 is the only one it acts on: it
	 * dismisses the dialog, cancels the take and resets.
	 */
	public static class MHandler extends Handler {
		WeakReference<AudioRecordButton> contexts;

		public MHandler(AudioRecordButton context) {
			contexts = new WeakReference<AudioRecordButton>(context);
		}

		public void handleMessage(Message msg) {
			AudioRecordButton context = contexts.get();
			if (context != null) {
				switch (msg.what) {
					case -4:
						context.mDialogManager.dimissDialog();
						context.mAudioManager.cancel();
						context.reset();
						break;
				}
			} else {
				removeCallbacksAndMessages(null);
			}
		}
	}

	private MHandler mp3handler;

	/**
	 * Clearing isRecording lets MThread exit at its next check; queued messages on both handlers
	 * are dropped and this view stops listening to the shared manager.
	 */
	public void onRelease() {
		isRecording = false;
		if (mhandler != null)
			mhandler.removeCallbacksAndMessages(null);
		if (mAudioManager != null) {
			mAudioManager.removeAudioStateListener(this);
			mAudioManager.release();
		}
		if (mp3handler != null)
			mp3handler.removeCallbacksAndMessages(null);
	}

}
