/*
 * Shows each gift's image and gold count in a list, and reports taps on a gift's parent layout to
 * one listener that the caller registers through setOnGiftClickListener.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.GiftBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<GiftBean> {

    private GiftClickListener listener;


    public GiftAdapter(List<GiftBean> data) {
        super(R.layout.adapter_gift_item, data);
        // DensityHelper.resetDensity is called with 750.0F once, when the adapter is built, before
        // any row is bound.
        DensityHelper.resetDensity(mContext, 750.0F);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GiftBean giftBean) {
        // The same default drawable covers both the loading state and a failed image load.
        Glide.with(mContext)
                .load(giftBean.getG_img())
                .apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg))
                .into((ImageView) baseViewHolder.getView(R.id.iv_adapter_gift_pic));
        // Concatenating with an empty string turns the gold count into text, so the count of 50
        // shows as "50".
        baseViewHolder.setText(R.id.tv_adapter_gift_price, "" + giftBean.getGold_count());
        baseViewHolder.setOnClickListener(R.id.ll_adapter_gift_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time, so a listener set after binding still works; with none set,
                // taps do nothing.
                if (listener != null) {
                    listener.onGiftClick(giftBean);
                }
            }
        });

    }

    public void setOnGiftClickListener(GiftClickListener giftClickListener) {
        listener = giftClickListener;
    }

    public interface GiftClickListener {
        void onGiftClick(GiftBean giftBean);
    }
}
