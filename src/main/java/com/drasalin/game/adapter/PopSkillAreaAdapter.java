/*
 * Single-select list of regions showing each bean's tech_regional text, with the tapped row in the
 * accent color and all others in grey. It starts with no data and is filled later through the base
 * adapter. Each tap stores the position, calls the listener with the bean and refreshes every row.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.SkillAreaBean;

public class PopSkillAreaAdapter extends BaseQuickAdapter<SkillAreaBean> {

    private OnItemClickListener listener;
    /**
     * Row position of the highlight, -1 before any tap. As a plain index, it stays the same when
     * the data changes.
     */
    private int selectPosition = -1;

    public PopSkillAreaAdapter() {
        super(R.layout.adapter_pop_skill_item, null);
    }
    @Override
    protected void convert(BaseViewHolder holder, SkillAreaBean bean) {
        // Setting the color in both branches keeps recycled rows from showing a stale highlight.
        if (selectPosition == holder.getPosition()){
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#ED6C9E"));
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#CCCCCC"));
        }
        holder.setText(R.id.tv_adapter_pop_skill_item_content, bean.getTech_regional());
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
        void onItemClick(SkillAreaBean item);
    }
}
