/*
 * Binds each OrderDetailCommentedBean's content text into the adapter_order_detail_commented row
 * layout.
 */
package com.drasalin.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.OrderDetailCommentedBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class OrderDetailCommentedAdapter extends BaseQuickAdapter<OrderDetailCommentedBean> {
    public OrderDetailCommentedAdapter(List<OrderDetailCommentedBean> data) {
        super(R.layout.adapter_order_detail_commented, data);
        // DensityHelper.resetDensity runs once here, with mContext and 750.0F, at construction
        // rather than for each bound row.
        DensityHelper.resetDensity(mContext, 750.0F);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderDetailCommentedBean bean) {
        holder.setText(R.id.tv_adapter_order_detail_commented_content, bean.getContent());
    }
}
