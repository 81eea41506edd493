/*
 * Shows filter options as tappable rows where at most one is marked selected with a pink text
 * color and a selected background. A tap stores the row position, passes the option to the
 * listener and redraws the list. reSet returns every row to the default look.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.ZhiShaiBean;

public class ZhiShaiAdapter extends BaseQuickAdapter<ZhiShaiBean> {

    private ZhiShaiClickListener listener;

    /**
     * -1 matches no row, so the list starts with nothing selected; reSet restores this value.
     */
    private int selectPosition = -1;

    public ZhiShaiAdapter() {
        super(R.layout.adapter_zhi_shai_pop_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZhiShaiBean item) {
        holder.setText(R.id.tv_adapter_zhi_shai_pop_content, item.getName());
        if (selectPosition == holder.getPosition()) {
            holder.getView(R.id.tv_adapter_zhi_shai_pop_content).setBackgroundResource(R.drawable.bg_accompany_pop_zhishai_content__selected_bg);
            ((TextView) holder.getView(R.id.tv_adapter_zhi_shai_pop_content)).setTextColor(Color.parseColor("#ED6C9E"));
        } else {
            holder.getView(R.id.tv_adapter_zhi_shai_pop_content).setBackgroundResource(R.drawable.bg_accompany_pop_zhishai_content__default_bg);
            ((TextView) holder.getView(R.id.tv_adapter_zhi_shai_pop_content)).setTextColor(Color.parseColor("#666666"));
        }
        holder.setOnClickListener(R.id.tv_adapter_zhi_shai_pop_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition = holder.getPosition();
                if (listener != null) {
                    listener.onZhiShaiClick(item);
                }
                // Redrawing every row is what clears the previous selection's styling, since only
                // the tapped position is stored.
                notifyDataSetChanged();
            }
        });
    }

    public void reSet() {
        selectPosition = -1;
        // The listener is not called here, so the clearing is not reported to it.
        notifyDataSetChanged();
    }

    public void setOnZhiShaiClickListener(ZhiShaiClickListener listener) {
        this.listener = listener;
    }

    public interface ZhiShaiClickListener {
        void onZhiShaiClick(ZhiShaiBean item);
    }
}
