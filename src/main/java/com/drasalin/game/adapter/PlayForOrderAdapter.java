/*
 * Binds listing cards for orders: image, description, an optional game name, a shortened
 * area/server/type line with the deposit, a shortened publisher-and-duration line, and the price.
 * The displayed text is built in the order it appears on the card. Row clicks go to the listener
 * with the bean and the card's image view.
 */
package com.drasalin.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.PlayForOrderBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.PriceUtil;

import java.util.List;

public class PlayForOrderAdapter extends BaseQuickAdapter<PlayForOrderBean> {

    private OrderClickListener listener;

    public PlayForOrderAdapter(List<PlayForOrderBean> data) {
        super(R.layout.adapter_good_order_item, data);
        // Runs once per adapter, before any row is bound, with 750 as its second argument.
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PlayForOrderBean bean) {
        // If the image fails to load, icon_default_square is shown instead.
        Glide.with(mContext).load(bean.getHead_url()).error(R.drawable.icon_default_square).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) holder.getView(R.id.iv_adapter_good_order_pic));
        holder.setText(R.id.tv_adapter_good_order_title, bean.getPlay_desc());
        // The game name view is hidden when the name is null or empty, because TextUtils.isEmpty
        // treats both as empty.
        if (!TextUtils.isEmpty(bean.getGame_name())) {
            holder.setText(R.id.tv_adapter_good_order_game_name, bean.getGame_name());
            holder.getView(R.id.tv_adapter_good_order_game_name).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_adapter_good_order_game_name).setVisibility(View.GONE);
        }
        // Area, server and type are joined without separators and then cut to five characters plus
        // "..." when longer. For example, "East" + "S12" + "Rank" is 11 characters and becomes
        // "EastS...".
        String game = bean.getGame_area() + bean.getGame_server() + bean.getGame_type();
        StringBuilder builder = new StringBuilder();
        if (game.length() > 5) {
            game = game.substring(0, 5) + "...";
        }
        holder.setText(R.id.tv_adapter_good_order_game,
                builder.append(game)
                        .append("  |  保证金:")
                        .append(bean.getEnsure_fee())
                        .append("元")
                        .toString());

        String nick_name = bean.getNick_name();
        String time = bean.getRequire_time() + "";
        StringBuilder builder1 = new StringBuilder();
        builder1.append("发布者:");
        // Nicknames longer than five characters are cut the same way; "PlayerOne" becomes
        // "Playe...".
        if (nick_name.length() > 5) {
            nick_name = nick_name.substring(0, 5) + "...";
        }
        builder1.append(nick_name);
        builder1.append(" |  时长:");
        // A duration string longer than three characters keeps only its first two plus "...", so
        // "1234" shows as "12..." while "100" is shown whole.
        if (time.length() > 3) {
            time = time.substring(0, 2) + "...";
        }
        builder1.append(time);
        builder1.append("小时");
        holder.setText(R.id.tv_adapter_good_order_putman, builder1.toString());
        // The fee is turned into a string before PriceUtil.change, and the result gets a ¥ sign in
        // front.
        holder.setText(R.id.tv_adapter_good_order_price, "¥" + PriceUtil.change(bean.getFee()+""));

        holder.setOnClickListener(R.id.ll_adapter_good_order_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time; while it is null, clicks do nothing.
                if (listener != null)
                    listener.onOrderClick(bean, holder.getView(R.id.iv_adapter_good_order_pic));
            }
        });
    }

    public void setOnOrderClickListener(OrderClickListener listener) {
        this.listener = listener;
    }

    public interface OrderClickListener {
        void onOrderClick(PlayForOrderBean bean, View view);
    }
}
