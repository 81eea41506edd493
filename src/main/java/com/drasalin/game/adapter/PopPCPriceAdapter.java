/*
 * Lists price options as single-choice text entries that reuse the skill item layout. Each price
 * is formatted by PriceUtil.change and given a fixed suffix. The tapped row is coloured #6F86D6
 * and the others #656565. A tap reports the PriceBean to the PopPCClickListener, then records the
 * tapped position and refreshes.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.PriceBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.PriceUtil;

import java.util.List;

public class PopPCPriceAdapter extends BaseQuickAdapter<PriceBean> {

    /**
     * -1 matches no row, so every price shows #656565 until the first tap.
     */
    private int select = -1;

    public PopPCPriceAdapter(List<PriceBean> data) {
        super(R.layout.adapter_pop_skill_item, data);

        DensityHelper.resetDensity(mContext, 750 );
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PriceBean bean) {

        if(select == holder.getPosition()) {
            ((TextView)holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#6F86D6"));
        } else {
            ((TextView)holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#656565"));
        }

        // The price is first turned into its string form by concatenation, then formatted, and the
        // suffix is added last.
        holder.setText(R.id.tv_adapter_pop_skill_item_content, PriceUtil.change(bean.getPrice() + "") + "币");

        holder.setOnClickListener(R.id.tv_adapter_pop_skill_item_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener fires before select is updated, unlike the game and level adapters,
                // which store the position first.
                if(listener != null) {
                    listener.onPClick(bean);
                }

                select = holder.getPosition();

                notifyDataSetChanged();
            }
        });
    }

    private PopPCClickListener listener;

    public interface PopPCClickListener {
        void onPClick(PriceBean bean);
    }

    public void setOnPopPCClickListener(PopPCClickListener listener) {
        this.listener = listener;
    }
}
