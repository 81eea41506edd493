/*
 * Shows a video entry's cover image and reports taps on it to an ActionListener, together with the
 * entry. processArguments stores the entry, and init reads it to load the entry's video URL into
 * the cover ImageView through ImgLoader. Seeking and the playable duration pass through to a
 * TrendsVideoPlayViewHolder when one is held. release clears the cover drawable.
 */
package com.pelbelia.trends.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsBean;

/**
 * 动态-视频
 */

public class TrendsVideoViewHolder extends AbsViewHolder{
    private TrendsBean entity;
    private FrameLayout fl_video;
    private ImageView iv_video_cover;
    private TrendsVideoPlayViewHolder holder;
    private ActionListener listener;

    public TrendsVideoViewHolder(Context context, ViewGroup parentView, TrendsBean entity) {
        super(context, parentView, entity);
    }

    @Override
    public void processArguments(Object... args) {
        super.processArguments(args);
        // The first constructor argument must be a TrendsBean, and init depends on it being set.
        entity = (TrendsBean) args[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trends_video;
    }

    @Override
    public void init() {
        fl_video = (FrameLayout) findViewById(R.id.fl_video);
        iv_video_cover = (ImageView) findViewById(R.id.iv_video_cover);

        // The image is loaded from the video URL itself, not from a separate cover URL.
        ImgLoader.display(mContext, entity.getVideo_url(), iv_video_cover);

        iv_video_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(v, entity);
                }
            }
        });
    }

    public int getPlayableDuration() {
        // Stays 0 when no player holder is attached.
        int duration = 0;
        if (holder != null) {
            duration = holder.getPlayableDuration();
        }
        return duration;
    }

    public void playSeek(int seek) {
        // Without a player holder, the seek is dropped.
        if (holder != null) {
            holder.playSeek(seek);
        }
    }

    public void setActionListener(ActionListener listener){
        this.listener = listener;
    }

    @Override
    public void release() {
        super.release();
        if(iv_video_cover != null){
            iv_video_cover.setImageDrawable(null);
        }
    }

    public interface ActionListener{
        void onClick(View view, TrendsBean bean);
    }
}
