/*
 * Single-select list of skill tabs showing each TabBean's tech name, with the tapped row in blue
 * text and the others in dark grey. A tap saves the position, reports the bean to the listener and
 * rebinds all rows. As in PopPublishPriceAdapter, the data list comes in through the constructor,
 * which also calls DensityHelper.resetDensity.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.TabBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class PopSkillAdapter extends BaseQuickAdapter<TabBean> {

    private PopSkillClickListener listener;
    /**
     * -1 leaves all rows unhighlighted until the first tap.
     */
    private int selectPosition = -1;

    public PopSkillAdapter(List<TabBean> list) {
        super(R.layout.adapter_pop_skill_item, list);
        DensityHelper.resetDensity(mContext, 750f);
    }
    @Override
    protected void convert(BaseViewHolder holder, TabBean bean) {
        if (selectPosition == holder.getPosition()){
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#4FACFE"));
        }else {
            ((TextView) holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#333333"));
        }
        holder.setText(R.id.tv_adapter_pop_skill_item_content, bean.getTech_name());
        holder.setOnClickListener(R.id.tv_adapter_pop_skill_item_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getPosition();
                if (listener != null){
                    listener.onPopSkillClick(bean);
                }
                // Rebinding every row moves the highlight off the previously tapped position.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnPopSkillClickListener(PopSkillClickListener listener){
        this.listener = listener;
    }

    public interface PopSkillClickListener{
        void onPopSkillClick(TabBean tabBean);
    }
}
