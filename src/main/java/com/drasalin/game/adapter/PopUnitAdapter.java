/*
 * Single-choice list of price units. Each row reads fee/unit, and the chosen row gets the selected
 * background and accent text. The isFree switch, set through setFree, strikes through the text of
 * every row at once. A row tap stores the position, calls the listener with the bean and rebinds
 * all rows.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.GameUnitBean;

public class PopUnitAdapter extends BaseQuickAdapter<GameUnitBean> {

    private OnItemClickListener listener;
    /**
     * 0 marks the first row as chosen before any tap.
     */
    private int selectPosition = 0;
    /**
     * When true, every row's text is drawn struck through; the switch is not tied to any one bean.
     */
    private boolean isFree;

    public PopUnitAdapter() {
        super(R.layout.adapter_item_pop_game, null);
    }
    @Override
    protected void convert(final BaseViewHolder holder, final GameUnitBean bean) {
        if (selectPosition == holder.getPosition()){
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setBackgroundResource(R.drawable.bg_pop_game_content_selected);
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setTextColor(Color.parseColor("#ED6C9E"));
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setBackgroundResource(R.drawable.bg_pop_game_content_default);
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setTextColor(Color.parseColor("#666666"));
        }
        // The strike flag is OR-ed in or masked out, which leaves the other paint flags alone.
        // Both branches run because a reused view may still carry the strike from the earlier
        // state.
        if (isFree){
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setPaintFlags( ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).setPaintFlags( ((TextView) holder.getView(R.id.tv_adapter_item_pop_game_name)).getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Example: a fee of 30 and a unit of "h" give the text "30/h".
        holder.setText(R.id.tv_adapter_item_pop_game_name, bean.getFee()+"/"+bean.getUnit());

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

    public void setFree(boolean free) {
        isFree = free;
        // Rebinding is needed for the new strike state to reach rows already on screen.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(GameUnitBean item);
    }
}
