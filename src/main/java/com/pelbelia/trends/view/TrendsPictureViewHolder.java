/*
 * Shows the first picture of a trends entry in one ImageView and forwards taps on it to an
 * optional listener. The view's size follows the first image's recorded dimensions. The entry
 * arrives through the constructor and is stored by processArguments. init then reads it to size
 * the view, load the picture and wire the click, so entity must be set before init runs. release
 * clears the drawable so the view stops holding the bitmap.
 */
package com.pelbelia.trends.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsBean;

/**
 * 动态-图片
 */

public class TrendsPictureViewHolder extends AbsViewHolder {
    /**
     * The entry whose image info sets the view's size and whose first image_array URL is displayed
     * and passed on click.
     */
    private TrendsBean entity;
    private ImageView iv_picture;
    private OnItemClickListener listener;

    public TrendsPictureViewHolder(Context context, ViewGroup parentView, TrendsBean bean) {
        super(context, parentView, bean);
    }

    @Override
    public void processArguments(Object... args) {
        super.processArguments(args);
        // Only the first constructor argument is used, and it must be a TrendsBean or the cast
        // throws.
        entity = (TrendsBean) args[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trends_picture;
    }

    @Override
    public void init() {
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        ViewGroup.LayoutParams params = iv_picture.getLayoutParams();
        // An empty info list and a zero width or height both fall back to a 140dp square, so the
        // division below never sees a zero height.
        if (entity.getImageinfo().size() > 0){
            if (entity.getImageinfo().get(0).getWidth() != 0 && entity.getImageinfo().get(0).getHeight() != 0){
                //高固定140dp，宽按原图宽高比
                params.height = ScreenUtils.dip2px(mContext, 140);
                int imageWidth = entity.getImageinfo().get(0).getWidth();
                int imageHeight = entity.getImageinfo().get(0).getHeight();
                // Multiplying before dividing keeps integer precision. At a density where 140dp is
                // 420px, a 1080x720 image gives 420*1080/720 = 630px wide.
                params.width = ScreenUtils.dip2px(mContext, 140) * imageWidth / imageHeight;
            }else {
                //无尺寸信息时固定宽高140dp
                params.height = ScreenUtils.dip2px(mContext, 140);
                params.width = ScreenUtils.dip2px(mContext, 140);
            }
        }else {
            //无尺寸信息时固定宽高140dp
            params.height = ScreenUtils.dip2px(mContext, 140);
            params.width = ScreenUtils.dip2px(mContext, 140);
        }
        iv_picture.setLayoutParams(params);

        // Expects image_array to hold at least one URL, whether or not image info was present.
        ImgLoader.display(mContext, entity.getImage_array().get(0), iv_picture);

        iv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after init still takes effect.
                if(listener != null){
                    listener.onItemClick(v, entity.getImage_array().get(0));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void release() {
        super.release();
        if(iv_picture != null){
            iv_picture.setImageDrawable(null);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, String coverImg);
    }

}
