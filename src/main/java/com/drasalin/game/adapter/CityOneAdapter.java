/*
 * Single-choice list of AreaTwoBean names. selectPosition holds the tapped row's position, and
 * binding gives that row the highlight color and all other rows the plain color. Each tap stores
 * the new position, hands the bean to the optional listener and refreshes the whole list, which
 * moves the highlight.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.AreaTwoBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class CityOneAdapter extends BaseQuickAdapter<AreaTwoBean> {

    /**
     * Starts at -1, so no row matches and none is highlighted before a tap.
     */
    private int selectPosition = -1;

    private ScreenAllClickListener listener;

    public CityOneAdapter(List<AreaTwoBean> data) {
        super(R.layout.adapter_screen_all, data);
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AreaTwoBean bean) {
        holder.setText(R.id.tv_adapter_screen_all,bean.getSname());
        // Setting the color in both cases keeps recycled rows from carrying over the previous
        // highlight.
        if (holder.getPosition() == selectPosition) {
            holder.getView(R.id.tv_adapter_screen_all).setBackgroundColor(Color.parseColor("#f1f1f1"));

        } else {
            holder.getView(R.id.tv_adapter_screen_all).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.setOnClickListener(R.id.tv_adapter_screen_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getPosition();
                if (listener != null) {
                    listener.onScreenAllClick(bean);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnScreenAllClickListener(ScreenAllClickListener listener) {
        this.listener = listener;
    }

    public interface ScreenAllClickListener {
        void onScreenAllClick(AreaTwoBean area);
    }
}
