/*
 * Binds each string of a nested picture list as an image URL loaded into iv_picture. Every entity
 * matches this item type, and openClick returns true so the adapter library's item click handling
 * stays on.
 */
package com.pelbelia.trends.adapter;

import android.widget.ImageView;

import com.dalrario.adapterhelper.library.holder.RViewHolder;
import com.dalrario.adapterhelper.library.listener.RViewItem;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.trends.R;

import java.util.List;

public class TrendsChildPictureRViewItem implements RViewItem<String> {


    @Override
    public int getItemLayout() {
        return R.layout.item_trends_child_picture;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(String entity, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, String entity, int position, List<Object> payloads) {
        ImageView iv_picture = holder.getView(R.id.iv_picture);
        // The context comes from the row's content view, so loading is tied to the view's own
        // context.
        ImgLoader.display(holder.getContentView().getContext(), entity, iv_picture);

    }
}
