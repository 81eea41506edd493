/*
 * Renders each of the user's skill entries as a row with a title, price, order count, an
 * online/offline tag, a cover image and controls that depend on the entry's status.
 * BaseQuickAdapter calls convert for every bound row, and convert rebuilds all of those views from
 * the bean because rows are recycled. Taps on the whole row and on the more button both go to one
 * OnItemClickListener, which is set through setOnItemClickListener; until it is set, taps do
 * nothing.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.utils.PriceUtil;

/**
 * 我的技能列表
 */

public class MySkillListAdapter extends BaseQuickAdapter<CaAndAccompanyBean> {

    /**
     * Receives row and more-button taps; while null, taps are ignored.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * No initial data is passed; rows are supplied later through BaseQuickAdapter's data methods.
     */
    public MySkillListAdapter() {
        super(R.layout.adapter_my_skill_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaAndAccompanyBean bean) {
        holder.setText(R.id.tv_adapter_my_skill_title, bean.getTechnology().getTech_name());
        // The fee is converted to a string before PriceUtil.change, and the coin suffix is
        // appended to whatever that returns.
        holder.setText(R.id.tv_adapter_my_skill_price,PriceUtil.change(bean.getFee()+"")+"币");
        holder.setText(R.id.tv_adapter_my_skill_rec_count,"接单"+bean.getRec_count()+"次");

        holder.setText(R.id.tv_adapter_my_skill_price,PriceUtil.change(bean.getFee()+"")+"币");
        // skills_status decides which of the more button and the status icon is visible. A value
        // of 0 shows the audit icon with no more button, 1 and 2 show the more button with no
        // icon, and any other value shows the not-passed icon. The xiajia text stays hidden in
        // every branch. Each branch sets all three views because the row may be recycled from one
        // with a different status.
        if(0==bean.getSkills_status())
        {
            holder.getView(R.id.iv_adapter_my_skill_list_item_more).setVisibility(View.GONE);
            holder.getView(R.id.iv_adapter_my_skill_list_item_status).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_adapter_my_skill_list_item_xiajia).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_adapter_my_skill_list_item_status)).setImageResource(R.drawable.icon_skill_list_audit);
        }else if(1==bean.getSkills_status())
        {
            holder.getView(R.id.iv_adapter_my_skill_list_item_more).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_adapter_my_skill_list_item_status).setVisibility(View.GONE);
            holder.getView(R.id.tv_adapter_my_skill_list_item_xiajia).setVisibility(View.GONE);
        }else if(2==bean.getSkills_status())
        {
            holder.getView(R.id.iv_adapter_my_skill_list_item_more).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_adapter_my_skill_list_item_status).setVisibility(View.GONE);
            holder.getView(R.id.tv_adapter_my_skill_list_item_xiajia).setVisibility(View.GONE);
        }else
        {
            holder.getView(R.id.iv_adapter_my_skill_list_item_more).setVisibility(View.GONE);
            holder.getView(R.id.iv_adapter_my_skill_list_item_status).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_adapter_my_skill_list_item_xiajia).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_adapter_my_skill_list_item_status)).setImageResource(R.drawable.icon_skill_list_un_pass);
        }

        // An s_type of 1 gets the offline label in green on its own background; every other value,
        // including 0, gets the online label in pink.
        if(bean.getTechnology().getS_type()==1)
        {
            holder.setText(R.id.tv_adapter_my_skill_yp,"线下");
            ((TextView) holder.getView(R.id.tv_adapter_my_skill_yp)).setTextColor(Color.parseColor("#31B573"));
            holder.getView(R.id.tv_adapter_my_skill_yp).setBackgroundResource(R.drawable.bt_skill_ya_audio_bg);
        }else
        {
            holder.setText(R.id.tv_adapter_my_skill_yp,"线上");
            ((TextView) holder.getView(R.id.tv_adapter_my_skill_yp)).setTextColor(Color.parseColor("#ED6C9E"));
            holder.getView(R.id.tv_adapter_my_skill_yp).setBackgroundResource(R.drawable.bt_skill_pw_audio_bg);
        }
        // Only the first image URL becomes the cover. It is cropped to fill with 6-pixel rounded
        // corners, and the default drawable shows while it loads or if it fails.
        if(bean.getImg_urls()!=null&&bean.getImg_urls().size()>0)
        {
            Glide.with(mContext).load(bean.getImg_urls().get(0)).apply(RequestOptions.bitmapTransform(new RoundedCorners(6)).centerCrop().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg)).into((ImageView) holder.getView(R.id.civ_adapter_my_skill_photo));
        }else
        {
            // Clearing cancels any load still pending on this recycled ImageView, so an earlier
            // row's image cannot replace the default drawable set on the next line.
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.civ_adapter_my_skill_photo));
            ((ImageView) holder.getView(R.id.civ_adapter_my_skill_photo)).setImageResource(R.drawable.default_glide_bg);
        }
        // Listeners are reattached on every bind so a recycled row reports the bean it shows now;
        // the position is read from the holder at tap time.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean,holder.getPosition());
                }
            }
        });

        // The clicked view is handed to onMoreClick together with the bean.
        holder.setOnClickListener(R.id.iv_adapter_my_skill_list_item_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(bean,v);
                }
            }
        });

    }

    /**
     * Callbacks for the two tappable areas of a row; both receive the bean bound to that row.
     */
    public interface OnItemClickListener {
        void onItemClick(CaAndAccompanyBean bean,int pos);
        void onMoreClick(CaAndAccompanyBean bean,View view);
    }
}
