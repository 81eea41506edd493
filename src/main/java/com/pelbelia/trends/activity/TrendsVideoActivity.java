/*
 * Full-screen player for a single video whose URL, cover and start position arrive as Intent
 * extras written by play. Playback is handled by TrendsVideoPlayViewHolder, which is configured,
 * added into the fl_video container and subscribed to the activity lifecycle before playback
 * starts. Tapping the container closes the screen. On destroy, the holder's playable duration is
 * posted on EventBus as a PlayEvent.
 */
package com.pelbelia.trends.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.PlayEvent;
import com.pelbelia.trends.view.TrendsVideoPlayViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放界面
 */
public class TrendsVideoActivity extends AbsActivity {


    private TrendsVideoPlayViewHolder holder;
    private String url, cover;
    private int progress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends_video;
    }

    /**
     * The extra keys must match those read in main. bundle is passed as activity start options and
     * may be null.
     */
    public static void play(Context context, String url, String cover, int progress, Bundle bundle) {
        Intent intent = new Intent(context, TrendsVideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("cover", cover);
        intent.putExtra("progress", progress);
        context.startActivity(intent, bundle);
    }

    @Override
    public void main() {
        super.main();
        // Hides the status bar, makes the navigation bar translucent and keeps the screen on while
        // the video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        url = getIntent().getStringExtra("url");
        cover = getIntent().getStringExtra("cover");
        progress = getIntent().getIntExtra("progress", 0);
        FrameLayout fl_video = (FrameLayout) findViewById(R.id.fl_video);
        holder = new TrendsVideoPlayViewHolder(TrendsVideoActivity.this, fl_video);
        // Progress and the source flag are set on the holder before it is attached and playback
        // starts.
        holder.setProgress(progress);
        holder.setFrom(false);
        holder.addToParent();
        holder.subscribeActivityLifeCycle();
        holder.setCover(cover);
        holder.startPlay(url);
        holder.setActionListener(new TrendsVideoPlayViewHolder.ActionListener() {
            @Override
            public void onPlayBegin() {
                Log.e("TrendsDebug", "onPlayBegin----------");
            }

            @Override
            public void onPlayLoading() {
                Log.e("TrendsDebug", "onPlayLoading----------");
            }

            @Override
            public void onFirstFrame() {
                Log.e("TrendsDebug", "onFirstFrame----------");
            }
        });
        fl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition exists from API 21 and plays the exit transition. Older
                // versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // The event is posted before super.onDestroy so it carries the holder's last duration
        // value.
        EventBus.getDefault().post(new PlayEvent(holder.getPlayableDuration()));
        super.onDestroy();
    }
}
