/*
 * Plays a video from the "url" extra full screen with standard media controls, restarting it from
 * the start each time it ends. Tapping shrink returns the same url with RESULT_OK and closes the
 * screen.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.view.MyVideoView;

public class BigVideoActivity extends BaseActivity {
    @BindView(R.id.videoView)
    MyVideoView videoView;
    private String url;

    @Override
    protected int getLayout() {
        return R.layout.activity_big_video;
    }

    @Override
    protected void init() {
        url = getIntent().getStringExtra("url");
        final Uri uri = Uri.parse(url);

        videoView.setMediaController(new MediaController(mContext));
        // Resetting the URI and starting again on completion makes playback loop with no end.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setVideoURI(uri);
                videoView.start();
            }
        });
        videoView.setVideoURI(uri);
        videoView.start();

    }


    @Override
    protected void onSuccess(int flag, String body) {

    }

    @Override
    protected void onFailure(int flag, String msg) {

    }


    /**
     * Sends the url back as the result, so the caller can tell which video was shown.
     */
    @OnClick(R.id.iv_big_video_shrink)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("url",url);
        setResult(RESULT_OK,intent);
        finish();
    }
}
