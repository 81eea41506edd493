/*
 * Binds each navigation menu bean to a cell showing its title, description and logo, inside a
 * vlayout section placed by the LayoutHelper the caller passes in. Taps on a whole cell go to the
 * one listener that the caller registers through setOnItemClickListener.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.NavMenuBean;
import com.drasalin.game.view.vlayout.BaseVAdapter;
import com.drasalin.game.view.vlayout.BaseViewHolder;

public class HomeCategrayAdapter extends BaseVAdapter<NavMenuBean> {
    private OnItemClickListener listener;

    public HomeCategrayAdapter(LayoutHelper mLayoutHelper) {
        super(mLayoutHelper, R.layout.adapter_nav_item);
    }

    @Override
    public void convert(BaseViewHolder holder, final NavMenuBean bean) {
        holder.setText(R.id.tv_adapter_nav_content, bean.getTitle());
        holder.setText(R.id.tv_adapter_nav_desc, bean.getT_desc());
        // The same default drawable appears while the logo loads and when it fails to load.
        Glide.with(holder.context)
                .load(bean.getLogo())
                .apply(new RequestOptions()
                        .error(R.drawable.default_glide_bg)
                        .placeholder(R.drawable.default_glide_bg))
                .into((ImageView) holder.getView(R.id.iv_adapter_nav_pic));

        // Each bind sets a new handler that captures this cell's bean, so a reused view reports
        // the item it now shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so it can be set after binding; with none set,
                // taps do nothing.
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
        void onItemClick(NavMenuBean bean);
    }
}
