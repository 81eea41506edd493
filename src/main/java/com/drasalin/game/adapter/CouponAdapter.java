/*
 * Shows coupons as list rows in one of two modes fixed at construction: a browse mode where each
 * row has a use button, and an edit mode where rows act as a single-choice picker with a check
 * icon. Across binds the adapter keeps only the selected row position and the listener. Clicks
 * report the row's CouponBean to the listener, and in edit mode they also move the selection and
 * redraw every row.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CouponBean;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.TimeUtil;

public class CouponAdapter extends BaseQuickAdapter<CouponBean> {

    private CouponClickListener listener;

    /**
     * Adapter position of the chosen coupon in edit mode; -1 means nothing is chosen, so no row
     * matches it and every row shows the default icon.
     */
    private int selectPosition=-1;

    private boolean isEdit;

    public CouponAdapter(boolean isEdit) {
        super(R.layout.adapter_coupon,null);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CouponBean bean) {

        // The threshold and discount text is built from use_fee and fee, each formatted by
        // PriceUtil.change.
        holder.setText(R.id.tv_adapter_coupon_user_fee,"满"+PriceUtil.change(bean.getUse_fee()+"")+"减"+PriceUtil.change(String.valueOf(bean.getFee())));

        if (!isEdit){

            holder.getView(R.id.rl_coupon_parent).setBackground(mContext.getResources().getDrawable(R.drawable.icon_coupon_me_pink));

            holder.getView(R.id.tv_adapter_coupon_use).setVisibility(View.VISIBLE);

            holder.getView(R.id.iv_adapter_coupon_button).setVisibility(View.GONE);
        }else {

            holder.getView(R.id.rl_coupon_parent).setBackground(mContext.getResources().getDrawable(R.drawable.icon_coupon_select_bg));

            holder.getView(R.id.tv_adapter_coupon_use).setVisibility(View.GONE);

            holder.getView(R.id.iv_adapter_coupon_button).setVisibility(View.VISIBLE);

        }

        // Both branches set the icon because rows are recycled; a view reused from the selected
        // row would otherwise keep the selected image.
        if (selectPosition==holder.getPosition()){

            ((ImageView)holder.getView(R.id.iv_adapter_coupon_button)).setImageResource(R.drawable.icon_coupon_select);
        }else {
            ((ImageView)holder.getView(R.id.iv_adapter_coupon_button)).setImageResource(R.drawable.icon_coupon_default);
        }

        holder.setText(R.id.tv_adapter_coupon_fee,PriceUtil.change(String.valueOf(bean.getFee())));
        holder.setText(R.id.tv_adapter_coupon_user_time, TimeUtil.getYmd(bean.getCreateTime()) +"至"+TimeUtil.getYmd(bean.getOverdue_time()));
        if (isEdit){
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    selectPosition = holder.getPosition();

                    if (listener!=null){
                        listener.onCouponClickListener(bean);
                    }

                    // A full refresh redraws the previously chosen row with the default icon, so
                    // at most one row shows as selected.
                    notifyDataSetChanged();
                }
            });
        }else{
            // In browse mode only the use button reacts; no click handler is set on the row itself
            // here.
            holder.setOnClickListener(R.id.tv_adapter_coupon_use, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onCouponClickListener(bean);
                    }
                }
            });
        }

    }


    public void setOnCouponClickListener(CouponClickListener listener){
        this.listener = listener;
    }

    public interface CouponClickListener{

        void onCouponClickListener(CouponBean bean);
    }
}
