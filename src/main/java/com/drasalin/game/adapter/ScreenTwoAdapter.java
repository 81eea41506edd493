/*
 * Shows a list of GameThreeBean names and keeps one row marked as selected. A tap stores the row's
 * position in selectPosition, passes that row's bean to the registered ScreenAllClickListener,
 * then redraws every row so the selected one gets the #f1f1f1 background and all others get
 * #ffffff.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.GameThreeBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class ScreenTwoAdapter extends BaseQuickAdapter<GameThreeBean> {

    private ScreenAllClickListener listener;

    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    private int selectPosition = -1;

    public ScreenTwoAdapter(List<GameThreeBean> data) {
        super(R.layout.adapter_screen_all, data);
        // Android系统适配
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameThreeBean bean) {
        holder.setText(R.id.tv_adapter_screen_all, bean.getSname());
        //选中的位置背景颜色
        if (holder.getPosition() == selectPosition)
            holder.getView(R.id.tv_adapter_screen_all).setBackgroundColor(Color.parseColor("#f1f1f1"));
        else
            holder.getView(R.id.tv_adapter_screen_all).setBackgroundColor(Color.parseColor("#ffffff"));
        //点击事件
        holder.setOnClickListener(R.id.tv_adapter_screen_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = holder.getPosition();
                if (listener != null)
                    listener.onScreenAllClick(bean);//选中的筛选
                // A full refresh is needed because the previously selected row must also be
                // rebound to lose its highlight.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 筛选条目点击事件回调
     *
     * @param listener
     */
    public void setOnScreenAllClickListener(ScreenAllClickListener listener) {
        this.listener = listener;
    }

    public interface ScreenAllClickListener {
        void onScreenAllClick(GameThreeBean bean);
    }

}
