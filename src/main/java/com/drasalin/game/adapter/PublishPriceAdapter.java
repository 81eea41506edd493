/*
 * Shows PriceBean entries as a single-choice list of price chips, each labelled with the price and
 * the 币 suffix. One selectPosition field marks the chosen row. A tap updates it and calls
 * notifyDataSetChanged, so every row rebinds and only the chosen one keeps the selected background
 * and text colour. The constructor passes no data, so rows appear only once data is supplied
 * through the base class.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.PriceBean;

public class PublishPriceAdapter extends BaseQuickAdapter<PriceBean> {
    private OnItemClickListener listener;
    /**
     * -1 matches no row, so nothing is highlighted until the first tap.
     */
    private int selectPosition = -1;

    public PublishPriceAdapter() {
        super(R.layout.adapter_publish_play_with_price_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PriceBean bean) {

        // Both branches set background and colour, so a recycled view never keeps a stale
        // highlight.
        if (selectPosition == holder.getPosition()) {
            ((TextView) holder.getView(R.id.tv_adapter_publish_play_with_price_item_content)).setBackgroundResource(R.drawable.bg_pop_game_content_selected);
            ((TextView) holder.getView(R.id.tv_adapter_publish_play_with_price_item_content)).setTextColor(Color.parseColor("#ED6C9E"));

        } else {
            ((TextView) holder.getView(R.id.tv_adapter_publish_play_with_price_item_content)).setBackgroundResource(R.drawable.bg_pop_game_content_default);
            ((TextView) holder.getView(R.id.tv_adapter_publish_play_with_price_item_content)).setTextColor(Color.parseColor("#8D8D8D"));
        }

        holder.setText(R.id.tv_adapter_publish_play_with_price_item_content, bean.getPrice() + "币");

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the highlight moves, and the selection still changes
                // when no listener is set.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                selectPosition = holder.getPosition();
                notifyDataSetChanged();
            }
        });
    }

    public interface OnItemClickListener {

        void onItemClick(PriceBean priceBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
