/*
 * Binds CaAndAccompanyBean rows into the adapter_ca_item layout, starting from the list given to
 * the constructor. Each row shows a head image with top rounded corners, a decoded nickname, the
 * last-online time, age, level name, order count, distance, price and a gender badge. A tap on
 * ll_adapter_accompany_parent goes to an optional CaClickListener, together with the bean and its
 * current position.
 */
package com.drasalin.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.TimeUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CaAdapter extends BaseQuickAdapter<CaAndAccompanyBean> {
    private CaClickListener listener;
    private int width;
    public CaAdapter(List<CaAndAccompanyBean> data, int width) {
        super(R.layout.adapter_ca_item, data);
        this.width = width;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final CaAndAccompanyBean bean) {
        // RoundedCornersTransformation takes radius 8 and margin 0 here, with only the top corners
        // rounded.
        Glide
                .with(mContext)
                .load(bean.getHead_url())
                .apply(new RequestOptions()
                        .error(R.drawable.default_glide_bg)
                        .placeholder(R.drawable.default_glide_bg)
                        .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP))
                )
                .into((ImageView) holder.getView(R.id.iv_adapter_accompany_photo));
        // The nickname is decoded with HttpManager.utf8ToString before display.
        holder.setText(R.id.tv_adapter_accompany_name, HttpManager.utf8ToString(bean.getNick_name()));

        // A last_online of 0 skips formatting and shows "1分钟前"; any other value is turned into a
        // string and passed to TimeUtil.getLastTime.
        holder.setText(R.id.tv_adapter_accompany_time,bean.getLast_online() ==0? "1分钟前" : TimeUtil.getLastTime(bean.getLast_online()+""));

        // The empty-string prefix turns the numeric age into text, so setText receives a string
        // rather than a number.
        holder.setText(R.id.tv_adapter_accompany_age,""+bean.getAge());
        // A null or empty lv_name shows the fixed "暂无等级" text instead.
        holder.setText(R.id.tv_adapter_accompany_dengji,TextUtils.isEmpty(bean.getLv_name()) ? "暂无等级" : bean.getLv_name());
        holder.setText(R.id.tv_adapter_accompany_receiver_sum,"接单" + bean.getRec_count() + "次");
        // The distance is a string; exactly "0" is shown as "0.1km" and anything else has "km"
        // appended, so "2.5" becomes "2.5km".
        holder.setText(R.id.tv_adapter_accompany_adress,bean.getDistance().equals("0")?"0.1km" : bean.getDistance()+"km");
        // The fee is converted by PriceUtil.change, then "币/" and the unit follow.
        holder.setText(R.id.tv_adapter_accompany_price, PriceUtil.change("" + bean.getFee()) + "币/" +bean.getUnit());
        // A gender of 2 selects icon_small_man with the bt_dengji_bg background; any other value,
        // 0 included, selects icon_small_woman with bt_sex_bg.
        if (bean.getGender() == 2) {
            ((ImageView)holder.getView(R.id.iv_adapter_accompany_sex)).setImageResource(R.drawable.icon_small_man);
            holder.getView(R.id.ll_adapter_accompany_sex).setBackgroundResource(R.drawable.bt_dengji_bg);
        } else {
            ((ImageView)holder.getView(R.id.iv_adapter_accompany_sex)).setImageResource(R.drawable.icon_small_woman);
            holder.getView(R.id.ll_adapter_accompany_sex).setBackgroundResource(R.drawable.bt_sex_bg);
        }

        holder.setOnClickListener(R.id.ll_adapter_accompany_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, and the position comes from the holder at that
                // moment.
                if(listener != null){
                    listener.onCaClick(bean,holder.getPosition());
                }
            }
        });
    }

    public interface CaClickListener{
        void onCaClick(CaAndAccompanyBean bean, int position);
    }
    public void setOnCaClickListener(CaClickListener listener){
        this.listener = listener;
    }
}
