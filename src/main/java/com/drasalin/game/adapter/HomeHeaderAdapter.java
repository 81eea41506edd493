/*
 * Binds a HomeHeaderBean's head name into the category title of adapter_home_head_item; the
 * constructor hands BaseTitleAdapter that layout and null.
 */
package com.drasalin.game.adapter;

import com.drasalin.game.R;
import com.drasalin.game.bean.HomeHeaderBean;
import com.drasalin.game.view.vlayout.BaseTitleAdapter;
import com.drasalin.game.view.vlayout.BaseViewHolder;

/**
 * 首页的Adpter
 */
public class HomeHeaderAdapter extends BaseTitleAdapter<HomeHeaderBean> {


    public HomeHeaderAdapter() {
        super(R.layout.adapter_home_head_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeHeaderBean bean) {
        holder.setText(R.id.tv_adapter_home_head_item_game_categray, bean.getHead_name());
    }

}
