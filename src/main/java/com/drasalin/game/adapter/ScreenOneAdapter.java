/*
 * Lists GameTwoBean names as a single-choice filter column on the adapter_screen_all layout. The
 * row held in selectPosition gets a shaded background and the others get white. Tapping a row
 * records its position, reports the bean through this class's own nested ScreenAllClickListener,
 * and rebinds every row.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.GameTwoBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class ScreenOneAdapter extends BaseQuickAdapter<GameTwoBean>{
    private ScreenAllClickListener listener;
    /**
     * -1 means no row starts selected.
     */
    private int selectPosition = -1;

  public ScreenOneAdapter(List<GameTwoBean> data) {
        super(R.layout.adapter_screen_all, data);
        DensityHelper.resetDensity(mContext,750);
    }

    @Override
    protected void convert(BaseViewHolder holder, final GameTwoBean bean) {
        holder.setText(R.id.tv_adapter_screen_all,bean.getSname());

        // Both branches set a colour, so recycled rows lose stale shading.
        if (holder.getPosition() == selectPosition) {
            holder.getView(R.id.tv_adapter_screen_all).setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            holder.getView(R.id.tv_adapter_screen_all).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.setOnClickListener(R.id.tv_adapter_screen_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updated before the callback; notifyDataSetChanged then redraws every row, moving
                // the shading to this one.
                selectPosition = holder.getPosition();
                if (listener != null) {
                    listener.onScreenAllClick(bean);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface ScreenAllClickListener {
        void onScreenAllClick(GameTwoBean oneBean);
    }

    public void setOnScreenAllClickListener(ScreenAllClickListener listener) {
        this.listener = listener;
    }

}
