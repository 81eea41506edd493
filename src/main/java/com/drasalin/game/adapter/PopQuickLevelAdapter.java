/*
 * Single-select list of skill levels showing each bean's tech level text. The tapped row is drawn
 * in the accent color and the rest in grey. A tap records the position, notifies the listener with
 * the bean and refreshes all rows, which clears the earlier highlight.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.SkillLevelBean;

public class PopQuickLevelAdapter extends BaseQuickAdapter<SkillLevelBean> {

    private OnItemClickListener listener;
    /**
     * -1 means no row is highlighted yet. The value is a position, not a bean, so it is not tied
     * to a particular level.
     */
    private int selectPosition = -1;

    public PopQuickLevelAdapter() {
        super(R.layout.adapter_pop_skill_item, null);
    }
    @Override
    protected void convert(BaseViewHolder holder, SkillLevelBean bean) {
        // The text color is set in both branches because reused views keep the color of the row
        // they showed before.
        if (selectPosition == holder.getPosition()){
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#ED6C9E"));
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#CCCCCC"));
        }
        holder.setText(R.id.tv_adapter_pop_skill_item_content, bean.getTech_level());
        holder.setOnClickListener(R.id.tv_adapter_pop_skill_item_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getPosition();
                if (listener != null){
                    listener.onItemClick(bean);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(SkillLevelBean item);
    }
}
