/*
 * Lets the user turn on up to three skill labels. Each bean carries its own selected flag, which
 * convert uses to choose the background and text color. selectSize tracks how many flags taps have
 * turned on. A tap that would make four is reversed with a toast, and after every tap the listener
 * gets the full list and all rows are rebound.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.SkillLabelBean;
import com.drasalin.game.utils.Toaster;

import java.util.List;

public class PopSkillLabelAdapter extends BaseQuickAdapter<SkillLabelBean> {

    /**
     * Number of labels turned on by taps. It starts at 0 and only setNewData resets it, so beans
     * flagged before the data arrived are not counted.
     */
    private int selectSize;
    private OnItemClickListener listener;

    public PopSkillLabelAdapter() {
        super(R.layout.adapter_pop_skill_label_item, null);
    }
    @Override
    protected void convert(BaseViewHolder holder, SkillLabelBean bean) {
        if (bean.isSelected()){
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_label_item_content)).setBackgroundResource(R.drawable.bg_pop_game_content_selected);
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_label_item_content)).setTextColor(Color.parseColor("#ED6C9E"));
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_label_item_content)).setBackgroundResource(R.drawable.bg_pop_game_content_default);
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_label_item_content)).setTextColor(Color.parseColor("#8D8D8D"));
        }
        holder.setText(R.id.tv_adapter_pop_skill_label_item_content, bean.getLable_name());
        holder.setOnClickListener(R.id.tv_adapter_pop_skill_label_item_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning a label off always goes through; only turning one on can pass the limit.
                if (bean.isSelected()){
                    selectSize--;
                    mData.get(holder.getPosition()).setSelected(false);
                }else {
                    selectSize++;
                    mData.get(holder.getPosition()).setSelected(true);
                }
                // Example: with the count at 3, a tap on an off label makes it 4. This check
                // lowers it back to 3 and clears that label, so only the toast changes.
                if (selectSize > 3){
                    Toaster.showNormal(mContext, "最多选择3个");
                    selectSize--;
                    mData.get(holder.getPosition()).setSelected(false);
                }
                if (listener != null){
                    listener.onItemClick(mData);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(List<SkillLabelBean> mData);
    }

    @Override
    public void setNewData(List<SkillLabelBean> data) {
        selectSize = 0;
        super.setNewData(data);
    }
}
