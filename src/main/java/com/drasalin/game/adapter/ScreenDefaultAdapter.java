/*
 * Shows ScreenDefaultBean names in the adapter_screen_all layout as a single-choice list, marking
 * the chosen row with its own background colour and the rest with white. selectPosition holds the
 * chosen row. A tap updates it, passes the bean to the listener's onScreenAllClick, and rebinds
 * every row.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.ScreenDefaultBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class ScreenDefaultAdapter extends BaseQuickAdapter<ScreenDefaultBean> {

    private ScreenDefaultClickListener listener;
    /**
     * -1 keeps every row unshaded until a tap.
     */
    private int selectPosition = -1;

    public ScreenDefaultAdapter(List<ScreenDefaultBean> data) {
        super(R.layout.adapter_screen_all, data);
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ScreenDefaultBean bean) {

        holder.setText(R.id.tv_adapter_screen_all, bean.getName());

        // Compared on each bind, so only the stored position gets the shaded background while all
        // others are reset to white.
        if (holder.getPosition() == selectPosition) {
            holder.getView(R.id.tv_adapter_screen_all).setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            holder.getView(R.id.tv_adapter_screen_all).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.setOnClickListener(R.id.tv_adapter_screen_all, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored first; the listener is optional, and the redraw runs either way.
                selectPosition = holder.getPosition();
                if (listener != null) {
                    listener.onScreenAllClick(bean);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface ScreenDefaultClickListener {
        void onScreenAllClick(ScreenDefaultBean bean);
    }

    public void setOnScreenDefaultClickListener(ScreenDefaultClickListener listener) {
        this.listener = listener;
    }
}
