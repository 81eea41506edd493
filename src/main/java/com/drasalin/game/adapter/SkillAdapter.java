/*
 * Renders each CaAndAccompanyBean as a skill row with a photo loaded by Glide, the skill name, a
 * price line, a level, a type badge and an order count. PriceUtil formats the price and the unit
 * is appended to it. A missing level name falls back to a fixed placeholder, and isCa() chooses
 * both the badge text and its background drawable. Row taps go to an optional SkillClickListener
 * with the bean, the holder position and the photo view.
 */
package com.drasalin.game.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.PriceUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * <pre>
 * 课程：.技能接单
 * </pre>
 */

public class SkillAdapter extends BaseQuickAdapter<CaAndAccompanyBean> {
    private SkillClickListener listener;
    public SkillAdapter(List<CaAndAccompanyBean> data){
        super(R.layout.adapter_skill_item,data);
        DensityHelper.resetDensity(mContext,750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CaAndAccompanyBean bean) {
        Glide.with(mContext)
                .load(bean.getImg_url())
                .error(R.drawable.icon_default_square)
                .centerCrop()
                .into((RoundedImageView) holder.getView(R.id.riv_adapter_skill_photo));

        holder.setText(R.id.tv_adapter_skill_game_name,bean.getTech_name());
        // The fee is joined to an empty string so PriceUtil.change receives a String. '元/' and the
        // unit are then appended, giving text of the form price, '元/', unit.
        holder.setText(R.id.tv_adapter_skill_dan_price,PriceUtil.change(bean.getFee()+"")+"元/"+bean.getUnit());

        // TextUtils.isEmpty treats both null and "" as missing, so either one shows the '未知等级'
        // placeholder.
        if(!TextUtils.isEmpty(bean.getLv_name())){
            holder.setText(R.id.tv_adapter_skill_dengji,bean.getLv_name());
        }else {
            holder.setText(R.id.tv_adapter_skill_dengji,"未知等级");
        }

        // Each branch sets the text and the background together, so a recycled row never keeps the
        // other type's badge style.
        if(bean.isCa()){
            holder.setText(R.id.tv_adapter_my_skill_yp,"约咖");
            holder.getView(R.id.tv_adapter_my_skill_yp).setBackgroundResource(R.drawable.bt_skill_ya_audio_bg);
        }else {
            holder.setText(R.id.tv_adapter_my_skill_yp,"陪玩");
            holder.getView(R.id.tv_adapter_my_skill_yp).setBackgroundResource(R.drawable.bt_skill_pw_audio_bg);
        }
        holder.setText(R.id.tv_adapter_skill_receiver_sum,"接单"+bean.getRec_count()+"次");
        holder.setOnClickListener(R.id.ll_adapter_skill_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null ){
                    // getPosition() is read when the tap happens, so it gives the holder's
                    // position at that moment, not the position it had when the row was bound.
                    listener.onSkillClick(bean,holder.getPosition(),holder.getView(R.id.riv_adapter_skill_photo));
                }
            }
        });
    }

    public void setOnSkillClickListener(SkillClickListener l){
        this.listener = l;
    }

    public interface SkillClickListener{
        void onSkillClick(CaAndAccompanyBean bean, int p, View view);
    }
}
