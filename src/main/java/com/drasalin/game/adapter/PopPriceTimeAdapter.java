/*
 * Lists UnitBean titles as single-choice tiles whose background colour marks the choice: #00A0E9
 * for the tapped row and #CCCCCC for the rest. A tap hands the UnitBean to the PriceClickListener,
 * then stores the position and refreshes all rows.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.UnitBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class PopPriceTimeAdapter extends BaseQuickAdapter<UnitBean> {

    /**
     * -1 matches no row, so every tile starts with the #CCCCCC background.
     */
    private int select = -1;

    public PopPriceTimeAdapter(List<UnitBean> data) {
        super(R.layout.adapter_publish_pop_time, data);

        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final UnitBean bean) {

        if (select == holder.getPosition()) {
            ((TextView) holder.getView(R.id.tv_pop_price_time)).setBackgroundColor(Color.parseColor("#00A0E9"));
        } else {
            ((TextView) holder.getView(R.id.tv_pop_price_time)).setBackgroundColor(Color.parseColor("#CCCCCC"));
        }

        holder.setText(R.id.tv_pop_price_time, bean.getTitle());

        holder.setOnClickListener(R.id.tv_pop_price_time, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onPriceClick(bean);
                }

                select = holder.getPosition();
                // Rebinding all rows clears the highlight from the previously chosen tile.
                notifyDataSetChanged();
            }
        });
    }


    private PriceClickListener listener;

    public interface PriceClickListener {
        void onPriceClick(UnitBean bean);
    }

    public void setOnPriceClickListener(PriceClickListener listener) {
        this.listener = listener;
    }
}
