/*
 * Shows nearby users as rows with an avatar, nickname, age, fan count, distance and gender badge,
 * and passes a row tap with the user and its position to a NearClickListener. Avatars load through
 * Glide tied to the given fragment. Distance is computed on every bind from the user's coordinates
 * and the lon and lat values kept in shared preferences.
 */
package com.drasalin.game.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.Distance;
import com.drasalin.game.utils.PreferencesUtils;

import java.util.List;

/**
 * 附近
 */

public class NearAdapter extends BaseQuickAdapter<UserBean> {

    private Fragment context;
    private NearClickListener listener;

    public void setOnNearClickListener(NearClickListener listener) {
        this.listener = listener;
    }

    public NearAdapter(Fragment context, List<UserBean> users) {
        super(R.layout.adapter_near_item, users);
        this.context = context;
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBean bean) {
        RequestOptions options = new RequestOptions();
        // Avatars are requested at 300 by 300 pixels.
        options.override(300, 300);
        options.centerCrop();
        options.fitCenter();
        options.placeholder(R.drawable.default_glide_bg);
        options.error(R.drawable.default_glide_bg);
        // This error drawable replaces the one set on the line above, so failed loads show
        // icon_default_square.
        options.error(R.drawable.icon_default_square);

        Glide.with(context).load(bean.getHead_url()).apply(options).into((ImageView) holder.getView(R.id.iv_adapter_near_photo));
        holder.setText(R.id.tv_adapter_near_nick_name, bean.getNick_name());
        holder.setText(R.id.tv_adapter_near_age, bean.getAge());
        holder.setText(R.id.tv_adapter_near_rec, "人气:" + bean.getFans_count());

        // If either of the user's coordinates is empty, the distance reads as unknown. Otherwise
        // both are parsed with Double.parseDouble, which throws NumberFormatException on
        // non-numeric text. They are passed longitude first, followed by the stored lon and lat
        // strings.
        if (TextUtils.isEmpty(bean.getLat()) || TextUtils.isEmpty(bean.getLng())) {
            holder.setText(R.id.tv_adapter_near_distance, "未知");
        } else {

            holder.setText(R.id.tv_adapter_near_distance, Distance.GetDistance(Double.parseDouble(bean.getLng()), Double.parseDouble(bean.getLat()), PreferencesUtils.getSharePreStr(mContext, "lon"), PreferencesUtils.getSharePreStr(mContext, "lat")));
        }

        // Only gender "1" gets the woman icon and bt_sex_other_bg; null, empty and all other
        // values get the man icon.
        if(!TextUtils.isEmpty(bean.getGender())&&bean.getGender().equals("1")){
            ((ImageView)holder.getView(R.id.iv_adapter_near_sex)).setImageResource(R.drawable.icon_small_woman);
            holder.getView(R.id.ll_adapter_near_sex).setBackgroundResource(R.drawable.bt_sex_other_bg);
        } else{

            ((ImageView)holder.getView(R.id.iv_adapter_near_sex)).setImageResource(R.drawable.icon_small_man);
            holder.getView(R.id.ll_adapter_near_sex).setBackgroundResource(R.drawable.bt_dengji_other_bg);
        }

        // The listener field is read at tap time, so a listener set after binding still receives
        // taps.
        holder.setOnClickListener(R.id.ll_adapter_near_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onNearClick(bean, holder.getPosition());
                }
            }
        });

    }

    public interface NearClickListener {
        void onNearClick(UserBean bean, int position);
    }
}
