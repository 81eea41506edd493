/*
 * Binds VIP plan rows into a list, showing each plan's day count, the price that applies to the
 * user's role level and a struck-through original price. One row at a time is highlighted by
 * position. A tap moves the highlight, reports the plan to the registered listener and redraws
 * every row.
 */
package com.drasalin.game.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.VipCenterBean;

public class VipCenterAdapter extends BaseQuickAdapter<VipCenterBean> {

    private OnItemClickListener listener;
    /**
     * Position of the highlighted row; starting at 1 means the second row is highlighted before
     * any tap.
     */
    private int seletePosition = 1;

    public VipCenterAdapter() {
        super(R.layout.adapter_item_vip_center, null);

    }

    @Override
    protected void convert(BaseViewHolder holder, VipCenterBean item) {
        if (seletePosition == holder.getPosition()) {
            holder.getView(R.id.rl_vip_center_item_parent).setBackground(mContext.getResources().getDrawable(R.drawable.icon_vip_item_pink_bg));
        } else {
            holder.getView(R.id.rl_vip_center_item_parent).setBackground(mContext.getResources().getDrawable(R.drawable.icon_vip_item_gray_bg));
        }
        holder.setText(R.id.tv_adapter_item_vip_center_day, item.getDay_count() + "天");
        // Role levels 0 and 2 see the current price; every other level sees the renewal price.
        if (item.getRole_lv() == 0 || item.getRole_lv() == 2) {
            holder.setText(R.id.tv_adapter_item_vip_center_pay, item.getNow_price() + "币");
        } else {
            holder.setText(R.id.tv_adapter_item_vip_center_pay, item.getRenew_price() + "币");
        }
        holder.setText(R.id.tv_adapter_item_vip_center_old_fee, "原价" + item.getOriginal_price());
        TextView textView = holder.getView(R.id.tv_adapter_item_vip_center_old_fee);
        // The strike-through flag is set on the paint each time the row is bound, so recycled
        // views keep it.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setOnClickListener(R.id.rl_vip_center_item_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seletePosition = holder.getPosition();
                if (listener != null) {
                    listener.onItemClick(holder.getPosition(), item);
                }
                // A full redraw is needed so the previously highlighted row is rebound with the
                // gray background.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, VipCenterBean item);
    }
}
