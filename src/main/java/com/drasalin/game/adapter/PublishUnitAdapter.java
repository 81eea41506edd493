/*
 * Shows UnitBean titles as a single-choice list of chips, reusing the price chip layout.
 * selectPosition holds the chosen row. A tap stores the holder's position and calls
 * notifyDataSetChanged, and rebinding every row gives the selected drawable and colour to that row
 * only. No data is passed to the constructor, so rows appear only after data is supplied through
 * the base class.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.UnitBean;

public class PublishUnitAdapter  extends BaseQuickAdapter<UnitBean> {
    private OnItemClickListener listener;
    /**
     * Starts at -1 so no chip is highlighted before a tap.
     */
    private int selectPosition = -1;

    public PublishUnitAdapter() {
        super(R.layout.adapter_publish_play_with_price_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final UnitBean bean) {

        // Compared against the holder's current position on every bind. The else branch resets
        // recycled views to the default look.
        if (selectPosition == holder.getPosition()) {
            ((TextView) holder.getView(R.id.tv_adapter_publish_play_with_price_item_content)).setBackgroundResource(R.drawable.bg_pop_game_content_selected);
            ((TextView) holder.getView(R.id.tv_adapter_publish_play_with_price_item_content)).setTextColor(Color.parseColor("#ED6C9E"));

        } else {
            ((TextView) holder.getView(R.id.tv_adapter_publish_play_with_price_item_content)).setBackgroundResource(R.drawable.bg_pop_game_content_default);
            ((TextView) holder.getView(R.id.tv_adapter_publish_play_with_price_item_content)).setTextColor(Color.parseColor("#8D8D8D"));
        }

        holder.setText(R.id.tv_adapter_publish_play_with_price_item_content, bean.getTitle());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified first and the highlight moves after. With no listener
                // set, tapping still changes the selection.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
                selectPosition = holder.getPosition();
                notifyDataSetChanged();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(UnitBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
