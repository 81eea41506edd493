/*
 * Shows a list of prices as tappable cells, with one cell at a time highlighted. A tap reports the
 * bean to the listener, stores the row position as the selection and rebinds every row, so only
 * that position keeps the highlight color.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.PriceBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.PriceUtil;

import java.util.List;

public class PopPublishPriceAdapter extends BaseQuickAdapter<PriceBean> {

    private PopPCClickListener listener;
    /**
     * Adapter position of the highlighted cell. -1 means no cell is highlighted until the first
     * tap.
     */
    private int select = -1;

    public PopPublishPriceAdapter(List<PriceBean> data) {
        super(R.layout.adapter_pop_publish_price, data);
        DensityHelper.resetDensity(mContext, 750f);
    }
    @Override
    protected void convert(BaseViewHolder holder, PriceBean bean) {
        // Both branches set the background because recycled views keep the color from the row they
        // showed before.
        if (select == holder.getPosition()){
            ((TextView) holder.getView(R.id.tv_pop_item_price)).setBackgroundColor(Color.parseColor("#00A0E9"));
        }else {
            ((TextView) holder.getView(R.id.tv_pop_item_price)).setBackgroundColor(Color.parseColor("#CCCCCC"));
        }
        // The price is turned into a string, passed through PriceUtil.change and followed by the 币
        // suffix.
        holder.setText(R.id.tv_pop_item_price, PriceUtil.change(bean.getPrice()+"")+"币");
        holder.setOnClickListener(R.id.tv_pop_item_price, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onPClick(bean);
                }
                select = holder.getPosition();
                notifyDataSetChanged();
            }
        });
    }

    public void setOnPopPCClickListener(PopPCClickListener listener){
        this.listener = listener;
    }

    public interface PopPCClickListener{
        void onPClick(PriceBean mPriceBean);
    }
}
