/*
 * Binds a type 1 trend row. Base binding comes first from AbstractRViewItem. The image is then
 * sized to a fixed 140dp height, with its width scaled by the first PictureInfoBean's aspect
 * ratio. It is loaded from the first image_array URL. A throttled click reports index 0 and that
 * URL to the picture listener.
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
import com.pelbelia.trends.bean.PictureInfoBean;
import com.pelbelia.trends.bean.TrendsBean;
import com.pelbelia.trends.listener.OnTrendsPictureListener;

import java.util.List;

public class TrendsOnePictureRViewItem extends AbstractRViewItem {


    private OnTrendsPictureListener pictureListener;

    @Override
    public int getItemLayout() {
        return R.layout.item_trends_one_picture;
    }

    @Override
    public boolean isItemView(TrendsBean entity, int position) {
        // Only type 1 entities use this layout; other types are left to other items.
        if (entity.getType() == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void convert(RViewHolder holder, TrendsBean entity, final int position, List<Object> payloads) {
        // The base convert runs first, so the shared trend fields are bound before the
        // picture-specific ones.
        super.convert(holder, entity, position, payloads);
        ImageView iv_picture = holder.getView(R.id.iv_picture);
        //计算图片的布局参数 固定高度140dp
        ViewGroup.LayoutParams layoutParams = iv_picture.getLayoutParams();
        // Missing info or a zero width or height falls back to a 140dp square, which also keeps
        // the division below from dividing by zero.
        if (entity.getImageinfo().size() > 0) {
            if (entity.getImageinfo().get(0).getWidth() == 0 || entity.getImageinfo().get(0).getHeight() == 0) {
                layoutParams.height = ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
                layoutParams.width = ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
            } else {
                layoutParams.height = ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
                int width = entity.getImageinfo().get(0).getWidth();
                int height = entity.getImageinfo().get(0).getHeight();
                // Multiplying before dividing keeps integer precision. Example: if 140dp converts
                // to 420px and the image is 1080x720, width = 420*1080/720 = 630px.
                layoutParams.width = ((ScreenUtils.dip2px(holder.getContentView().getContext(), 140)) * width) / height;
            }
        } else {
            layoutParams.height = ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
            layoutParams.width = ScreenUtils.dip2px(holder.getContentView().getContext(), 140);
        }
        iv_picture.setLayoutParams(layoutParams);
        List<PictureInfoBean> imageinfo = entity.getImageinfo();
        // image_array must have at least one entry even when imageinfo is empty, because the first
        // URL is always loaded.
        ImgLoader.display(holder.getContentView().getContext(), entity.getImage_array().get(0), iv_picture);


        holder.setOnClickListener(R.id.iv_picture, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick()) {
                    return;
                }
                // Index 0 and the first URL tell the listener which picture of the trend was
                // tapped.
                getPictureListener().onClickPicture(v, position, entity, 0, entity.getImage_array().get(0));
            }
        });
    }

    public void setOnTrendsPictureListener(OnTrendsPictureListener listener) {
        pictureListener = listener;
    }

    public OnTrendsPictureListener getPictureListener() {
        return pictureListener;
    }
}
