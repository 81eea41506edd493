/*
 * Binds each OrderBean to an order row showing the publisher's avatar, the play description, an
 * optional game name, a shortened game summary with the deposit, the publisher's name with the
 * required hours, and the price. Glide loads are tied to the Fragment given in the constructor. A
 * click anywhere on the row goes to the OrderClickListener with the bean and the avatar view.
 */
package com.drasalin.game.adapter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.OrderBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.PriceUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean> {

    private OrderClickListener listener;
    private Fragment context;

    public OrderAdapter(Fragment context, List<OrderBean> data) {
        super(R.layout.adapter_good_order_item, data);
        this.context = context;
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderBean bean) {
        // Loading through the Fragment ties the request to its lifecycle; a failed load shows the
        // default square icon.
        Glide.with(context).load(bean.getOrderUser().getHead_url())
                .error(R.drawable.icon_default_square)
                .into((RoundedImageView) holder.getView(R.id.iv_adapter_good_order_pic));
        holder.setText(R.id.tv_adapter_good_order_title, bean.getHelpplay().getPlay_desc());
        // TextUtils.isEmpty covers both null and "", and either hides the game name view entirely.
        if (!TextUtils.isEmpty(bean.getGame_name())) {
            holder.setText(R.id.tv_adapter_good_order_game_name, bean.getGame_name());
            holder.getView(R.id.tv_adapter_good_order_game_name).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_adapter_good_order_game_name).setVisibility(View.GONE);
        }
        // Area, server and type are joined and cut to 5 characters plus "..." when longer, e.g.
        // "East" + "01" + "PvP" = "East01PvP" becomes "East0...".
        String game = "" + bean.getGame_area() + bean.getGame_server() + bean.getGame_type();
        if (game.length() > 5) {
            game = game.substring(0, 5) + "...";
        }
        holder.setText(R.id.tv_adapter_good_order_game, "" + game + "  |  保证金:" + bean.getHelpplay().getEnsure_fee() + "元");
        String nick_name = bean.getOrderUser().getNick_name();
        String time = bean.getHelpplay().getRequire_time();
        // The nick name follows the same 5-character rule: "abcdefg" shows as "abcde...", while
        // "abcde" shows whole.
        if (nick_name.length() > 5) {
            nick_name = nick_name.substring(0, 5) + "...";
        }
        // The cut keeps 2 characters plus "...", so only times longer than that result are cut.
        // "12.5" shows whole, while "12.345" becomes "12...".
        if (time.length() > 5) {
            time = time.substring(0, 2) + "...";
        }
        holder.setText(R.id.tv_adapter_good_order_putman, "发布者:" + nick_name + " |  时长:" + time + "小时");
        // The fee is turned into a string for PriceUtil.change and shown after "¥".
        holder.setText(R.id.tv_adapter_good_order_price, "¥" + PriceUtil.change("" + bean.getHelpplay().getFee()));
        holder.setOnClickListener(R.id.ll_adapter_good_order_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The avatar view is fetched from the holder at click time and passed along
                    // with the bean.
                    listener.onOrderClick(bean, holder.getView(R.id.iv_adapter_good_order_pic));
                }
            }
        });
    }

    public void setOnOrderClickListener(OrderClickListener listener) {
        this.listener = listener;
    }

    public interface OrderClickListener {
        void onOrderClick(OrderBean bean, View view);
    }
}
