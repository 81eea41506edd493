/*
 * Fills each home-list row from a CaAndAccompanyBean with a section header, avatar, skill text,
 * name, age, level, order count, price and a gender badge. Beans with isCa true belong to the 线下指导
 * section and the rest to 线上指导, and the two are told apart by header text and color. Only the
 * first bean of a section shows the header. Clicks on the header, the audio view and the content
 * area all go to one HomeClickListener set through setOnHomeClickListener; with none set, those
 * clicks do nothing.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.GlideRoundTransform;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.view.AudioPlayView;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<CaAndAccompanyBean> {
    /**
     * One receiver for every row's clicks; it is read when a click happens, so a listener set
     * after rows are bound still gets their clicks.
     */
    private HomeClickListener listener;

    public HomeAdapter(List<CaAndAccompanyBean> data) {
        super(R.layout.adapter_home_item, data);
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CaAndAccompanyBean bean) {
        // Rows that are not first hide the header with GONE explicitly, because a reused row may
        // still carry a visible header from an earlier bean.
        if (bean.isCa()) {
            if (bean.isFirst()) {
                holder.setText(R.id.tv_home_adapter_title, "线下指导");
                ((TextView) holder.getView(R.id.tv_home_adapter_title)).setTextColor(Color.parseColor("#60E5DF"));
                holder.getView(R.id.rl_home_adapter_title).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.rl_home_adapter_title).setVisibility(View.GONE);
            }
        } else {
            if (bean.isFirst()) {
                ((TextView) holder.getView(R.id.tv_home_adapter_title)).setTextColor(Color.parseColor("#FF7AA2"));
                holder.setText(R.id.tv_home_adapter_title, "线上指导");
                holder.getView(R.id.rl_home_adapter_title).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.rl_home_adapter_title).setVisibility(View.GONE);
            }
        }
        holder.setText(R.id.tv_home_adapter_skill, bean.getTech_desc());
        // The header click passes the bean of the row whose header was clicked, so the listener
        // can tell which section it came from.
        holder.setOnClickListener(R.id.rl_home_adapter_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMore(bean);
                }
            }
        });
        holder.setOnClickListener(R.id.apv_home_adpater_play_audio, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Audio clicks are ignored unless both the voice URL and voice_mits are non-empty;
                // the listener then receives this row's AudioPlayView.
                if (!TextUtils.isEmpty(bean.getVoice_url()) && !TextUtils.isEmpty(bean.getVoice_mits())) {
                    //播放语音
                    if (listener != null) {
                        listener.onAudioPlayClick(bean, holder.getView(R.id.apv_home_adpater_play_audio));
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.rl_home_adapter_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // getPosition is read when the click happens, so it gives the holder's
                    // position at that moment rather than when it was bound.
                    listener.onContentClick(bean, holder.getPosition());
                }
            }
        });
        Glide.with(mContext).load(bean.getHead_url())
                .override(350, 350).centerCrop().fitCenter()
                .transform(new GlideRoundTransform(mContext))
                .error(R.drawable.icon_default_square)
                .into((ImageView) holder.getView(R.id.riv_home_adapter_pic));
        holder.setText(R.id.tv_home_adapter_game_name, bean.getTech_name());
        // Concatenating with "" turns the int age into text, so setText shows the number instead
        // of treating it as a string resource id.
        holder.setText(R.id.tv_home_adapter_age, "" + bean.getAge());
        holder.setText(R.id.tv_home_adapter_dengji, TextUtils.isEmpty(bean.getLv_name()) ? "暂无等级" : bean.getLv_name());
        holder.setText(R.id.tv_home_adapter_rec_count, "接单" + bean.getRec_count() + "次");
        // The fee becomes a string for PriceUtil.change and is followed by the unit, giving "￥" +
        // changed fee + "/" + unit.
        holder.setText(R.id.tv_home_adapter_price, "￥" + PriceUtil.change(bean.getFee() + "") + "/" + bean.getUnit());
        // Only gender 2 gets the man icon and background; every other value, including 0, gets the
        // woman style.
        if (bean.getGender() == 2) {//男
            ((ImageView) holder.getView(R.id.iv_home_adapter_sex)).setImageResource(R.drawable.icon_small_man);
            holder.getView(R.id.ll_home_adapter_sex).setBackgroundResource(R.drawable.bt_sex_man_bg);
        } else {
            ((ImageView) holder.getView(R.id.iv_home_adapter_sex)).setImageResource(R.drawable.icon_small_woman);
            holder.getView(R.id.ll_home_adapter_sex).setBackgroundResource(R.drawable.bt_sex_bg);
        }
    }

    public void setOnHomeClickListener(HomeClickListener listener) {
        this.listener = listener;
    }

    public interface HomeClickListener {

        void onMore(CaAndAccompanyBean bean);

        void onAudioPlayClick(CaAndAccompanyBean bean, AudioPlayView apv);

        void onContentClick(CaAndAccompanyBean bean, int position);
    }
}
