/*
 * Fills skill cards with a name, an offline or online label, an order count, a description, a fee
 * with its unit and a logo loaded through Glide. The description text is passed through
 * HttpManager.utf8ToString before it is shown. A tap on the card passes its bean to the listener,
 * and release drops the listener and clears the data in place.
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
import com.drasalin.game.http.HttpManager;

public class PersonalSkillAdapter extends BaseQuickAdapter<CaAndAccompanyBean> {

    private OnItemClickListener listener;

    public PersonalSkillAdapter() {
        super(R.layout.adapter_item_personal_skill, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CaAndAccompanyBean bean) {
        holder.setText(R.id.tv_adapter_item_personal_skill_name, bean.getTechnology().getTech_name());
        // An s_type of 1 shows 线下; every other value shows 线上.
        holder.setText(R.id.tv_adapter_item_personal_skill_status, bean.getS_type() == 1 ? "线下" : "线上");
        // The count is wrapped in fixed text, so a count of 5 shows as 接单5次.
        holder.setText(R.id.tv_adapter_item_personal_skill_rec_count, "接单"+String.valueOf(bean.getRec_count())+"次");
        holder.setText(R.id.tv_adapter_item_personal_skill_desc, HttpManager.utf8ToString(bean.getTech_desc()));
        // The fee and unit are joined with 币/, so a fee of 30 with unit 小时 shows as 30币/小时.
        holder.setText(R.id.tv_adapter_item_personal_skill_fee, String.valueOf(bean.getFee()) + "币/" + bean.getUnit());
        Glide.with(mContext).load(bean.getTechnology().getSmallimg_url()).apply(new RequestOptions().centerCrop()).into((ImageView) holder.getView(R.id.iv_adapter_item_personal_skill_logo));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(bean);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Clears the shared data list in place and drops the listener, so later taps are not
     * forwarded.
     */
    public void release(){
        if(listener != null){
            listener = null;
        }

        if(mData != null){
            mData.clear();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(CaAndAccompanyBean bean);
    }
}
