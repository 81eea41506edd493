/*
 * Binds order rows for one order kind with the shared row layout: number, photo, price formatted
 * through PriceUtil, description, required hours, status and time. isReceiver selects the
 * receiving or sending branch. In every branch the button container and both buttons get an
 * explicit visibility, so a reused row view never keeps buttons from an earlier order. Status
 * texts come from two private mapping methods. Clicks on both buttons and the row go to the
 * listener along with the row's photo view, and setReceiver switches the side and rebinds all
 * rows.
 */
package com.drasalin.game.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.utils.DensityHelper;
import com.drasalin.game.utils.PriceUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderPlayForAdapter extends BaseQuickAdapter<OrderAllBean> {

    /**
     * Read at click time; while it is null, clicks do nothing.
     */
    private OrderPlayForClickListener listener;

    /**
     * Defaults to false, so rows bind as the sending side until setReceiver(true) is called.
     */
    private boolean isReceiver;

    public OrderPlayForAdapter(List<OrderAllBean> data) {
        super(R.layout.adapter_order_all_item, data);
        // Runs once per adapter, before any row is bound, with 750 as its second argument.
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrderAllBean bean) {
        holder.setText(R.id.tv_adapter_order_all_order_num, "订单号：" + bean.getOut_trade_no());
        // If the head image fails to load, icon_default_square is shown instead.
        Glide.with(mContext)
                .load(bean.getHead_url())
                .error(R.drawable.icon_default_square)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((RoundedImageView) holder.getView(R.id.riv_adapter_order_all_photo));


        // The fee is turned into a string before PriceUtil.change, and the result gets a currency
        // sign in front.
        holder.setText(R.id.tv_adapter_order_all_order_price, "￥"+ PriceUtil.change(bean.getFee()+""));
        holder.setText(R.id.tv_adapter_order_all_order_game, bean.getPlay_desc());
        // The required time is shown with an hours suffix.
        holder.setText(R.id.tv_adapter_order_all_order_content, "要求时间:" + bean.getRequire_time()+"小时");
        // Receiver buttons appear only when pay_state and order_state are both 1 and
        // receiving_state is 1 (confirm completion) or 4 (contact support). For example,
        // receiving_state 2 hides the container and the status reads 待验收.
        if (isReceiver) {
            //接单人
            if (bean.getPay_state() == 1) {
                //支付成功
                if (bean.getOrder_state() == 1) {
                    //接单成功  有对应按钮
                    if (bean.getReceiving_state() == 1) {
                        //代练中
                        holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                        ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("确认完成");
                    } else if (bean.getReceiving_state() == 4) {
                        //验收失败
                        holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);//联系客服
                        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                        ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("联系客服");
                    } else {
                        //无按钮
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                        // Hiding the container with GONE as well means the row leaves no space for
                        // the button area.
                        holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                    }
                } else {
                    //无按钮
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                }
            } else {
                //无按钮
                holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
            }
            // The status mapping tests pay_state against 0, while the button logic above tests it
            // against 1. So a pay_state of 2 shows no buttons, and its status comes from the order
            // and receiving states.
            holder.setText(R.id.tv_adapter_order_all_order_stutus,
                    intojidan_playfor(bean.getPay_state(), bean.getOrder_state(), bean.getReceiving_state()));
        } else {
            //发单人
            if (bean.getPay_state() == 0) {
                // An unpaid sender row shows the container with only bt1, labelled for payment.
                holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("去支付");
                holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
            } else {
                // For paid sender rows, play_state 0 shows only revoke, 3 shows accept and reject,
                // and every other state hides the whole button area.
                if (bean.getPlay_state() == 0) {
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("撤销订单");
                } else if (bean.getPlay_state() == 3) {
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);//拒收/验收
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("验收");
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt2)).setText("拒绝");
                } else {
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                }
            }
            // The sender's status depends only on pay_state and play_state; for example, (1, 0)
            // reads 发布中.
            holder.setText(R.id.tv_adapter_order_all_order_stutus,
                    intosend_playfor(bean.getPay_state(), bean.getPlay_state()));
        }

        holder.setText(R.id.tv_adapter_order_all_order_time, "下单时间:" + bean.getCreateTime());

        //左右按钮事件监听
        holder.setOnClickListener(R.id.tv_adapter_order_all_bt1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // holder.getView runs at click time, so the callback gets the photo view this
                // holder currently owns, together with the bean captured at bind.
                if (listener != null)
                    listener.onBt1Click(bean, holder.getView(R.id.riv_adapter_order_all_photo));
            }
        });
        holder.setOnClickListener(R.id.tv_adapter_order_all_bt2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onBt2Click(bean, holder.getView(R.id.riv_adapter_order_all_photo));
            }
        });
        //item点击
        holder.setOnClickListener(R.id.ll_adapter_order_all_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onAllClick(bean, holder.getView(R.id.riv_adapter_order_all_photo));
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes clicks do nothing.
     */
    public void setOnOrderPlayForClickListener(OrderPlayForClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so buttons and status switch sides at once.
     */
    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
        notifyDataSetChanged();
    }

    /**
     * pay_state 0 returns 未支付 first, and order_state 0 returns 未接单 without looking at
     * receiving_state. Otherwise receiving_state 1 to 5 picks the text; for example, (1, 1, 5)
     * returns 退款, and other values give an empty string.
     */
    private String intojidan_playfor(int pay_state, int order_state, int receiving_state) {//接单陪练
        String info = "";
        if (pay_state == 0) {
            //未支付
            info = "未支付";
            return info;
        }
        if (order_state == 0) {
            info = "未接单";
        } else {
            switch (receiving_state) {
                case 1:
                    info = "代练中";
                    break;
                case 2:
                    info = "待验收";
                    break;
                case 3:
                    info = "已完成";
                    break;
                case 4:
                    info = "验收失败";
                    break;
                case 5:
                    info = "退款";
                    break;
                default:
                    info = "";
                    break;
            }
        }
        return info;
    }

    /**
     * pay_state 0 returns 未支付. Otherwise play_state 0 to 6 picks one of seven labels, and any
     * other value gives an empty string; for example, (1, 6) returns 退款.
     */
    private String intosend_playfor(int pay_state, int play_state) {//发单陪练
        String info = "";
        if (pay_state == 0) {
            //未支付
            info = "未支付";
            return info;
        } else {
            switch (play_state) {
                case 0:
                    info = "发布中";
                    break;
                case 1:
                    info = "撤销订单";
                    break;
                case 2:
                    info = "代练中";
                    break;
                case 3:
                    info = "待验收";
                    break;
                case 4:
                    info = "已完成";
                    break;
                case 5:
                    info = "验收失败";
                    break;
                case 6:
                    info = "退款";
                    break;
                default:
                    info = "";
                    break;
            }
        }
        return info;
    }

    /**
     * Each callback receives the clicked row's bean plus its photo view.
     */
    public interface OrderPlayForClickListener {
        void onAllClick(OrderAllBean bean, View view);

        void onBt1Click(OrderAllBean bean, View view);

        void onBt2Click(OrderAllBean bean, View view);
    }

}
