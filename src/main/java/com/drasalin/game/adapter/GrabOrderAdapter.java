/*
 * Renders each grab-order row with a rounded head photo, tech name, fee in coins, the user's
 * nickname, the creation time followed by play count times unit, and a status label. The adapter
 * starts with no data and sets no click handling on rows.
 */
package com.drasalin.game.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.GrabOrderBean;

public class GrabOrderAdapter extends BaseQuickAdapter<GrabOrderBean> {

    public GrabOrderAdapter() {
        super(R.layout.adapter_grab_order, null);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, GrabOrderBean grabOrderBean) {


        // The head photo is center-cropped and then given corners with a 6-pixel radius; no
        // placeholder or error drawable is set.
        Glide.with(mContext)
                .load(grabOrderBean.getHead_url())
                .apply(new RequestOptions().centerCrop().transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(6))))
                .into((ImageView) baseViewHolder.getView(R.id.iv_adapter_grab_order_headphoto));

        baseViewHolder.setText(R.id.tv_adapter_grab_order_tech_name, grabOrderBean.getTech_name());
        baseViewHolder.setText(R.id.tv_adapter_grab_order_fee, grabOrderBean.getTotal_fee() + "币");
        baseViewHolder.setText(R.id.tv_adapter_grab_order_nick_name, "用户：" + grabOrderBean.getNick_name());
        // Example: a createTime of T, play_count 2 and unit U produce "时间：T  2*U", with two spaces
        // before the count.
        baseViewHolder.setText(R.id.tv_adapter_grab_order_time_unit, "时间：" + grabOrderBean.getCreateTime() + "  " + grabOrderBean.getPlay_count() + "*" + grabOrderBean.getUnit());

        // A status of 0 shows 已被抢. Every other value, not just one specific code, shows 已取消.
        baseViewHolder.setText(R.id.tv_adapter_grab_order_grabing, grabOrderBean.getStatus() == 0 ? "已被抢" : "已取消");

    }
}
