/*
 * A press-and-hold voice recording area with no UI of its own, reporting everything through
 * callbacks. A long click prepares the shared AudioManager, and its wellPrepared callback starts a
 * one-second MThread ticker only if the finger is still down. Each tick reports elapsed whole
 * seconds through OnStateChangedListener.onTime, and at 60 s an overtime message saves the take.
 * Press and drag changes reach the owner as STATE_RECORD_* codes. Lifting the finger finishes,
 * cancels or discards the take.
 */
package com.drasalin.game.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.drasalin.game.utils.FileSaveUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class AudioRecordView extends RelativeLayout implements AudioManager.AudioStageListener {

	/**
	 * Codes passed to onStateChanged: NORMAL when idle, EASY_FINSH on press or on return from the
	 * cancel zone, UP_CLOSE in addition once recording runs, and EASY_CLOSE inside the cancel
	 * zone.
	 */
	public static final int STATE_RECORD_NORMAL = 0;
	public static final int STATE_RECORD_EASY_FINSH = 1;
	public static final int STATE_RECORD_UP_CLOSE = 2;
	public static final int STATE_RECORD_EASY_CLOSE = 3;
	/**
	 * 三种状态
	 */
	private static final int STATE_NORMAL = 1;
	private static final int STATE_RECORDING = 2;

	private static final int STATE_WANT_TO_CANCEL = 3;
	/**
	 * Static, so only the most recently started ticker across all instances keeps counting; older
	 * ones see thread != this and stop.
	 */
	private static MThread thread;
	private int mCurrentState = STATE_NORMAL;
	private boolean isRecording = false;
	/**
	 * 手指滑出控件上下超过该距离时判定为取消
	 */
	private static final int DISTANCE_Y_CANCEL = 50;
	private AudioManager mAudioManager;

	/** 记录录音时间（秒） */
	private int mTime = 0;

	private boolean mReady;

	private String saveDir = FileSaveUtil.voice_dir;

	private static final int MSG_AUDIO_PREPARED = 0x110;
	private static final int MSG_VOICE_CHANGE = 0x111;
	private static final int MSG_DIALOG_DIMISS = 0x112;
	/**
	 * 录音倒计时当录音开始时，开始倒计时等待设置的最大时长的录音，这个常量便是倒计时时间
	 */
	private static final int OVERTIME =60;
	private static final int MSG_OVERTIME_SEND = 0x113;
	/**
	 * 手指按下未抬起时为true，只有此时准备完成后才开始录音
	 */
	private boolean isTouch = false;
	/**单线程的handler*/
	private OtherHandler mhandler;

	/**
	 * Handles the recording lifecycle on the looper of the thread that runs init(); it holds the
	 * view weakly and empties its queue once the view is gone.
	 */
	public static class OtherHandler extends Handler {
		WeakReference<AudioRecordView> contexts;

		public OtherHandler(AudioRecordView context) {
			contexts = new WeakReference<>(context);
		}

		public void handleMessage(android.os.Message msg) {
			AudioRecordView context = contexts.get();
			if (context != null) {
				switch (msg.what) {
					case MSG_AUDIO_PREPARED:
						if (context.isTouch) {
							context.mTime = 0;
							context.isRecording = true;
							thread = new MThread(context);
							thread.start();
						}
						break;
					// Only clears isRecording; this view has no dialog to close.
					case MSG_DIALOG_DIMISS:
						context.isRecording = false;
						break;
					// Posted by the ticker at 60 s. The manager is released and, if the file
					// exists, the take is reported as 60 seconds; otherwise message -4 cancels it.
					case MSG_OVERTIME_SEND:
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
	 * Sleeps 1000 ms per step, so onTime first reports 0 after one second and reports 59 just
	 * before mTime reaches 60 and the overtime message is posted. onTime runs on this thread, not
	 * the main thread.
	 */
	public static class MThread extends Thread {
		WeakReference<AudioRecordView> contexts;

		public MThread(AudioRecordView context) {
			contexts = new WeakReference<AudioRecordView>(context);
		}

		@Override
		public void run() {
			super.run();
			AudioRecordView context = contexts.get();
			if (context != null) {
				while (context.isRecording) {
					try {
						Thread.sleep(1000);
						// A newer ticker, or onRelease clearing thread, ends this loop so seconds
						// are never counted twice.
						if (thread != this) {
							break;
						}
						if (context.listener != null) {
							context.listener.onTime(context.mTime);
						}
						context.mTime += 1.0F;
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
	/**
	 * Also run again on each plain tap, which replaces both handlers and re-fetches and rebinds
	 * the audio manager.
	 */
	private void init() {
		mp3handler = new MHandler(this);
		mhandler = new OtherHandler(this);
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
	 * Sets mReady before prepareAudio, so the following lift is handled as the end of a take
	 * rather than a tap.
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

	public AudioRecordView(Context context) {
		this(context, null);
	}

	public AudioRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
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
				// No long click happened, so this was a tap: the manager is released and init()
				// rebinds everything.
				if (!mReady) {
					mAudioManager.release();
					init();
					reset();
					return super.onTouchEvent(event);
				}
				// mTime counts whole seconds, so this only rejects a lift before the first tick,
				// that is, under about one second of recording.
				if (!isRecording || mTime < 0.6f) {
					mAudioManager.cancel();
					mhandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300);
				} else if (mCurrentState == STATE_RECORDING) {
					mAudioManager.release();
					if (mListener != null) {
						// With whole-second mTime the rounding only changes the form; for example,
						// 5 becomes 5.0.
						float time = new BigDecimal(mTime).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
						File file = new File(mAudioManager.getCurrentFilePath());
						if (FileSaveUtil.isFileExists(file)) {
							mListener.onFinished(time, mAudioManager.getCurrentFilePath());
						} else {
							reset();
							// A missing file returns before the default touch handling runs.
							return true;

						}
					}

				} else if (mCurrentState == STATE_WANT_TO_CANCEL) {
					if (mListener != null) {
						mListener.onCancel();
					}
					mAudioManager.cancel();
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

	private void reset() {
		isRecording = false;
		changeState(STATE_NORMAL);
		mReady = false;
		mTime = 0;
	}

	/**
	 * Leaving sideways cancels at once; vertically the finger may go 50 px past either edge.
	 */
	private boolean wantToCancel(int x, int y) {
		return x < 0 || x > getWidth() || y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL;
	}

	/**
	 * Fires only on a real change. Entering STATE_RECORDING while already recording sends
	 * EASY_FINSH and then UP_CLOSE, in that order.
	 */
	private void changeState(int state) {
		if (mCurrentState != state) {
			mCurrentState = state;
			switch (mCurrentState) {
				case STATE_NORMAL:
					if (listener != null){
						listener.onStateChanged(STATE_RECORD_NORMAL);
					}

					break;
				case STATE_RECORDING:
					if (listener != null){
						listener.onStateChanged(STATE_RECORD_EASY_FINSH);
					}
					if (isRecording) {
						if (listener != null){
							listener.onStateChanged(STATE_RECORD_UP_CLOSE);
						}
					}
					break;
				case STATE_WANT_TO_CANCEL:
					if (listener != null){
						listener.onStateChanged(STATE_RECORD_EASY_CLOSE);
					}
					break;
			}
		}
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

	public static class MHandler extends Handler {
		WeakReference<AudioRecordView> contexts;

		public MHandler(AudioRecordView context) {
			contexts = new WeakReference<AudioRecordView>(context);
		}

		public void handleMessage(Message msg) {
			AudioRecordView context = contexts.get();
			if (context != null) {
				switch (msg.what) {
					case -4:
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
	 * Clears the shared thread only if it belongs to this view, so another instance's ticker keeps
	 * running while this one's stops at its next check.
	 */
	public void onRelease() {
		isRecording = false;
		if (thread != null && thread.contexts.get() == this)
			thread = null;
		if (mhandler != null)
			mhandler.removeCallbacksAndMessages(null);
		if (mAudioManager != null) {
			mAudioManager.removeAudioStateListener(this);
			mAudioManager.release();
		}
		if (mp3handler != null)
			mp3handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Optional; every call site checks it for null.
	 */
	public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
		listener = onStateChangedListener;
	}

	public interface OnStateChangedListener {
		/**
		 * 当前时间
		 * @param voiceTime
         */
		void onTime(int voiceTime);
		void onStateChanged(int state);
	}

	private OnStateChangedListener listener;
}
