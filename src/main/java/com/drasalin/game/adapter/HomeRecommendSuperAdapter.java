/*
 * Binds one row holding a horizontal RecyclerView and fills it with the whole CaAndAccompanyBean
 * list through a fresh HomeRecommendAdapter. Taps on inner items pass through that adapter's
 * listener to this class's own OnItemClickListener.
 */
package com.drasalin.game.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.view.vlayout.BaseAdapter;
import com.drasalin.game.view.vlayout.BaseHorizontalScrollAdapter;
import com.drasalin.game.view.vlayout.BaseViewHolder;

import java.util.List;

/**
 * 首页推荐里的 recview里的adapter
 */
public class HomeRecommendSuperAdapter extends BaseHorizontalScrollAdapter<CaAndAccompanyBean> {



    private OnItemClickListener listener;
    public HomeRecommendSuperAdapter() {
        super(R.layout.adapter_home_recommend_super_item);
    }

    @Override
    public void convert(BaseViewHolder helper, List<CaAndAccompanyBean> mData) {
        RecyclerView recyclerView = helper.getView(R.id.rv_adapter_home_recommend_super_item);
        // Each bind makes a new layout manager and a new inner adapter, so the inner list's scroll
        // position starts over whenever the row is rebound.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.context, LinearLayoutManager.HORIZONTAL, false));
        HomeRecommendAdapter adapter = new HomeRecommendAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(mData);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CaAndAccompanyBean>() {
            @Override
            public void onItemClick(CaAndAccompanyBean bean) {
                // The field is read at tap time, so a listener set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(CaAndAccompanyBean bean);
    }

}
