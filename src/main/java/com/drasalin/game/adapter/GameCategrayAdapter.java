/*
 * Binds each category bean to a row that shows its name and a nested grid of its tabs. Every bind
 * builds a fresh GameCategrayGridAdapter for that grid. A tap on a grid cell is passed to this
 * adapter's single listener along with the row's isYK flag, so the caller learns both the tab and
 * which kind of category it came from.
 */
package com.drasalin.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.GameCategrayBean;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.view.NonScrollGridView;

public class GameCategrayAdapter extends BaseQuickAdapter<GameCategrayBean> {
    private OnItemClickListener listener;


    public GameCategrayAdapter() {
        super(R.layout.adapter_game_categray_item, null);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GameCategrayBean gameCategrayBean) {
        baseViewHolder.setText(R.id.tv_adapter_game_categray_item_name, gameCategrayBean.getName());

        NonScrollGridView nonScrollGridView = (NonScrollGridView) baseViewHolder.getView(R.id.gridview_game_categray_item);
        // Building a new grid adapter on each bind keeps a recycled row from showing the tabs or
        // click handler of the row it held before.
        GameCategrayGridAdapter adapter = new GameCategrayGridAdapter();
        nonScrollGridView.setAdapter(adapter);

        adapter.setNewData(gameCategrayBean.getTabs());

        adapter.setOnItemClickListener(new GameCategrayGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TabBean tabBean) {
                // The listener field is read when the tap happens, so a listener set after binding
                // still receives clicks; with none set, taps are dropped.
                if (listener != null) {
                    listener.onItemClick(tabBean, gameCategrayBean.isYK());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TabBean tabBean, boolean isYK);
    }
}
