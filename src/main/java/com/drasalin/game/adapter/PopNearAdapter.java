/*
 * Shows PopNearBean names as single-choice buttons. The row at selectPosition gets the selected
 * background with #ffffff text, and the others the default background with #585858 text. A tap
 * moves the selection, passes the bean to the NearListener and refreshes all rows.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.PopNearBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class PopNearAdapter extends BaseQuickAdapter<PopNearBean> {

    /**
     * Starts at 2, so the third option appears selected before any tap; with fewer than three
     * items none is highlighted.
     */
    private int selectPosition = 2;

    public PopNearAdapter(List<PopNearBean> data) {
        super(R.layout.adapter_pop_near_item, data);

        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PopNearBean bean) {

        holder.setText(R.id.tv_adapter_pop_near_item, bean.getName());

        if (holder.getPosition() == selectPosition) {
            holder.getView(R.id.tv_adapter_pop_near_item).setBackgroundResource(R.drawable.bt_near_select_bg);
            ((TextView) holder.getView(R.id.tv_adapter_pop_near_item)).setTextColor(Color.parseColor("#ffffff"));
        } else {
            ((TextView) holder.getView(R.id.tv_adapter_pop_near_item)).setTextColor(Color.parseColor("#585858"));
            holder.getView(R.id.tv_adapter_pop_near_item).setBackgroundResource(R.drawable.bt_near_default_bg);
        }

        holder.setOnClickListener(R.id.tv_adapter_pop_near_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selection changes before the listener runs, and the refresh afterwards
                // repaints both the old and the new row.
                selectPosition = holder.getPosition();

                if (listener != null) {
                    listener.onNearClick(bean);
                }

                notifyDataSetChanged();
            }
        });
    }

    private NearListener listener;

    public interface NearListener {
        void onNearClick(PopNearBean bean);
    }

    public void setOnNearListener(NearListener listener) {
        this.listener = listener;
    }
}
