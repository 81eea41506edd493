/*
 * Single-choice list of service types. Each row shows one of two fixed labels picked from the
 * bean's s_type, and the chosen row gets the selected background and accent text. A tap on the row
 * stores its position, reports the bean and rebinds the list.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.GameTypeBean;

public class PopTypeAdapter extends BaseQuickAdapter<GameTypeBean> {

    /**
     * Starts at 0, so the first row is shown as chosen before any tap, although the listener has
     * not been called for it.
     */
    private int selectPosition = 0;
    private OnItemClickListener listener;

    public PopTypeAdapter() {
        super(R.layout.adapter_item_pop_game, null);
    }
    @Override
    protected void convert(final BaseViewHolder holder, final GameTypeBean bean) {
        if (selectPosition == holder.getPosition()){
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setBackgroundResource(R.drawable.bg_pop_game_content_selected);
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setTextColor(Color.parseColor("#ED6C9E"));
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setBackgroundResource(R.drawable.bg_pop_game_content_default);
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setTextColor(Color.parseColor("#666666"));
        }
        // An s_type of 1 shows the offline-service label; any other value, including 0, shows the
        // online-service label.
        holder.setText(R.id.tv_adapter_item_pop_game_name, bean.getS_type()==1?"线下服务":"线上服务");

        // The listener is set on the convert view, so a tap anywhere in the row counts.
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

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(GameTypeBean item);
    }
}
