/*
 * Lists games as single-choice options, each labelled with its technology's name. The first row
 * starts selected. A tap records the tapped position, reports the bean to the OnItemClickListener
 * and rebinds every row. The old selection then reverts to the default background and #666666
 * text, while the new one gets the selected background and #ED6C9E text.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;

public class PopGameAdapter extends BaseQuickAdapter<CaAndAccompanyBean> {
    /**
     * Index of the highlighted row; 0 marks the first row as selected before any tap.
     */
    private int selectPosition = 0;

    public PopGameAdapter() {
        // Starts without data; rows appear once data is set through the base class.
        super(R.layout.adapter_item_pop_game, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CaAndAccompanyBean bean) {

        if (selectPosition == holder.getPosition()) {
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setBackgroundResource(R.drawable.bg_pop_game_content_selected);
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setTextColor(Color.parseColor("#ED6C9E"));
        } else {
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setBackgroundResource(R.drawable.bg_pop_game_content_default);
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setTextColor(Color.parseColor("#666666"));
        }

        holder.setText(R.id.tv_adapter_item_pop_game_name, bean.getTechnology().getTech_name());

        // The whole row is clickable, not only the name text.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getPosition();
                if (listener != null)
                    listener.onItemClick(bean);
                notifyDataSetChanged();
            }
        });

    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(CaAndAccompanyBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
