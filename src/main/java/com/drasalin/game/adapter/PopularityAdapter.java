/*
 * Binds each UserBean into a list row showing avatar, nickname, level name, distance, fan count
 * and a gender badge, and reports row taps to an optional listener. The host fragment is handed to
 * Glide so avatar loads follow that fragment's lifecycle. The listener is set separately through
 * setOnPopulartityClickListener and is read only when a row is tapped.
 */
package com.drasalin.game.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.Distance;
import com.drasalin.game.utils.PreferencesUtils;

import java.util.List;

public class PopularityAdapter extends BaseQuickAdapter<UserBean> {
    /**
     * Held only for Glide.with, which ties each avatar load to this fragment rather than to an
     * activity.
     */
    private Fragment context;
    private PopulartityClickListener listener;

    public PopularityAdapter(Fragment context, List<UserBean> data) {
        super(R.layout.adapter_populartity_item, data);
        this.context = context;
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, final UserBean bean) {
        Glide.with(context).load(bean.getHead_url()).into((ImageView) holder.getView(R.id.iv_adapter_populartity_photo));
        holder.setText(R.id.tv_adapter_populartity_nick_name, bean.getNick_name());
        holder.setText(R.id.tv_adapter_populartiry_game_name, bean.getLv_name());
        // Distance is shown only when both coordinates are non-empty, and a non-numeric value
        // would make Double.parseDouble throw. The user's longitude is passed first and latitude
        // second, followed by the stored "lon" and "lat" preference strings in that same order.
        if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLng())) {
            holder.setText(R.id.tv_adapter_populartity_adress, Distance.GetDistance(
                    Double.parseDouble(bean.getLng()),
                    Double.parseDouble(bean.getLat()),
                    PreferencesUtils.getSharePreStr(mContext, "lon"),
                    PreferencesUtils.getSharePreStr(mContext, "lat")));

        } else {
            // When either coordinate is missing, the row falls back to the fixed text 未知 and
            // Distance is not called.
            holder.setText(R.id.tv_adapter_populartity_adress, "未知");
        }

        holder.setText(R.id.tv_adapter_populartity_renqi, "人气:" + bean.getFans_count());

        // Only the exact string "1" selects the woman icon with bt_sex_bg; null, empty or any
        // other value gets the man icon with bt_dengji_bg. Both branches set both views, so a
        // recycled row never keeps the previous user's badge.
        if (!TextUtils.isEmpty(bean.getGender()) && bean.getGender().equals("1")) {
            ((ImageView) holder.getView(R.id.iv_adapter_populartity_sex)).setImageResource(R.drawable.icon_small_woman);
            holder.getView(R.id.rl_adapter_populartiry_sex).setBackgroundResource(R.drawable.bt_sex_bg);
        } else {
            ((ImageView) holder.getView(R.id.iv_adapter_populartity_sex)).setImageResource(R.drawable.icon_small_man);
            holder.getView(R.id.rl_adapter_populartiry_sex).setBackgroundResource(R.drawable.bt_dengji_bg);
        }


        // The listener field is read at tap time, so a listener set after binding still receives
        // clicks. The avatar ImageView is passed along with the bean.
        holder.setOnClickListener(R.id.ll_adapter_populartity_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPopulartityClick(bean, holder.getView(R.id.iv_adapter_populartity_photo));
                }
            }
        });
    }

    public interface PopulartityClickListener {
        void onPopulartityClick(UserBean bean, View view);
    }

    public void setOnPopulartityClickListener(PopulartityClickListener listener) {
        this.listener = listener;
    }
}
