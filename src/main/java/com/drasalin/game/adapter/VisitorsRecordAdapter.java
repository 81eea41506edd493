/*
 * Lists visitor records, each showing a circular avatar, decoded nickname, last visit time and a
 * gender-styled badge. One flag, set together with the data, decides whether the row text says the
 * current user visited someone else's page or someone visited the user's page. Taps on a row are
 * forwarded to the registered listener with the item and its position.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.VisitorsBean;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.TimeUtil;

import java.util.List;

public class VisitorsRecordAdapter extends BaseQuickAdapter<VisitorsBean> {

    /**
     * Shared by all rows, so the value from the latest setNewData or addData call applies to every
     * row bound afterwards, including earlier pages when they are redrawn.
     */
    private boolean isILook;
    private VisitorsClickListener listener;

    public VisitorsRecordAdapter(List<VisitorsBean> data) {
        super(R.layout.adapter_visitors_item, data);
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitorsBean item) {
        Glide.with(mContext).load(item.getHead_url())
                .apply(new RequestOptions()
                        .error(R.drawable.default_glide_bg)
                        .placeholder(R.drawable.default_glide_bg)
                        .circleCrop())
                .into((ImageView) holder.getView(R.id.civ_adapter_visitors));
        holder.setText(R.id.tv_adapter_visitors_nickname, HttpManager.utf8ToString(item.getNick_name()));
        holder.setText(R.id.tv_adapter_visitors_date, TimeUtil.getSimpleTime(item.getLastTime()));
        // Gender 2 selects the male icon, badge background and pronoun; any other value falls to
        // the female styling.
        if (item.getGender() == 2) {
            ((ImageView) holder.getView(R.id.iv_home_adapter_sex)).setImageResource(R.drawable.icon_small_man);
            holder.getView(R.id.ll_home_adapter_sex).setBackgroundResource(R.drawable.bt_sex_man_bg);
            holder.setText(R.id.tv_adapter_visitors_content, isILook ? "访问了他的主页" : "访问了您的主页");
        } else {
            ((ImageView) holder.getView(R.id.iv_home_adapter_sex)).setImageResource(R.drawable.icon_small_woman);
            holder.getView(R.id.ll_home_adapter_sex).setBackgroundResource(R.drawable.bt_sex_bg);
            holder.setText(R.id.tv_adapter_visitors_content, isILook ? "访问了她的主页" : "访问了您的主页");
        }
        holder.setOnClickListener(R.id.rl_adapter_visitors_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read from the holder at tap time, not captured when the row
                    // was bound.
                    listener.onVisitorsClick(item, holder.getPosition());
                }
            }
        });
    }

    public void setOnVisitorsClickListener(VisitorsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the flag before super.setNewData so the rows it triggers are bound with the new
     * wording.
     */
    public void setNewData(List<VisitorsBean> data, boolean isILook) {
        this.isILook = isILook;
        super.setNewData(data);
    }

    public void addData(List<VisitorsBean> data, boolean isILook) {
        this.isILook = isILook;
        super.addData(data);
    }

    public interface VisitorsClickListener {
        void onVisitorsClick(VisitorsBean item, int position);
    }
}
