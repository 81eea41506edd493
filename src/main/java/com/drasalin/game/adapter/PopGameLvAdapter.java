/*
 * Lists game levels as single-choice text options. convert colours the row whose position equals
 * selectPosition #4FACFE and the rest #333333. Tapping a level stores its position, passes the
 * GameLvBean to the PopGameLvClickListener and refreshes all rows, so only the new choice keeps
 * the highlight.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.GameLvBean;
import com.drasalin.game.utils.DensityHelper;

import java.util.List;

public class PopGameLvAdapter extends BaseQuickAdapter<GameLvBean> {

    public PopGameLvAdapter(List<GameLvBean> data) {
        super(R.layout.adapter_pop_skill_item, data);

        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GameLvBean bean) {

        if(selectPosition == holder.getPosition()) {
            ((TextView)holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#4FACFE"));
        } else {
            ((TextView)holder.getView(R.id.tv_adapter_pop_skill_item_content)).setTextColor(Color.parseColor("#333333"));
        }

        holder.setText(R.id.tv_adapter_pop_skill_item_content, bean.getLv_name());

        holder.setOnClickListener(R.id.tv_adapter_pop_skill_item_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = holder.getPosition();

                if(listener != null) {
                    listener.onPopGameLvClick(bean);
                }
                // A full refresh repaints both the previously selected row and the new one.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * -1 matches no position, so no level is highlighted until the first tap.
     */
    private int selectPosition = -1;

    private PopGameLvClickListener listener;

    public interface PopGameLvClickListener {
        void onPopGameLvClick(GameLvBean bean);
    }

    public void setOnPopGameLvClickListener(PopGameLvClickListener listener) {
        this.listener = listener;
    }
}
