/*
 * Loads a HomeRecommendHeaderBean's head_url image with Glide into the single image view of
 * adapter_home_recommend_header_item, using the holder's context.
 */
package com.drasalin.game.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.bean.HomeRecommendHeaderBean;
import com.drasalin.game.view.vlayout.BaseTitleAdapter;
import com.drasalin.game.view.vlayout.BaseViewHolder;

public class HomeRecommendHeaderAdapter extends BaseTitleAdapter<HomeRecommendHeaderBean> {


    public HomeRecommendHeaderAdapter() {
        super(R.layout.adapter_home_recommend_header_item, null);

    }

    @Override
    public void convert(BaseViewHolder holder, HomeRecommendHeaderBean headerBean) {
        RequestOptions options = new RequestOptions();
        // The same default drawable serves as both placeholder and error image, so a failed load
        // looks the same as one still in progress.
        options.error(R.drawable.default_glide_bg);
        options.placeholder(R.drawable.default_glide_bg);
        Glide.with(holder.context)
                .load(headerBean.getHead_url())
                .apply(options)
                .into((ImageView) holder.getView(R.id.iv_adapter_home_recommend_header_content));
    }
}
