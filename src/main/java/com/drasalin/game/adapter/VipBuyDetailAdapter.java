/*
 * Fills one row per VIP purchase record with the dues title wrapped in fixed text, the pay time,
 * and the fee passed through PriceUtil.change with a 币 suffix.
 */
package com.drasalin.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.VipBuyDetailBean;
import com.drasalin.game.utils.PriceUtil;

public class VipBuyDetailAdapter extends BaseQuickAdapter<VipBuyDetailBean> {
    public VipBuyDetailAdapter() {
        // Passes the row layout and null data, so the adapter starts with no rows until data is
        // given to it.
        super(R.layout.adapter_buy_vip_detail_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBuyDetailBean item) {
        helper.setText(R.id.tv_buy_vip_days, "开通" + item.getDues_title() + "会员");
        helper.setText(R.id.tv_buy_vip_time, item.getPay_time());
        // The fee is concatenated onto an empty string first, so PriceUtil.change receives it as
        // text.
        helper.setText(R.id.tv_buy_vip_price, PriceUtil.change("" + item.getDues_fee()) + "币");
    }
}
