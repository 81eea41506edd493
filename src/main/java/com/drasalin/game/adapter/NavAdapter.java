/*
 * Binds navigation menu entries to rows that show a title, a description and a logo, and passes a
 * row tap with its entry to a NavClickListener. Logos load through Glide tied to the given
 * fragment, so the requests follow that fragment's lifecycle.
 */
package com.drasalin.game.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.NavMenuBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

/**
 * 导航适配器
 */

public class NavAdapter  extends BaseQuickAdapter<NavMenuBean> {

    /**
     * Serves as Glide's lifecycle owner, not as an Android Context.
     */
    private Fragment context;
    private NavClickListener listener;
    public void setOnNavClickListener(NavClickListener listener) {
        this.listener = listener;
    }
    public NavAdapter(Fragment context, List<NavMenuBean> data) {
        super(R.layout.adapter_nav_item, data);
        DensityHelper.resetDensity(mContext,750);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder holder, NavMenuBean bean) {
        holder.setText(R.id.tv_adapter_nav_content, bean.getTitle());
        holder.setText(R.id.tv_adapter_nav_desc, bean.getT_desc());

        // The default drawable shows while the logo loads and also replaces it when loading fails.
        Glide.with(context).load(bean.getLogo()).apply(new RequestOptions().placeholder(R.drawable.default_glide_bg).error(R.drawable.default_glide_bg)).into((ImageView) holder.getView(R.id.iv_adapter_nav_pic));

        // Tapping the rl_adapter_nav_item area reports the bean; with no listener set, the tap is
        // dropped.
        holder.setOnClickListener(R.id.rl_adapter_nav_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNavClick(bean);
                }
            }
        });
    }

    public interface NavClickListener {
        void onNavClick(NavMenuBean bean);
    }
}
