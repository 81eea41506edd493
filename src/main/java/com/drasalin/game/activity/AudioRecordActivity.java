/*
 * Records a voice clip of up to maxTime seconds, plays it back or plays a remote clip named by
 * intent extras, and posts the result through EventBus. An int status drives the screen: 0 idle, 1
 * recording, 2 playing, 3 stopped. A click on the start area runs buttonStatus to act and advance
 * status, then switchStatus to redraw the controls for the new status. Recording and playback
 * start in audioRecord, reached through the permission dispatcher, which picks a branch from
 * isRecording and isPlayNetAudio. The seconds display comes from RecordTimeRunnable or
 * PlayTimeRunnable on a single-thread executor; each loops until stopRecord or playback completion
 * sets its shotDown flag.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.NewAudioEvent;
import com.drasalin.game.utils.FileSaveUtil;
import com.drasalin.game.utils.MediaManager;
import com.drasalin.game.utils.StatusBarUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AudioRecordActivity extends BaseActivity {
  @BindView(R.id.rl_audio_record_back_parent)
  RelativeLayout rlAudioRecordBackParent;
  @BindView(R.id.rl_audio_record_title_parent)
  RelativeLayout rlAudioRecordTitleParent;
  @BindView(R.id.iv_audio_record_back_ic)
  ImageView ivAudioRecordBackIc;
  @BindView(R.id.iv_audio_record_reset)
  ImageView ivAudioRecordReset;
  @BindView(R.id.tv_audio_record_reset)
  TextView tvAudioRecordReset;
  @BindView(R.id.iv_audio_record_status)
  ImageView ivAudioRecordStatus;
  @BindView(R.id.tv_audio_record_time)
  TextView tvAudioRecordTime;
  @BindView(R.id.tv_audio_record_record)
  TextView tvAudioRecordRecord;
  @BindView(R.id.iv_audio_record_finish)
  ImageView ivAudioRecordFinish;
  @BindView(R.id.tv_audio_record_finish)
  TextView tvAudioRecordFinish;
  @BindView(R.id.tv_audio_record_status)
  TextView tvAudioRecordStatus;
  @BindView(R.id.rl_audio_record_start_parent)
  RelativeLayout rlAudioRecordStartParent;

  /**
   * Recording cap in seconds; RecordTimeRunnable stops the recording when its counter reaches this
   * value.
   */
  private int maxTime = 60;
  private File soundFile;
  /**
   * 录音的状态
   */
  private int status = 0;//0 初始化，1 录音中：点击试听。2 播放中：点击暂停。 3停止播放：点击播放。
  /**
   * Stop flags polled by the timer loops on the executor thread; true ends the matching loop at
   * its next check.
   */
  private boolean shotDownRecord;
  private boolean shotDownPlay;
  private int minTime = 3;
  /**
   * Seconds recorded so far, counted by RecordTimeRunnable; it seeds the local playback countdown
   * and is the duration sent with NewAudioEvent.
   */
  private int audio_time;


  private boolean isRecording;//是否是录音
  /**
   * 播放倒计时（秒）
   */
  private int play_time;
  private String audio_url;
  private boolean isPlayNetAudio;//是否是播放网络url

  /**
   * Copy of the intent duration, used to restore the display after remote playback completes,
   * since play_time counts down to zero.
   */
  private int net_time;//网络音频时长
  /**
   * Counts entries into the recording branch of audioRecord; it is only written to the log.
   */
  private int count;//录音启动计数

  @Override
  protected int getLayout() {
    return R.layout.activity_audio_record;
  }

  /**
   * With one worker thread, a newly submitted timer waits until the previous timer's loop has
   * exited, which can take up to one sleep of a second.
   */
  ExecutorService mExecutor = Executors.newSingleThreadExecutor();//单线程池


  @Override
  protected void init() {
    StatusBarUtils.red(this);

    //网络
    play_time=getIntent().getIntExtra("voice_mits",0);
    net_time=play_time;
    audio_url=getIntent().getStringExtra("voice_url");
    // Starting in status 3 needs both a non-empty URL and a positive duration. For example, 7 is
    // shown as "00:00:07" and 15 as "00:00:15"; seconds are not split into minutes.
    if(!TextUtils.isEmpty(audio_url)&&play_time>0){
      //说明该网络url播放时间存在
      if (play_time > 9) {
        tvAudioRecordTime.setText("00:00:" + play_time);
      } else {
        tvAudioRecordTime.setText("00:00:0" + play_time);
      }
      status =3;
      switchStatus();
    }else {
      status=0;
      switchStatus();
    }
  }

  @Override
  protected void onSuccess(int flag, String result) {

  }

  @Override
  protected void onFailure(int flag, String result) {

  }


  /**
   * Mostly redraws the controls. Case 1 can also start recording, because recordingStatus calls
   * audioRecord directly when the permissions are already held.
   */
  private void switchStatus() {
    switch (status) {
      case 0:
        //初始化,
        preRecordStatus();
        break;
      case 1:
        //开始录音
        recordingStatus();
        break;
      case 2:
        //停止录音
        recorddingStopPlayingStatus();
        break;
      case 3:
        //停止播放
        playStopStatus();
        break;
    }
  }

  /**
   * Transitions are 0→1 to record, 1→2 and 3→2 to play, and 2→3 to stop. Playback uses the local
   * file when one exists and the remote URL otherwise, so pressing play while recording ends the
   * recording first.
   */
  private void buttonStatus() {
    if (status == 0) {
      //点击开始录音
      record();
      status = 1;
    } else if (status == 1) {
      //开始播放，正在播放中
      if (soundFile != null) {
        //播放本地文件
        playFile();
      } else {
        //播放网络录音
        playNet();
      }
      status = 2;
    } else if (status == 2) {
      //播放停止
      status = 3;
      finishRecordAndPlay();
    } else if (status == 3) {
      //再次播放
      if (soundFile != null) {
        //播放本地文件
        playFile();
      } else {
        //播放网络录音
        playNet();
      }
      status = 2;
    }
  }

  /**
   * Zeroes both counters and disables reset and finish, since there is nothing to redo or submit
   * yet.
   */
  private void preRecordStatus() {
    audio_time = 0;
    play_time = 0;
    tvAudioRecordTime.setText("00:00:00");

    //重录
    ivAudioRecordReset.setClickable(false);
    ivAudioRecordReset.setImageResource(R.drawable.icon_audio_record_reset_default);
    tvAudioRecordReset.setTextColor(Color.parseColor("#CDCDCD"));
    //完成
    ivAudioRecordFinish.setClickable(false);
    ivAudioRecordFinish.setImageResource(R.drawable.icon_audio_record_finish_default);
    tvAudioRecordFinish.setTextColor(Color.parseColor("#CDCDCD"));
    //喇叭
    ivAudioRecordStatus.setVisibility(View.GONE);
    //开始录音
    tvAudioRecordRecord.setVisibility(View.VISIBLE);
    //试听，暂停
    tvAudioRecordStatus.setVisibility(View.GONE);
  }

  /**
   * Finish stays disabled here; RecordTimeRunnable enables it once three seconds are recorded.
   */
  private void recordingStatus() {
    //重录
    ivAudioRecordReset.setClickable(true);
    ivAudioRecordReset.setImageResource(R.drawable.icon_audio_record_reset_default);
    tvAudioRecordReset.setTextColor(Color.parseColor("#333333"));
    //完成
    ivAudioRecordFinish.setClickable(false);
    ivAudioRecordFinish.setImageResource(R.drawable.icon_audio_record_finish_default);
    tvAudioRecordFinish.setTextColor(Color.parseColor("#333333"));
    //喇叭
    ivAudioRecordStatus.setVisibility(View.VISIBLE);
    ivAudioRecordStatus.setImageResource(R.drawable.icon_audio_record_speck);
    //开始录音
    tvAudioRecordRecord.setVisibility(View.GONE);
    //试听，暂停
    tvAudioRecordStatus.setVisibility(View.VISIBLE);
    tvAudioRecordStatus.setText("点击试听");
    if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      audioRecord();
    }
  }

  private void recorddingStopPlayingStatus() {
    //重录
    ivAudioRecordReset.setClickable(true);
    ivAudioRecordReset.setImageResource(R.drawable.icon_audio_record_reset_default);
    tvAudioRecordReset.setTextColor(Color.parseColor("#333333"));
    //完成
    ivAudioRecordFinish.setClickable(true);
    ivAudioRecordFinish.setImageResource(R.drawable.icon_audio_record_finish_select);
    tvAudioRecordFinish.setTextColor(Color.parseColor("#333333"));
    //喇叭
    ivAudioRecordStatus.setVisibility(View.VISIBLE);
    ivAudioRecordStatus.setImageResource(R.drawable.icon_audio_record_stop);
    //开始录音
    tvAudioRecordRecord.setVisibility(View.GONE);
    //试听，暂停
    tvAudioRecordStatus.setVisibility(View.VISIBLE);
    tvAudioRecordStatus.setText("点击暂停");
  }

  private void playStopStatus() {
    //重录
    ivAudioRecordReset.setClickable(true);
    ivAudioRecordReset.setImageResource(R.drawable.icon_audio_record_reset_default);
    tvAudioRecordReset.setTextColor(Color.parseColor("#333333"));
    //完成
    ivAudioRecordFinish.setClickable(true);
    ivAudioRecordFinish.setImageResource(R.drawable.icon_audio_record_finish_select);
    tvAudioRecordFinish.setTextColor(Color.parseColor("#333333"));
    //喇叭
    ivAudioRecordStatus.setVisibility(View.VISIBLE);
    ivAudioRecordStatus.setImageResource(R.drawable.icon_audio_record_play);
    //开始录音
    tvAudioRecordRecord.setVisibility(View.GONE);
    //试听，暂停
    tvAudioRecordStatus.setVisibility(View.VISIBLE);
    tvAudioRecordStatus.setText("点击播放");
  }


  /**
   * 录音
   */
  private void record() {
    // Stops any playback and any earlier recorder before the dispatcher reaches audioRecord, which
    // then takes the recording branch.
    isRecording = true;
    isPlayNetAudio = false;
    finishRecordAndPlay();
    AudioRecordActivityPermissionsDispatcher.audioRecordWithCheck(this);
  }

  /**
   * 播放文件
   */
  private void playFile() {
    // stopRecord also sets shotDownPlay, so audioRecord must clear that flag again before the play
    // timer starts.
    stopRecord();
    isRecording = false;
    isPlayNetAudio = false;
    AudioRecordActivityPermissionsDispatcher.audioRecordWithCheck(this);
  }

  private void playNet() {
    //播放网络
    stopRecord();//停止录音
    isRecording = false;
    isPlayNetAudio = true;
    AudioRecordActivityPermissionsDispatcher.audioRecordWithCheck(this);
  }

  private void finishRecordAndPlay() {
    MediaManager.pause();
    stopRecord();
  }

  /**
   * shutdown lets a running timer finish; the flags set by stopRecord make its loop exit within
   * about a second.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    mExecutor.shutdown();
    MediaManager.release();
    stopRecord();
  }

  @Override
  protected void onResume() {
    super.onResume();
    MediaManager.resume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    MediaManager.pause();
  }

  /**
   * 开始录音
   */
  private void startRecord() {
    // Runs only when no recorder exists, so a repeated call during a recording does nothing.
    if (mr == null) {
      //此处录音文件可选路径为外部存储，SDcard
      File dir = new File(Environment.getExternalStorageDirectory(), "sounds");
      // Deletes the whole sounds directory first, so only the newest recording file is kept on
      // storage.
      FileSaveUtil.deleteDirectory(dir.getAbsolutePath());
      if (!dir.exists()) {
        dir.mkdirs();
      }
      soundFile = new File(dir, System.currentTimeMillis() + ".amr");
      if (!soundFile.exists()) {
        try {
          soundFile.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // MediaRecorder needs source, format, encoder and output file set in this order before
      // prepare and start.
      mr = new MediaRecorder();
      mr.setAudioSource(MediaRecorder.AudioSource.MIC); //定义录音工具将以以下硬件或软件组合做为音频输入的来源
      mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//输出格式
      mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//编码格式
      mr.setOutputFile(soundFile.getAbsolutePath());              //输出文件位置

      try {
        mr.prepare();
        mr.start();//开始录音
      } catch (IOException e) {
        e.printStackTrace();
        mr.release();
        mr = null;
        soundFile = null;
      }
    }
  }

  private MediaRecorder mr = null;

  /**
   * 停止录音
   */
  private void stopRecord() {
    //如果选择了听录音，在未点停止时，点了结束，导致录音未停止。
    shotDownPlay = true;
    shotDownRecord = true;

    if (mr != null) {
      // stop throws a RuntimeException when called too soon after start; the catch still releases
      // the recorder, and finally nulls mr despite the return.
      try {
        mr.stop();             //停止录音
        mr.release();   //释放资源
      } catch (RuntimeException e) {
        mr.release();
        return;
      } finally {
        mr = null;
      }
    }
  }

  /**
   * 播放器音频时间
   */
  private static class PlayTimeRunnable implements Runnable {
    /**
     * The weak reference keeps the activity collectable; it is checked for null only once, before
     * the loop starts.
     */
    private WeakReference<AudioRecordActivity> weakReference;

    public PlayTimeRunnable(AudioRecordActivity activity) {
      weakReference = new WeakReference<AudioRecordActivity>(activity);
    }

    @Override
    public void run() {
      if (weakReference.get() == null) {
        return;
      }
      while (weakReference.get().play_time > 0 && !weakReference.get().shotDownPlay) {
        if (weakReference.get().play_time > 0 && !weakReference.get().shotDownPlay) {
          weakReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (weakReference.get().play_time > 9) {
                weakReference.get().tvAudioRecordTime.setText("00:00:" + weakReference.get().play_time);
              } else {
                weakReference.get().tvAudioRecordTime.setText("00:00:0" + weakReference.get().play_time);
              }
            }
          });
          weakReference.get().play_time--;
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }

    }
  }

  /**
   * 录音线程
   */
  private static class RecordTimeRunnable implements Runnable {

    private WeakReference<AudioRecordActivity> weakReference;

    public RecordTimeRunnable(AudioRecordActivity activity) {
      weakReference = new WeakReference<AudioRecordActivity>(activity);
    }

    @Override
    public void run() {
      if (weakReference.get() == null) {
        return;
      }
      while (weakReference.get().audio_time < weakReference.get().maxTime && !weakReference.get().shotDownRecord) {
        if (weakReference.get().audio_time < weakReference.get().maxTime && !weakReference.get().shotDownRecord) {
          // tick holds the value before this loop's increment, so the posted block can tell the
          // last second. With maxTime 60, tick 59 gives 59 + 1 ≥ 60 and the recording stops in
          // status 3.
          final int tick = weakReference.get().audio_time;
          weakReference.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              //录满3秒才可以完成，否则不可以完成
              if (weakReference.get().audio_time >= 3) {
                weakReference.get().ivAudioRecordFinish.setClickable(true);
                weakReference.get().ivAudioRecordFinish.setImageResource(R.drawable.icon_audio_record_finish_select);
              } else {
                weakReference.get().ivAudioRecordFinish.setClickable(false);
                weakReference.get().ivAudioRecordFinish.setImageResource(R.drawable.icon_audio_record_finish_default);
              }

              if (weakReference.get().audio_time > 9) {
                weakReference.get().tvAudioRecordTime.setText("00:00:" + weakReference.get().audio_time);
              } else {
                weakReference.get().tvAudioRecordTime.setText("00:00:0" + weakReference.get().audio_time);
              }

              // Reaching maxTime ends recording and moves to status 3.
              if (tick + 1 >= weakReference.get().maxTime) {
                //录音时长达到上限，停止录音
                weakReference.get().stopRecord();
                weakReference.get().status = 3;
                weakReference.get().switchStatus();
              }
            }
          });


          // Incremented after the post and before the one-second sleep, so each loop pass is one
          // recorded second.
          weakReference.get().audio_time++;
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }

    }
  }

  @OnClick({R.id.rl_audio_record_back_parent, R.id.rl_audio_record_start_parent, R.id.iv_audio_record_reset, R.id.iv_audio_record_finish})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_audio_record_back_parent:
        finish();
        break;
      // Order matters: buttonStatus performs the action and advances status, then switchStatus
      // draws the new status.
      case R.id.rl_audio_record_start_parent:
        buttonStatus();
        switchStatus();
        break;
      // Stops everything and returns to idle; soundFile keeps the previous file reference until a
      // new recording replaces it.
      case R.id.iv_audio_record_reset:
        finishRecordAndPlay();
        status = 0;
        switchStatus();
        break;
      case R.id.iv_audio_record_finish:
        finishRecordAndPlay();
        // Posts only when a local recording exists; a screen opened only to play a remote clip
        // finishes without an event.
        if (soundFile != null) {
          EventBus.getDefault().post(new NewAudioEvent(audio_time, soundFile.getAbsolutePath()));
        }
        finish();
        break;

    }
  }

  /**
   * Runs from the dispatcher once permissions are granted, and from recordingStatus when they are
   * already held; isRecording and isPlayNetAudio choose the branch.
   */
  @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
  void audioRecord() {

    if (isRecording) {
      count++;
      Log.e("AudioRecordActivity","count=================="+count);
      //本地录音
      audio_time = 0;
      //开始录音
      startRecord();
      // A null recorder means startRecord failed to prepare, so the screen falls back to idle
      // instead of starting a timer.
      if (mr == null) {
        status = 0;
        switchStatus();
        return;
      }
      // The record timer runs while the play timer stays stopped; the two playback branches below
      // do the reverse.
      shotDownRecord = false;
      shotDownPlay = true;
      mExecutor.submit(new RecordTimeRunnable(this));
    } else if (isPlayNetAudio) {
      //网络播放录音
      shotDownRecord = true;
      shotDownPlay = false;
      mExecutor.submit(new PlayTimeRunnable(this));
      // On completion the play timer is stopped and the display is reset to the full remote
      // duration, leaving the screen in status 3 ready to replay.
      MediaManager.playSound(mContext, audio_url, new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
          shotDownPlay = true;
          status = 3;
          play_time = net_time;
          if (play_time > 9) {
            tvAudioRecordTime.setText("00:00:" + play_time);
          } else {
            tvAudioRecordTime.setText("00:00:0" + play_time);
          }
          switchStatus();
        }
      });

    } else {
      //播放本地录音
      shotDownRecord = true;
      shotDownPlay = false;
      // The countdown starts from the recorded length, e.g. a 12-second recording counts 12 down
      // to 1.
      play_time = audio_time;
      mExecutor.submit(new PlayTimeRunnable(this));
      MediaManager.playSoundFile(soundFile.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
          shotDownPlay = true;
          status = 3;
          switchStatus();
        }
      });
    }
  }


  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    //返回权限状态分发
    AudioRecordActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode, grantResults);
  }

  /**
   * 提示内容申请之前先提示用户
   */
  @OnShowRationale({Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})
  void audioWhy(PermissionRequest request) {
    request.proceed();
  }
}
