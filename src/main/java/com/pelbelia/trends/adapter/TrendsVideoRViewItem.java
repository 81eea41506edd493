/*
 * Draws a feed row whose TrendsBean type is 3 as a video cover with a 140dp height. The width
 * follows the first imageinfo entry's aspect ratio when its sizes are non-zero and is otherwise a
 * 140dp square. The picture comes from that entry's url, or from video_url when imageinfo is
 * empty, and a tap goes to the OnTrendsVideoListener.
 */
package com.pelbelia.trends.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.dalrario.adapterhelper.library.holder.RViewHolder;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.ClickUtil;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsBean;
import com.pelbelia.trends.listener.OnTrendsVideoListener;

import java.util.List;

public class TrendsVideoRViewItem extends AbstractRViewItem {
    /**
     * Read when the cover is tapped, not when bound, so setting it later still reaches rows
     * already on screen.
     */
    private OnTrendsVideoListener videoListener;
    @Override
    public int getItemLayout() {
        return R.layout.item_trends_video;
    }

    @Override
    public boolean isItemView(TrendsBean bean, int position) {

        if (bean.getType()==3){
            return true;
        }else {
            return false;
        }

    }

    @Override
    public void convert(RViewHolder holder, final TrendsBean entity, final int position, List<Object> payloads) {
        super.convert(holder, entity, position, payloads);

        ImageView ivImage = holder.getView(R.id.iv_video_cover);

        // 封面高度固定 140dp，宽度按原图比例缩放
        ViewGroup.LayoutParams rlLayoutParams = ivImage.getLayoutParams();
        if(entity.getImageinfo().size()>0){

            // Both sizes must be non-zero: a zero height would divide by zero below.
            if(entity.getImageinfo().get(0).getWidth()!=0 && entity.getImageinfo().get(0).getHeight()!=0){
                rlLayoutParams.height = ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
                int width = entity.getImageinfo().get(0).getWidth();
                int height = entity.getImageinfo().get(0).getHeight();
                // Multiplying before dividing keeps integer precision: at 3x density 140dp is
                // 420px, so a 1080x1920 entry gives 420*1080/1920 = 236px wide.
                rlLayoutParams.width =  ScreenUtils.dip2px(holder.getContentView().getContext(), 140)*width/height;
            }else {
                rlLayoutParams.height = ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
                rlLayoutParams.width =  ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
            }
        }else {
            rlLayoutParams.height = ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
            rlLayoutParams.width =  ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
        }


        ivImage.setLayoutParams(rlLayoutParams);
        // Same first-entry check as the sizing, so the picture and its size come from the same
        // entry.
        if(entity.getImageinfo().size()>0){
            ImgLoader.display(holder.getContentView().getContext(),entity.getImageinfo().get(0).getUrl(),ivImage);

        }else {
            ImgLoader.display(holder.getContentView().getContext(),entity.getVideo_url(),ivImage);
        }

        holder.setOnClickListener(R.id.iv_video_cover, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    return;
                }
                if (videoListener != null) {
                    videoListener.onVideoClick(v, position, entity);
                }
            }
        });
    }

    public void setOnTrendsVideoListener(OnTrendsVideoListener listener) {
        this.videoListener = listener;
    }
}
