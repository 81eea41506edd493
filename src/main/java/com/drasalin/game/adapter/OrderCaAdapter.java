/*
 * Binds each OrderAllBean to an order-list row, in either a receiver view driven by
 * reverse_exe_state or a sender view driven by pay_state and exe_state, with the mode chosen
 * through setReceiver. convert fills the order number, avatar, price, game name and count. It then
 * picks which buttons, hint and status text to show, and wires taps on the row, the buttons and
 * the chat links to a single OrderCaClickListener. In sender mode that listener also receives the
 * payment clock view for an unpaid, non-free, fresh order. The status label comes from one of two
 * private helpers that map state codes to text. Taps are dropped while no listener is set.
 */
package com.drasalin.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.TimeUtil;

import java.util.List;

/**
 * The base adapter recycles rows, so convert sets visibility and text explicitly in its branches
 * instead of relying on layout defaults. A branch that left a view untouched would keep whatever
 * the row's previous order set.
 */
public class OrderCaAdapter extends BaseQuickAdapter<OrderAllBean> {

    /**
     * False by default, so a new adapter renders the sender layout until setReceiver(true) is
     * called.
     */
    private boolean isReceiver;

    /**
     * The single receiver of every row callback. It is null until setOnOrderCaClickListener runs,
     * and each handler checks for null, so taps before then do nothing.
     */
    private OrderCaClickListener listener;

    public OrderCaAdapter(List<OrderAllBean> data) {
        super(R.layout.adapter_order_all_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderAllBean bean) {
        holder.setText(R.id.tv_adapter_order_all_order_num, "订单号：" + bean.getOut_trade_no());
        // When head_url and nick_name are both empty, the fallback applies: the tech_url image
        // loads without rounding and the chat-friend link is hidden. Otherwise the head image gets
        // RoundedCorners(8) and the link is made visible again, which matters when a recycled row
        // had hidden it.
        if (TextUtils.isEmpty(bean.getHead_url()) && TextUtils.isEmpty(bean.getNick_name())) {
            Glide.with(mContext)
                    .load(bean.getTech_url())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_glide_bg)
                            .placeholder(R.drawable.default_glide_bg))
                    .into((ImageView) holder.getView(R.id.riv_adapter_order_all_photo));
            ((TextView) holder.getView(R.id.tv_adapter_order_all_chat_friend)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.tv_adapter_order_all_chat_friend)).setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bean.getHead_url())
                    .apply(new RequestOptions()
                            .error(R.drawable.default_glide_bg)
                            .placeholder(R.drawable.default_glide_bg)
                            .transform(new RoundedCorners(8)))
                    .into((ImageView) holder.getView(R.id.riv_adapter_order_all_photo));
        }

        // order_type 1 marks a free order, shown as 免费. Any other type shows total_fee, passed as
        // its decimal string through PriceUtil.change and followed by 币.
        if (bean.getOrder_type() == 1) {
            holder.setText(R.id.tv_adapter_order_all_order_price, "免费");
        } else {
            holder.setText(R.id.tv_adapter_order_all_order_price, PriceUtil.change(bean.getTotal_fee() + "") + "币");
        }
        holder.setText(R.id.tv_adapter_order_all_order_game, bean.getTech_name());
        holder.setText(R.id.tv_adapter_order_all_order_content, "单数:" + bean.getPlay_count() + "单");

        // Handlers are created anew on each bind, so the captured bean is the order now in this
        // row, not an earlier occupant of the recycled holder.
        holder.setOnClickListener(R.id.tv_adapter_order_all_chat_friend, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChatFriend(bean, view);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_adapter_order_all_chat_kefu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onChatKefu(bean, view);
                }
            }
        });

        // A tap on the clickable parent reports through onBt1Click and passes the tapped view
        // itself.
        holder.setOnClickListener(R.id.ll_adapter_order_all_click_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBt1Click(bean, view);
                }
            }
        });

        // Receiver mode hides the hint and the clickable parent, and takes its status text from
        // reverse_exe_state, except that an unpaid order with exe and reverse states both 4 reads 已取消.
        if (isReceiver) {
            holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_adapter_order_all_chat_friend)).setText("联系客户");

            holder.getView(R.id.ll_adapter_order_all_click_parent).setVisibility(View.GONE);
            if (bean.getPay_state() == 0 && bean.getExe_state() == 4 && bean.getReverse_exe_state() == 4) {
                holder.setText(R.id.tv_adapter_order_all_order_stutus, "已取消");
            } else {
                holder.setText(R.id.tv_adapter_order_all_order_stutus,
                        intoreceiver_ca_playwith(bean.getPay_state(), bean.getReverse_exe_state()));
            }
            // For paid orders, the support link shows only at reverse_exe_state 3, and the button
            // bar only for states 0 to 3. At states 1 and 3 the bar stays visible with both
            // buttons hidden.
            if (bean.getPay_state() == 1) {
                if (bean.getReverse_exe_state() == 3) {
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                }

                if (bean.getReverse_exe_state() == 0 || bean.getReverse_exe_state() == 1
                        || bean.getReverse_exe_state() == 2 || bean.getReverse_exe_state() == 3) {
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                }

                // State 0 offers 接受 and 拒绝 on bt1 and bt2. State 2 offers 全额退款 on bt1 alone.
                if (bean.getReverse_exe_state() == 0) {
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("接受");
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt2)).setText("拒绝");
                } else if (bean.getReverse_exe_state() == 2) {
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("全额退款");
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                }
            } else {
                // Unpaid orders offer only 修改价格, and only when exe_state and reverse_exe_state are
                // both 0. Any other unpaid pair hides the bar, the buttons and the support link.
                if (bean.getExe_state() == 0 && bean.getReverse_exe_state() == 0) {
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("修改价格");
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                }
            }
        } else {
            ((TextView) holder.getView(R.id.tv_adapter_order_all_chat_friend)).setText("联系大神");
            // Sender mode, unpaid order. Only a fresh order, with exe and reverse states both 0,
            // keeps the clickable parent and the bar, with bt2 labelled 撤销.
            if (bean.getPay_state() == 0) {
                if (bean.getExe_state() == 0 && bean.getReverse_exe_state() == 0) {
                    holder.getView(R.id.ll_adapter_order_all_click_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("支付");
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt2)).setText("撤销");
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                    // free orders have no payment countdown
                    if (bean.getOrder_type() != 1) {
                        // The listener receives this row's clock TextView on every bind, not once
                        // per order, because the holder and its clock view may show a different
                        // order next time.
                        if (listener != null) {
                            listener.onCountDownPay(bean, (TextView) holder.getView(R.id.tv_adpater_order_all_clock));
                        }
                    }
                } else {
                    holder.getView(R.id.ll_adapter_order_all_click_parent).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                }
            } else {
                // For paid orders the clickable parent is hidden and exe_state alone picks the
                // buttons, following the codes noted beside each case.
                holder.getView(R.id.ll_adapter_order_all_click_parent).setVisibility(View.GONE);
                if (bean.getExe_state() == 0) {/*待接单*/
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("撤销");
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                } else if (bean.getExe_state() == 1) {//接单完成，服务未开始
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    // Cancelling an accepted order (bt1, 撤销订单) is offered only when
                    // TimeUtil.checkHasgone24h(updateTime) returns true. 服务开始 on bt2 is shown in
                    // either case.
                    if (TimeUtil.checkHasgone24h(bean.getUpdateTime())) {
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("撤销订单");
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt2)).setText("服务开始");
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                } else if (bean.getExe_state() == 2) {//服务中
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.VISIBLE);
                    // Integer division truncates the value to whole hours. For example, 5,400,000
                    // ms (1.5 h) reads 1小时, and anything under 3,600,000 ms reads 0.
                    long leftTime = TimeUtil.getOrderFinishTimeMillis(bean.getUpdateTime());
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_order_tishi)).setText((leftTime / 3600000) + "小时后自动确认服务完成");
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("服务完成");
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                } else if (bean.getExe_state() == 3) {//服务完成
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    // Actions show only when the stored user's seqid equals userid as a string, so
                    // userid 42 matches seqid "42". is_comments 0 offers 评价 plus 再来一单; once
                    // commented, 再来一单 moves to bt1 alone.
                    if (DaoManager.getInstance().getUserBean().getSeqid().equals(bean.getUserid() + "")) {
                        if (bean.getIs_comments() == 0) {
                            holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);
                            ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("评价");
                            ((TextView) holder.getView(R.id.tv_adapter_order_all_bt2)).setText("再来一单");
                        } else {
                            holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                            ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("再来一单");
                        }
                        holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                        holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                    }
                } else {
                    // Any other exe_state, such as the cancel and refund codes 4 to 6, hides every
                    // action view and leaves only the status text.
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                }
            }
            // The status helper returns 未支付 for any pay_state 0, so this check comes first:
            // pay_state 0 with exe_state 4 and reverse_exe_state 4 reads 已取消 instead.
            if (bean.getPay_state() == 0 && bean.getExe_state() == 4 && bean.getReverse_exe_state() == 4) {
                holder.setText(R.id.tv_adapter_order_all_order_stutus, "已取消");
            } else {
                holder.setText(R.id.tv_adapter_order_all_order_stutus,
                        intosend_ca_playwith(bean.getPay_state(), bean.getExe_state(), bean.getIs_comments()));
            }
        }
        // Shows createTime as given, with no formatting.
        holder.setText(R.id.tv_adapter_order_all_order_time, "下单时间:" + bean.getCreateTime());
        // bt1, bt2 and the whole row pass the avatar ImageView to the listener rather than the
        // tapped view.
        holder.setOnClickListener(R.id.tv_adapter_order_all_bt1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBt1Click(bean, holder.getView(R.id.riv_adapter_order_all_photo));
                }
            }
        });
        holder.setOnClickListener(R.id.tv_adapter_order_all_bt2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBt2Click(bean, holder.getView(R.id.riv_adapter_order_all_photo));
                }
            }
        });
        holder.setOnClickListener(R.id.ll_adapter_order_all_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAllClick(bean, holder.getView(R.id.riv_adapter_order_all_photo));
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Rows already bound use the new one on their next tap, because
     * handlers read the field at click time.
     */
    public void setOnOrderCaClickListener(OrderCaClickListener listener) {
        this.listener = listener;
    }

    /**
     * A mode change rebinds every row through notifyDataSetChanged, since the mode decides each
     * row's buttons and status text.
     */
    public void setReceiver(boolean isReceiver) {
        this.isReceiver = isReceiver;
        this.notifyDataSetChanged();
    }

    /**
     * 发单陪练页面状态
     */
    private String intosend_ca_playwith(int pay_state, int exe_state, int is_comments) {
        // Unpaid orders read 未支付 whatever exe_state is, and is_comments matters only for state 3.
        // A paid order with exe_state outside 0–6 falls through the switch and returns the initial
        // empty info, which blanks the status view.
        String info = "";
        if (pay_state == 0) {
            info = "未支付";
        } else {
            /* 订单执行状态 0待接单 1已接单 2开始服务 3完成服务 4取消订单 5申请退款 6退款完成 */
            switch (exe_state) {
                case 0:
                    info = "待接单";
                    break;
                case 1:
                    info = "接单中";
                    break;
                case 2:
                    info = "服务中";
                    break;
                case 3:
                    if (is_comments == 0) {
                        info = "服务完成-未评论";
                    } else {
                        info = "服务完成-已评论";
                    }
                    break;
                case 4:
                    info = "订单取消";
                    break;
                case 5:
                    info = "申请退款中";
                    break;
                case 6:
                    info = "退款完成";
                    break;
            }

        }
        return info;
    }

    /**
     * 接单陪练页面状态
     */
    private String intoreceiver_ca_playwith(int pay_state, int reverse_exe_state) {
        // Same shape as the sender helper, but keyed on reverse_exe_state, with code 7 added and
        // no comment split at state 3. A paid order with a code outside 0–7 returns the initial
        // empty info.
        String info = "";
        if (pay_state == 0) {
            info = "未支付";
        } else {
            /* 执行状态 0待接单  1已接单  2开始服务  3完成服务  4取消订单  5申请退款  6退款完成  7申诉中
             */
            switch (reverse_exe_state) {
                case 0:
                    info = "待接单";
                    break;
                case 1:
                    info = "接单中";
                    break;
                case 2:
                    info = "服务中";
                    break;
                case 3:
                    info = "服务完成";
                    break;
                case 4:
                    info = "订单取消";
                    break;
                case 5:
                    info = "申请退款中";
                    break;
                case 6:
                    info = "退款完成";
                    break;
                case 7:
                    info = "申诉中";
                    break;
            }
        }
        return info;
    }


    /**
     * Callbacks fired from convert: taps on bt1, bt2, the row and the clickable parent; the two
     * chat links; and onCountDownPay, which hands over the row's clock view.
     */
    public interface OrderCaClickListener {
        void onBt1Click(OrderAllBean bean, View clickView);

        void onBt2Click(OrderAllBean bean, View clickView);

        void onAllClick(OrderAllBean bean, View clickView);

        void onChatKefu(OrderAllBean bean, View clickView);

        void onChatFriend(OrderAllBean bean, View clickView);

        void onCountDownPay(OrderAllBean bean, View vtv);
    }
}
