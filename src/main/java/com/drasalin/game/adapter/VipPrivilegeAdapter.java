/*
 * Shows each VIP privilege as a row with its name and its logo, loaded by Glide from the item's
 * logo value; rows have no click handling or selection state.
 */
package com.drasalin.game.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.VipPrivilegeBean;

//VIP特权
public class VipPrivilegeAdapter extends BaseQuickAdapter<VipPrivilegeBean> {


    public VipPrivilegeAdapter() {
        super(R.layout.adapter_vip_privilege_item, null);
    }


    @Override
    protected void convert(BaseViewHolder holder, VipPrivilegeBean item) {
        Glide.with(mContext).load(item.getLogo()).into((ImageView) holder.getView(R.id.iv_vip_privilege_item_pic));
        holder.setText(R.id.tv_vip_privilege, item.getName());
    }
}
