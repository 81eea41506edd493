/*
 * Single-choice picker of skill levels. Each row shows the bean's tech level, and the row last
 * tapped gets the accent text color while the rest are grey. A tap saves the row position, hands
 * the bean to the listener if one is set, then redraws the list.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.SkillLevelBean;

public class PopSkillLevelAdapter extends BaseQuickAdapter<SkillLevelBean> {

    private OnItemClickListener listener;
    /**
     * -1 means nothing is chosen. As an index, it keeps pointing at the same slot if the list
     * contents change.
     */
    private int selectPosition = -1;

    public PopSkillLevelAdapter() {
        super(R.layout.adapter_pop_skill_item, null);
    }
    @Override
    protected void convert(BaseViewHolder holder, SkillLevelBean bean) {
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
                // Without this full refresh, the previously chosen row would keep its accent
                // color.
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
