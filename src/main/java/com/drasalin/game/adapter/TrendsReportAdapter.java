/*
 * Binds report reasons to rows through BaseQuickAdapter. convert fills each row's icon and text
 * from the bean and makes the whole row clickable, handing the bound bean to the listener set with
 * setOnItemClickListener.
 */
package com.drasalin.game.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.TrendsReportBean;

/**
 * 动态举报原因列表. Each row shows the reason's icon and text; a tap reports that reason.
 */
public class TrendsReportAdapter extends BaseQuickAdapter<TrendsReportBean> {
    private OnItemClickListener listener;

    public TrendsReportAdapter() {
        // Each row inflates adapter_item_trends_report; no list is given here, so rows are
        // supplied later through the base class.
        super(R.layout.adapter_item_trends_report, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, final TrendsReportBean bean) {
        holder.setImageResource(R.id.iv_adapter_item_trends_report_icon, bean.getReport_icon());
        holder.setText(R.id.tv_adapter_item_trends_report_content, bean.getReport_content());

        // The bean is final so that the handler keeps the bean bound now; a recycled row gets a
        // new handler on every rebind.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TrendsReportBean bean);
    }
}
