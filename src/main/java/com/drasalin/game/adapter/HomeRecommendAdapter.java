/*
 * Row adapter for CaAndAccompanyBean items inflated from adapter_home_recommend_item;
 * HomeRecommendSuperAdapter builds one on each bind to fill its horizontal list.
 */
package com.drasalin.game.adapter;

import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.view.vlayout.BaseAdapter;
import com.drasalin.game.view.vlayout.BaseViewHolder;

public class HomeRecommendAdapter extends BaseAdapter<CaAndAccompanyBean> {

    public HomeRecommendAdapter() {
        super(R.layout.adapter_home_recommend_item);
    }

    @Override
    public void convert(BaseViewHolder holder, CaAndAccompanyBean bean) {
    }
}
