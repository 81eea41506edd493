/*
 * Fills each grid cell with a tab's small image, cropped and rounded, plus its tech name, and
 * reports taps on the whole cell to one listener. GameCategrayAdapter creates one of these per
 * category row, feeds it the row's tabs and forwards its taps upward with the row's isYK flag.
 */
package com.drasalin.game.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.view.vlayout.BaseGridHolder;

public class GameCategrayGridAdapter extends BaseGridviewAdapter<TabBean> {


    private OnItemClickListener listener;


    public GameCategrayGridAdapter() {
        super(R.layout.adapter_grid_game_categray_item, null);
    }

    @Override
    public void convert(BaseGridHolder holder, int position, final TabBean bean) {
        // Options are built anew for each cell. The transform runs a center crop and then rounds
        // the corners with a 6-pixel radius. The same default drawable is shown while the image
        // loads and when loading fails.
        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(6)));
        requestOptions.placeholder(R.drawable.default_glide_bg);
        requestOptions.error(R.drawable.default_glide_bg);
        Glide.with(holder.context).load(bean.getSmallimg_url()).apply(requestOptions).into((ImageView) holder.getView(R.id.iv_adapter_grid_game_categray_item_pic));

        holder.setText(R.id.tv_adapter_grid_game_categray_item_name, bean.getTech_name());

        // The handler is set on the whole cell view and captures this cell's bean, replacing any
        // handler the view held before, so a tap reports the item currently shown.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up at click time, so it may be set after the cells are
                // bound.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(TabBean bean);
    }
}
