/*
 * Binds each CaAndAccompanyBean into the adapter_accompany_item layout through BaseQuickAdapter,
 * which calls convert once for each row it shows. Each row loads the head image with only its top
 * corners rounded, fills in the name, order status, last-online time, order count and price text,
 * and passes row taps to one optional AccompanyClickListener, which setOnAccompanyClickListener
 * installs.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.TimeUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AccompanyAdapter extends BaseQuickAdapter<CaAndAccompanyBean> {
    private AccompanyClickListener listener;
    public AccompanyAdapter() {
        // No initial list is passed here, so the rows come from data handed to the base adapter
        // later.
        super(R.layout.adapter_accompany_item, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CaAndAccompanyBean bean) {
        Glide
                .with(mContext)
                .load(bean.getHead_url())
                .apply(new RequestOptions()
                        .error(R.drawable.default_glide_bg)
                        .placeholder(R.drawable.default_glide_bg)
                        .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP))
                )
                .into((ImageView) holder.getView(R.id.iv_adapter_accompany_photo));

        holder.setText(R.id.tv_adapter_accompany_name,bean.getNick_name());

        // An order_status of 0 shows the first label; any other value, such as 1 or 2, shows the
        // second.
        holder.setText(R.id.tv_adapter_accompany_order_status,bean.getOrder_status() == 0 ? "可接单":"服务中");

        // A last_online of 0 skips TimeUtil and shows the fixed "1分钟前" text; any other value is
        // turned into a string and formatted by TimeUtil.getLastTime.
        holder.setText(R.id.tv_adapter_accompany_time,bean.getLast_online() ==0? "1分钟前" : TimeUtil.getLastTime(bean.getLast_online()+""));

        holder.setText(R.id.tv_adapter_accompany_rec_order_sum,"接单" + bean.getRec_count()+"次");

        // The fee is passed to PriceUtil.change as a string, then "币/" and the unit are appended.
        holder.setText(R.id.tv_adapter_accompany_price, PriceUtil.change(bean.getFee()+"") + "币/" +bean.getUnit());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at tap time, so a listener set after binding still
                // gets taps.
                if(listener != null){
                    // The position comes from the holder at the moment of the tap, not from when
                    // the row was bound.
                    listener.onAccompanyClick(bean,holder.getLayoutPosition());
                }
            }
        });
    }

    public interface AccompanyClickListener{
        void onAccompanyClick(CaAndAccompanyBean bean,int position);
    }
    public void setOnAccompanyClickListener(AccompanyClickListener listener){
        this.listener = listener;
    }
}
