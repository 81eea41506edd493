/*
 * Lists TrendManagerBean entries through BaseQuickAdapter, each row showing a circle-cropped
 * avatar, a nickname and a toggle switch. Toggle changes are forwarded together with that row's
 * bean to an optional OnToggleClickListener.
 */
package com.drasalin.game.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.TrendManagerBean;
import com.zcw.togglebutton.ToggleButton;

public class TrendsManagerAdapter extends BaseQuickAdapter<TrendManagerBean> {

    private OnToggleClickListener listener;

    public TrendsManagerAdapter() {
        // Starts with no data; rows use adapter_trends_manager_item once data is supplied through
        // BaseQuickAdapter.
        super(R.layout.adapter_trends_manager_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendManagerBean bean) {
        Glide.with(mContext).load(bean.getHead_url())
                .apply(new RequestOptions().circleCrop())
                .into((ImageView) helper.getView(R.id.iv_trends_manager_headphoto));
        helper.setText(R.id.tv_trends_manager_nickname, bean.getNick_name());
        ToggleButton toggleButton = helper.getView(R.id.tb_trends_manager_switch);
        // The listener is replaced on every bind, so a reused row reports changes for the bean it
        // currently shows; the switch's on/off state itself is not set from the bean here.
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (listener != null) {
                    listener.onToggle(on, bean);
                }
            }
        });
    }

    public interface OnToggleClickListener {
        void onToggle(boolean on, TrendManagerBean bean);
    }

    public void setOnToggleClickListener(OnToggleClickListener listener) {
        this.listener = listener;
    }
}
