/*
 * Plays one video in a TXCloudVideoView with the Tencent VOD player and loops it when it ends. It
 * tracks three separate pause sources: the page lifecycle, a user tap, and a stop. init creates
 * and configures the player with autoplay. startPlay loads a URL, optionally from a stored start
 * time, and onPlayEvent reports begin, loading and first frame to an ActionListener. onPause and
 * onResume pause and resume only when the user has not tap-paused. onStop stops playback, and the
 * next onResume restarts it from the stored URL. onDestroy releases the player, after which every
 * player call is skipped because mPlayer is null.
 */
package com.pelbelia.trends.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.trends.R;

/**
 * 动态-视频播放
 */

public class TrendsVideoPlayViewHolder extends AbsViewHolder implements ITXVodPlayListener {
    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mPlayer;
    private TXVodPlayConfig mTXVodPlayConfig;
    private String mCachePath;
    private ActionListener mActionListener;
    /**
     * Set by the play-begin event and cleared by startPlay. Taps are ignored until it is true.
     */
    private boolean mStartPlay;//是否开始播放了
    private boolean mEndPlay;
    private ObjectAnimator mPlayBtnAnimator;
    private RelativeLayout root;
    private ImageView iv_pause;
    private String url;
    /**
     * Start time that startPlay hands to the player when it is greater than zero. It is set by
     * setProgress or playSeek.
     */
    private int progress;//进度
    /**
     * Despite its name, this holds the progress value from the latest progress event.
     */
    private int playableDuration;

    private ImageView mVideoCover;
    private boolean mPaused;//是否因页面生命周期暂停了
    private boolean mClickPaused;//是否点击暂停了
    private boolean mStopped;//是否因页面停止而停止播放了
    private boolean fromVideoPlayActivity;
    private View.OnClickListener onClickListener;

    public TrendsVideoPlayViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trends_video_play;
    }

    @Override
    public void init() {
        mCachePath = mContext.getCacheDir().getAbsolutePath();
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        root = (RelativeLayout) findViewById(R.id.root);
        iv_pause = (ImageView) findViewById(R.id.iv_pause);
        mPlayer = new TXVodPlayer(mContext);
        mTXVodPlayConfig = new TXVodPlayConfig();
        mTXVodPlayConfig.setMaxCacheItems(15);
        mTXVodPlayConfig.setProgressInterval(200);
        mPlayer.setConfig(mTXVodPlayConfig);
        // Playback starts as soon as startPlay is called. A page that is paused before the first
        // frame therefore relies on the check in the first-frame case.
        mPlayer.setAutoPlay(true);
        mPlayer.setVodListener(this);
        mPlayer.setPlayerView(mTXCloudVideoView);
        mPlayer.setRenderMode(1);
        mPlayer.setRenderRotation(0);
        mVideoCover = (ImageView) findViewById(R.id.video_cover);
        // The pause icon shrinks from four times its size, dips below normal, then settles at
        // normal while fading in over 150ms.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(iv_pause,
                PropertyValuesHolder.ofFloat("scaleX", 4f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 4f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        mPlayBtnAnimator.setDuration(150);
        mPlayBtnAnimator.setInterpolator(new AccelerateInterpolator());

        // The flag is read only here, so setFrom(true) must run before init to enable
        // tap-to-toggle.
        if (fromVideoPlayActivity) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickTogglePlay();
                }
            });
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int e, Bundle bundle) {
        switch (e) {
            case 2004://视频播放开始
                mStartPlay = true;
                if (mActionListener != null) {
                    mActionListener.onPlayBegin();
                }
                break;
            case 2005://播放进度
                playableDuration = bundle.getInt("EVT_PLAY_PROGRESS");
                int duration = bundle.getInt("EVT_PLAY_DURATION");
                break;
            case 2006://视频播放结束
                // Seeking to 0 and resuming makes the video loop without end.
                replay();
                if (!mEndPlay) {
                    mEndPlay = true;
                }
                break;
            case 2007://网络加载loading
                if (mActionListener != null) {
                    mActionListener.onPlayLoading();
                }
                break;
            case 2003: //收到第一个视频帧事件
                if (mActionListener != null) {
                    mActionListener.onFirstFrame();
                }
                // Autoplay may have started playback while the page was lifecycle-paused. Pausing
                // on the first frame keeps it still.
                if (mPaused && mPlayer != null) {
                    mPlayer.pause();
                }
                break;
        }
    }

    public int getPlayableDuration() {
        return playableDuration;
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    public void setFrom(boolean fromVideoPlayActivity) {
        this.fromVideoPlayActivity = fromVideoPlayActivity;
    }

    public void onVideoSizeChanged(float videoWidth, float videoHeight) {
        if (mTXCloudVideoView == null) {
            return;
        }
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        int height;
        ViewGroup.LayoutParams params = mTXCloudVideoView.getLayoutParams();
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) params;
        // Anything wider than a portrait 9:16 frame gets a height that keeps its ratio at the
        // view's current width. For example, a 1920x1080 video in a 1080px-wide view gets
        // 1080/1920*1080 = 607px.
        if (videoWidth / videoHeight > 9f / 16f) {//宽视频
            height = (int) (mTXCloudVideoView.getWidth() / videoWidth * videoHeight);
        } else {//高视频
            // -1 is MATCH_PARENT, so taller videos fill the parent's height.
            height = -1;
        }
        // A new layout is requested only when the height actually changes.
        if (height != rp.height) {
            rp.height = height;
            mTXCloudVideoView.setLayoutParams(rp);
            mTXCloudVideoView.requestLayout();
        }
    }

    public void setCover(String coverImg) {
    }

    public void startPlay(String url) {
        this.url = url;
        // Resetting these flags forgets any earlier tap-pause. Taps are ignored again until the
        // new video's play-begin event.
        mStartPlay = false;
        mClickPaused = false;
        mEndPlay = false;
        // An empty URL leaves the player untouched.
        if (!TextUtils.isEmpty(url)) {
            if (mTXVodPlayConfig == null) {
                mTXVodPlayConfig = new TXVodPlayConfig();
                mTXVodPlayConfig.setMaxCacheItems(15);
                mTXVodPlayConfig.setProgressInterval(200);
            }
            // HLS playlists get no cache folder, and all other URLs cache into the app cache
            // directory.
            if (url.endsWith(".m3u8")) {
                mTXVodPlayConfig.setCacheFolderPath(null);
            } else {
                mTXVodPlayConfig.setCacheFolderPath(mCachePath);
            }
            if (mPlayer != null) {
                mPlayer.setConfig(mTXVodPlayConfig);
                // A zero progress starts playback at the beginning. A set progress is reused by
                // later restarts too, including the one onResume makes after a stop.
                if (progress > 0) {
                    mPlayer.setStartTime(progress);
                }
                mPlayer.startPlay(url);
            }
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlay();
        // After a stop the player has no loaded video, so playback restarts from the last URL and
        // the pause icon is hidden.
        if (mStopped) {
            mStopped = false;
            hidePlayBtn();
            startPlay(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This flag tells onResume to restart playback instead of only resuming it.
        mStopped = true;
        stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    public void stopPlay() {
        if (mPlayer != null) {
            mPlayer.stopPlay(false);
        }
    }

    private void replay() {
        if (mPlayer != null) {
            mPlayer.seek(0);
            mPlayer.resume();
        }
    }

    public void playSeek(int progress) {
        // Clears the lifecycle pause before restarting playback at the new start time.
        resumePlay();
        this.progress = progress;
        startPlay(url);
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.stopPlay(false);
            mPlayer.setVodListener(null);
        }
        // With the player nulled, every later play, pause and seek call does nothing.
        mPlayer = null;
        mActionListener = null;
    }

    public void pausePlay() {
        mPaused = true;
        // A tap-paused video is already paused, so only the flag is recorded.
        if (!mClickPaused && mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void resumePlay() {
        // Resumes only a lifecycle pause, so a tap-pause persists when the page pauses and
        // resumes.
        if (mPaused && !mClickPaused && mPlayer != null) {
            mPlayer.resume();
        }
        mPaused = false;
    }

    private void showPlayBtn() {
        if (iv_pause != null && iv_pause.getVisibility() != View.VISIBLE) {
            iv_pause.setVisibility(View.VISIBLE);
        }
    }

    private void hidePlayBtn() {
        if (iv_pause != null && iv_pause.getVisibility() == View.VISIBLE) {
            iv_pause.setVisibility(View.INVISIBLE);
        }
    }

    //切换播放暂停
    private void clickTogglePlay() {
        // There is nothing to toggle before the play-begin event.
        if (!mStartPlay) {
            return;
        }
        if (mPlayer != null) {
            if (mClickPaused) {
                mPlayer.resume();
            } else {
                mPlayer.pause();
            }
        }
        // The flag flips even after the player is released, so the icon still follows taps.
        mClickPaused = !mClickPaused;
        if (mClickPaused) {
            showPlayBtn();
            if (mPlayBtnAnimator != null) {
                mPlayBtnAnimator.start();
            }
        } else {
            hidePlayBtn();
        }
    }

    /**
     * 播放监听
     */

    public interface ActionListener {
        void onPlayBegin();

        void onPlayLoading();

        void onFirstFrame();
    }

    public void setActionListener(ActionListener actionListener) {
        this.mActionListener = actionListener;
    }
}
