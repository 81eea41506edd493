/*
 * Draws a feed row whose TrendsBean type is 2 as a three-column grid of pictures nested inside the
 * row. Each convert call builds a new grid layout manager and PictureAdapter, fills it from the
 * bean's image_array, and installs an ItemClickListener that remembers the outer row. A tap on a
 * cell reaches the OnTrendsPictureListener with the inner RecyclerView, outer position and bean,
 * inner position and picture string.
 */
package com.pelbelia.trends.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrario.adapterhelper.library.holder.RViewHolder;
import com.dalrario.adapterhelper.library.listener.ItemListener;
import com.dalrario.baseitemdecoration.library.BaseItemDecoration;
import com.pelbelia.common.utils.ClickUtil;
import com.pelbelia.trends.R;
import com.pelbelia.trends.bean.TrendsBean;
import com.pelbelia.trends.listener.OnTrendsPictureListener;

import java.util.List;

public class TrendsPicturesRViewItem extends AbstractRViewItem {
    /**
     * Copied into each ItemClickListener at bind time, so rows bound before this is set keep the
     * listener they were given.
     */
    private OnTrendsPictureListener pictureListener;

    @Override
    public int getItemLayout() {
        return R.layout.item_trends_pictures;
    }

    @Override
    public boolean isItemView(TrendsBean bean, int position) {
        // Only beans with type 2 are drawn by this item.
        if (bean.getType()==2){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void convert(RViewHolder holder, final TrendsBean entity, int position, List<Object> payloads) {
        super.convert(holder, entity, position, payloads);
        final int mPosition = position;
        final RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // 三列网格，禁止内部滚动
        GridLayoutManager layoutManager = new GridLayoutManager(holder.getContentView().getContext(),3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        PictureAdapter mAdapter= new PictureAdapter();
        // A recycled holder reuses the same inner RecyclerView, so the decoration is added only on
        // its first bind; adding it every time would stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new BaseItemDecoration(holder.getContentView().getContext(), 750, 8, 0, 0, 0, 0));
        }
        // The inner adapter is new on every bind, so its item style and data must be set again
        // each time.
        mAdapter.addItemStyles(new TrendsChildPictureRViewItem());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(entity.getImage_array());
        // The outer position and bean are captured now so a tap on a grid cell can report which
        // feed row it belongs to.
        mAdapter.setOnItemListener(new ItemClickListener(recyclerView,getPictureListener(),mPosition,entity));
    }

    public static class ItemClickListener implements ItemListener<String> {

        private RecyclerView recyclerView;
        private OnTrendsPictureListener listener;
        private int mPostionParent;
        private TrendsBean mEntityParent;

        public ItemClickListener(RecyclerView recyclerView, OnTrendsPictureListener listener, int position, TrendsBean entity) {
            this.recyclerView = recyclerView;
            this.listener = listener;
            this.mPostionParent = position;
            this.mEntityParent = entity;
        }

        @Override
        public void onItemClick(View itemView, String entity, int position) {
            // Taps for which ClickUtil.canClick() returns false are dropped before reaching the
            // listener.
            if (!ClickUtil.canClick()) {
                return;
            }
            if (listener != null) {
                listener.onClickPicture(recyclerView, mPostionParent, mEntityParent,
                        position, entity);
            }
        }

        @Override
        public boolean onItemLongClick(View itemView, String entity, int position) {
            return false;
        }
    }

    public void setOnTrendsPictureListener(OnTrendsPictureListener listener) {
        this.pictureListener = listener;
    }

    public OnTrendsPictureListener getPictureListener() {
        return pictureListener;
    }

}
