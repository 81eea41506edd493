/*
 * Multi-select list of labels capped at three selections. The selected flag lives on each bean,
 * and selectSize counts how many flags taps have turned on since the last setNewData. A tap flips
 * the flag and undoes it with a toast if the count passes three. It then hands the whole list to
 * the listener and rebinds all rows.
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

public class PopQuickLabelAdapter extends BaseQuickAdapter<SkillLabelBean> {

    /**
     * Running count of selections made by taps; only setNewData resets it to 0.
     */
    private int selectSize;
    private OnItemClickListener listener;

    public PopQuickLabelAdapter() {
        super(R.layout.adapter_pop_quick_label_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkillLabelBean bean) {
        if (bean.isSelected()){
            ((TextView) holder.getView(R.id.tv_adapter_pop_quick_label_item_content)).setBackgroundResource(R.drawable.bg_pop_quick_content_selected);
            ((TextView) holder.getView(R.id.tv_adapter_pop_quick_label_item_content)).setTextColor(Color.parseColor("#ED6C9E"));
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_pop_quick_label_item_content)).setBackgroundResource(R.drawable.bg_pop_game_content_default);
            ((TextView) holder.getView(R.id.tv_adapter_pop_quick_label_item_content)).setTextColor(Color.parseColor("#8D8D8D"));
        }
        holder.setText(R.id.tv_adapter_pop_quick_label_item_content, bean.getLable_name());
        holder.setOnClickListener(R.id.tv_adapter_pop_quick_label_item_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isSelected()){
                    selectSize--;
                    mData.get(holder.getPosition()).setSelected(false);
                }else {
                    selectSize++;
                    mData.get(holder.getPosition()).setSelected(true);
                }
                // Example: with three labels on, a fourth tap raises the count to 4. The count
                // drops back to 3, that label is turned off again and the toast states the limit
                // of three.
                if (selectSize > 3){
                    Toaster.showNormal(mContext, "最多选择3个");
                    selectSize--;
                    mData.get(holder.getPosition()).setSelected(false);
                }
                if (listener != null){
                    // The listener receives the adapter's own list with every bean's current flag,
                    // not just the tapped item.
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
        // The count is cleared before new data arrives, so beans already flagged in that data are
        // not counted.
        selectSize = 0;
        super.setNewData(data);
    }
}
