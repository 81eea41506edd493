/*
 * Lists gender options as rows of text. The last tapped row is drawn in the accent color and all
 * others in grey. A tap stores the position, passes the bean to the listener and refreshes the
 * whole list.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.QuickGenderBean;

public class PopQuickGenderAdapter extends BaseQuickAdapter<QuickGenderBean> {

    private OnItemClickListener listener;
    /**
     * Position of the highlighted row; -1 leaves every row grey until a tap. It is stored as a
     * position, so after the data is replaced it points at whatever item now sits there.
     */
    private int selectPosition = -1;

    public PopQuickGenderAdapter() {
        super(R.layout.adapter_pop_skill_item, null);
    }
    @Override
    protected void convert(BaseViewHolder holder, QuickGenderBean bean) {
        if (selectPosition == holder.getPosition()){
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#ED6C9E"));
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#CCCCCC"));
        }
        holder.setText(R.id.tv_adapter_pop_skill_item_content, bean.getName());
        holder.setOnClickListener(R.id.tv_adapter_pop_skill_item_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getPosition();
                if (listener != null){
                    listener.onItemClick(bean);
                }
                // The full rebind is what clears the color from the row that was selected before.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(QuickGenderBean item);
    }
}
