/*
 * Binds PrizeBean entries into rows showing the entrant's avatar, nickname, sign-up date, game
 * name and win description, and forwards row taps to an optional PrizeClickListener. Each row
 * calls into the nested objects returned by getLoginUser, getSignUp and getGameName, so all three
 * must be non-null for a row to bind.
 */
package com.drasalin.game.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.PrizeBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.TimeUtil;

import java.util.List;

public class PrizeAdapter extends BaseQuickAdapter<PrizeBean> {
    private PrizeClickListener listener;
    private Fragment context;
    public PrizeAdapter(Fragment context,List<PrizeBean> data) {
        super(R.layout.adapter_prize_item, data);
        this.context=context;
        DensityHelper.resetDensity(mContext,750);
    }

    @Override
    protected void convert(BaseViewHolder holder, final PrizeBean prizeBean) {

        // Both placeholder and error use default_glide_bg, so that image shows while loading and
        // when the URL fails.
        Glide.with(context).load(prizeBean.getLoginUser().getHead_url())
                .apply(new RequestOptions().error(R.drawable.default_glide_bg).placeholder(R.drawable.default_glide_bg))
                .into((ImageView) holder.getView(R.id.iv_adapter_prize_photo));
        holder.setText(R.id.tv_adapter_prize_nick,prizeBean.getLoginUser().getNick_name());
        holder.setText(R.id.tv_adapter_prize_date, TimeUtil.getNotHourTime(prizeBean.getSignUp().getCreateTime()));
        // The 第一名 suffix is appended only when getIs_win() equals 1; any other value leaves just
        // the game name.
        holder.setText(R.id.tv_adapter_prize_game,prizeBean.getGameName().getSname()+(prizeBean.getSignUp().getIs_win()==1?"第一名":""));

        holder.setText(R.id.tv_adapter_prize_detail,prizeBean.getSignUp().getWin_desc());

        // The bean and holder are captured per bind, while the listener field is read when tapped.
        // Taps made before setOnPrizeClickListener is called do nothing.
        holder.setOnClickListener(R.id.ll_adapter_prize_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onPrizeClick(prizeBean,holder.getView(R.id.iv_adapter_prize_photo));
                }
            }
        });
    }

    public interface PrizeClickListener{
        void onPrizeClick(PrizeBean prizeBean,View view);
    }

    public void setOnPrizeClickListener(PrizeClickListener listener){
        this.listener=listener;
    }
}
