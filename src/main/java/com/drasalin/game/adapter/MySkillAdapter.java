/*
 * Lists the user's own skills as cards, styled by deleteTime. A null deleteTime means the skill is
 * listed and shown in color; any other value means it is taken down and shown in grey with a
 * black-and-white avatar. The type badge reads 约咖 or 陪玩 from isCa. Card taps reach onMySkillClick
 * only for listed skills, while the action button calls onDelete in both states.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.view.BlackWhiteTransformation;

import java.util.List;

public class MySkillAdapter extends BaseQuickAdapter<CaAndAccompanyBean> {
    public MySkillAdapter(List<CaAndAccompanyBean> data) {
        super(R.layout.adapter_my_skill_item, data);
        // DensityHelper.resetDensity is called with 750 once, here in the constructor.
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CaAndAccompanyBean bean) {
        holder.setText(R.id.tv_adapter_my_skill_title, bean.getTech_name());
        // The description passes through HttpManager.utf8ToString before display. The price is the
        // fee turned into a string, run through PriceUtil.change and suffixed with 币.
        holder.setText(R.id.tv_adapter_my_skill_content, HttpManager.utf8ToString(bean.getTech_desc()));
        holder.setText(R.id.tv_adapter_my_skill_price, PriceUtil.change(bean.getFee() + "") + "币");

        holder.setOnClickListener(R.id.card_adapter_my_skill_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a taken-down card are ignored. A listed card passes the bean, its
                // current adapter position and the avatar ImageView to the listener.
                if( bean.getDeleteTime() == null) {
                    if (listener != null) {
                        listener.onMySkillClick(bean, holder.getPosition(), holder.getView(R.id.civ_adapter_my_skill_photo));
                    }
                }

            }
        });
        // Both branches set the card background, price color, action button text and color, badge
        // text and badge background, so a recycled card never keeps styling from the other state.
        if (bean.getDeleteTime() == null) {
            //是否下架状态
            //上架
            holder.getView(R.id.card_adapter_my_skill_parent).setBackgroundColor(Color.parseColor("#ffffff"));
            ((TextView) holder.getView(R.id.tv_adapter_my_skill_price)).setTextColor(Color.parseColor("#FA474D"));
            ((TextView)holder.getView(R.id.tv_adapter_item_my_skill_delete)).setText("下架");
            // In the listed state the type decides both the badge drawable and the action button
            // color.
            if (bean.isCa()) {
                //约咖
                holder.setText(R.id.tv_adapter_my_skill_yp, "约咖");
                ((TextView)holder.getView(R.id.tv_adapter_item_my_skill_delete)).setBackgroundColor(Color.parseColor("#22a9e2"));
                holder.getView(R.id.tv_adapter_my_skill_yp).setBackgroundResource(R.drawable.bt_skill_ya_audio_bg);
            } else {
                //陪玩
                holder.setText(R.id.tv_adapter_my_skill_yp, "陪玩");
                ((TextView)holder.getView(R.id.tv_adapter_item_my_skill_delete)).setBackgroundColor(Color.parseColor("#13b5b1"));
                holder.getView(R.id.tv_adapter_my_skill_yp).setBackgroundResource(R.drawable.bt_skill_pw_audio_bg);
            }
            Glide.with(mContext).load(bean.getImg_url()).apply(new RequestOptions().error(R.drawable.default_glide_bg)
                    .placeholder(R.drawable.default_glide_bg)
                    .circleCrop()).into((ImageView) holder.getView(R.id.civ_adapter_my_skill_photo));
        } else {
            //下架
            holder.getView(R.id.card_adapter_my_skill_parent).setBackgroundColor(Color.parseColor("#dcdcdc"));
            ((TextView) holder.getView(R.id.tv_adapter_my_skill_price)).setTextColor(Color.parseColor("#919191"));
             ((TextView) holder.getView(R.id.tv_adapter_item_my_skill_delete)).setBackgroundColor(Color.parseColor("#7e7e7e"));
            ((TextView)holder.getView(R.id.tv_adapter_item_my_skill_delete)).setText("上架");
            // In the taken-down state both types use the same grey badge drawable and grey button;
            // only the badge text differs.
            if (bean.isCa()) {
                //约咖
                holder.setText(R.id.tv_adapter_my_skill_yp, "约咖");
                holder.getView(R.id.tv_adapter_my_skill_yp).setBackgroundResource(R.drawable.bt_skill_gray_audio_bg);
            } else {
                //陪玩
                holder.setText(R.id.tv_adapter_my_skill_yp, "陪玩");
                holder.getView(R.id.tv_adapter_my_skill_yp).setBackgroundResource(R.drawable.bt_skill_gray_audio_bg);
            }
            // The taken-down avatar request adds BlackWhiteTransformation along with the circle
            // crop, and keeps the same default drawable for loading and failure.
            Glide.with(mContext).load(bean.getImg_url()).apply(RequestOptions
                    .bitmapTransform(new BlackWhiteTransformation())
                    .circleCrop()
                    .placeholder(R.drawable.default_glide_bg)
                    .error(R.drawable.default_glide_bg))
                    .into((ImageView) holder.getView(R.id.civ_adapter_my_skill_photo));
        }

        // The button label switches between 下架 and 上架 with the state, but both cases call the same
        // onDelete. The listener must read deleteTime to tell which action is meant.
        holder.setOnClickListener(R.id.tv_adapter_item_my_skill_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onDelete(bean);
                }
            }
        });
    }

    private MySkillClickListener listener;

    public interface MySkillClickListener {
        void onMySkillClick(CaAndAccompanyBean bean, int position, View view);
        void onDelete(CaAndAccompanyBean bean);
    }

    public void setOnMySkillClickListener(MySkillClickListener listener) {
        this.listener = listener;
    }
}
