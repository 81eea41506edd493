/*
 * Shows one titled section per MoreBean, each holding a non-scrolling grid of that bean's
 * technology list. A tap on any grid cell is passed up, as its TabBean, through this adapter's
 * single listener.
 */
package com.drasalin.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.MoreBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.view.NonScrollGridView;

/**
 * 每个item 一个gridview
 */
public class MoreAdapter extends BaseQuickAdapter<MoreBean> {
    public MoreAdapter() {
        super(R.layout.adapter_game_categray_item, null);

    }

    @Override
    protected void convert(BaseViewHolder holder, MoreBean bean) {
        holder.setText(R.id.tv_adapter_game_categray_item_name, bean.getTechTitle());
        NonScrollGridView gridView = holder.getView(R.id.gridview_game_categray_item);
        // A new grid adapter is built on every bind, so the grid shows exactly this bean's list
        // and nothing carries over from a recycled row.
        GameCategrayGridAdapter adapter = new GameCategrayGridAdapter();

        gridView.setAdapter(adapter);
        adapter.setNewData(bean.getTechnologyList());

        // The outer listener is looked up at tap time, so taps reach whichever listener is set
        // then; with none set the tap is dropped.
        adapter.setOnItemClickListener(new GameCategrayGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TabBean tabBean) {
                if(listener!=null){
                    listener.onItemClick(tabBean);
                }
            }
        });
    }

    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(TabBean tabBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
