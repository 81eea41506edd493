/*
 * Binds each order in a list to one row of adapter_order_all_item, in either a customer mode or a
 * receiver mode chosen by setReceiver. convert fills the shared fields (order number, avatar,
 * price, game, count, time). It then branches on pay_state, exe_state and reverse_exe_state to
 * pick which buttons, hint and status text a row shows: customer mode reads exe_state and receiver
 * mode reads reverse_exe_state for most decisions. Every button and chat tap is forwarded, with
 * the row's bean, to one OrderPlayWithClickListener, which decides what the action does. The two
 * private helpers turn state codes into the status label.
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

public class OrderPlayWithAdapter extends BaseQuickAdapter<OrderAllBean> {

    /**
     * Receives every tap and stays null until setOnOrderPlayWithClickListener is called; each
     * callback checks for null, so taps before that are dropped and no pay countdown is requested.
     */
    private OrderPlayWithClickListener listener;
    /**
     * Defaults to false, so rows bind in customer mode until setReceiver(true) is called.
     */
    private boolean isReceiver;//是否为大神订单列表
    public OrderPlayWithAdapter(List<OrderAllBean> data) {
        super(R.layout.adapter_order_all_item, data);
    }

    /**
     * Runs on every bind, including when a recycled holder is given a different order, so the
     * branches below set visibility explicitly; a view left untouched would keep whatever state
     * the previous order shown in that holder gave it.
     */
    @Override
    protected void convert(BaseViewHolder holder, OrderAllBean bean) {
        holder.setText(R.id.tv_adapter_order_all_order_num, "订单号：" + bean.getOut_trade_no());
        // When both head_url and nick_name are empty, the tech_url image is loaded without
        // rounding and the chat entry is hidden. Otherwise the head_url avatar is loaded with
        // 8-pixel rounded corners and the entry is shown. Both paths use default_glide_bg as
        // placeholder and error image.
        if (TextUtils.isEmpty(bean.getHead_url()) && TextUtils.isEmpty(bean.getNick_name())) {
            Glide.with(mContext).load(bean.getTech_url()).apply(new RequestOptions().error(R.drawable.default_glide_bg)
                    .placeholder(R.drawable.default_glide_bg)).into((ImageView) holder.getView(R.id.riv_adapter_order_all_photo));
            ((TextView) holder.getView(R.id.tv_adapter_order_all_chat_friend)).setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.tv_adapter_order_all_chat_friend)).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getHead_url()).apply(new RequestOptions().error(R.drawable.default_glide_bg)
                    .placeholder(R.drawable.default_glide_bg).transform(new RoundedCorners(8)))
                    .into((ImageView) holder.getView(R.id.riv_adapter_order_all_photo));

        }
        // order_type 1 marks a free order; any other type shows total_fee, passed to
        // PriceUtil.change as a string, with 币 appended.
        if (bean.getOrder_type() == 1) {
            holder.setText(R.id.tv_adapter_order_all_order_price, "免费");
        } else {
            holder.setText(R.id.tv_adapter_order_all_order_price, PriceUtil.change(bean.getTotal_fee() + "") + "币");
        }
        holder.setText(R.id.tv_adapter_order_all_order_game, bean.getTech_name());
        holder.setText(R.id.tv_adapter_order_all_order_content, "单数:" + bean.getPlay_count() + "单");

        // Listeners are set again on every bind so that each anonymous handler captures this
        // call's bean; a recycled row therefore reports the order it currently shows.
        holder.setOnClickListener(R.id.tv_adapter_order_all_chat_friend, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChatFriend(bean, v);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_adapter_order_all_chat_kefu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChatKefu(bean, v);
                }
            }
        });

        // The click_parent area also forwards to onBt1Click, but passes the tapped view itself,
        // whereas the bt1 handler further down passes the avatar view.
        holder.setOnClickListener(R.id.ll_adapter_order_all_click_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBt1Click(bean, v);
                }
            }
        });
        // In receiver mode the tip text and the click_parent area are always hidden, and the chat
        // entry reads 联系客户.
        if (isReceiver) {//订单页面大神模式
            holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
            holder.getView(R.id.ll_adapter_order_all_click_parent).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_adapter_order_all_chat_friend)).setText("联系客户");
            // Receiver status text comes from reverse_exe_state, except that an unpaid order with
            // exe and reverse states both 4 reads 已取消, as in the customer view.
            if (bean.getPay_state() == 0 && bean.getExe_state() == 4 && bean.getReverse_exe_state() == 4) {
                holder.setText(R.id.tv_adapter_order_all_order_stutus, "已取消");
            } else {
                holder.setText(R.id.tv_adapter_order_all_order_stutus, intoreceiver_ca_playwith(bean.getPay_state(), bean.getReverse_exe_state()));
            }
            // For paid orders the row depends only on reverse_exe_state: 0 shows 接受 and 拒绝, 2
            // shows only 全额退款, and 1 and 3 keep the button bar visible with both buttons hidden.
            // State 3 also shows the customer-service entry, and any value outside 0 to 3 hides
            // the whole bar.
            if (bean.getPay_state() == 1) {//已付款
                if (bean.getReverse_exe_state() == 3) {//服务完成
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                }
                if (bean.getReverse_exe_state() == 0 || bean.getReverse_exe_state() == 1 || bean.getReverse_exe_state() == 2 || bean.getReverse_exe_state() == 3) {
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                }
                if (bean.getReverse_exe_state() == 0) {//待接
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("接受");
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt2)).setText("拒绝");

                } else if (bean.getReverse_exe_state() == 2) {//服务中
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("全额退款");
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);

                } else {
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                }
            } else {
                // An unpaid order offers the receiver only 修改价格, and only while exe_state and
                // reverse_exe_state are both 0; every other unpaid combination hides the bar, both
                // buttons and the service entry.
                if (bean.getExe_state() == 0 && bean.getReverse_exe_state() == 0) {
                    //服务状态和接单状态都为未接单 修改价格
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
        } else {//普通用户模式
            ((TextView) holder.getView(R.id.tv_adapter_order_all_chat_friend)).setText("联系大神");
            // With both states 0, the visible actions are bt2 (撤销) and the click_parent area,
            // which reports through onBt1Click.
            if (bean.getPay_state() == 0) {//未支付
                if (bean.getExe_state() == 0 && bean.getReverse_exe_state() == 0) {
                    //服务状态和接单状态都为未接单
                    holder.getView(R.id.ll_adapter_order_all_click_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("支付");
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt2)).setText("撤销");

                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                    // The countdown is requested only for unpaid orders that are not free. The
                    // listener gets the clock TextView, whose visibility this adapter never sets,
                    // and it is called again on every bind of the row, so it must cope with
                    // repeated calls for the same view.
                    if (bean.getOrder_type() != 1) {//待支付支付倒计时
                        if (listener != null) {
                            listener.onCountDownPay(bean, (TextView) holder.getView(R.id.tv_adpater_order_all_clock));
                        }
                    }
                } else {
                    // An unpaid order in any other state keeps the button bar container visible
                    // but hides both buttons, the tip and the click_parent area.
                    holder.getView(R.id.ll_adapter_order_all_click_parent).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                }
            } else {//已支付
                // Paid orders never show the click_parent area; the buttons follow exe_state
                // alone.
                holder.getView(R.id.ll_adapter_order_all_click_parent).setVisibility(View.GONE);
                if (bean.getExe_state() == 0 ) {//待接单
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("撤销");
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                } else if (bean.getExe_state() == 1) {//接单中
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    // 撤销订单 is shown only when TimeUtil.checkHasgone24h returns true for
                    // updateTime; 服务开始 is shown in this state regardless of time.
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
                    // Only whole hours are shown: the millisecond count is integer-divided by
                    // 3,600,000, so 5,400,000 ms (1.5 h) displays 1, and anything under an hour
                    // displays 0.
                    long time = TimeUtil.getOrderFinishTimeMillis(bean.getUpdateTime());
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_order_tishi)).setText(time / (60 * 60 * 1000) + "小时后自动确认服务完成");
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_adapter_order_all_bt1)).setText("服务完成");
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.VISIBLE);
                } else if (bean.getExe_state() == 3) {//服务完成(待评论)
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    // Only the user who placed the order (session seqid equal to the order's
                    // userid as text) gets buttons here: is_comments 0 shows 评价 and 再来一单, and any
                    // other value shows only 再来一单. For anyone else the bar, both buttons and the
                    // service entry made visible above are hidden again.
                    if (DaoManager.getInstance().getUserBean().getSeqid().equals(bean.getUserid() + ""))//当前用户是否为订单的userid
                    {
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
                    } else {
                        holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                        holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                    }
                } else {//其他状态
                    // Any other exe_state, such as 4, 5 or 6, hides the service entry, tip, both
                    // buttons and the bar.
                    holder.getView(R.id.tv_adapter_order_all_chat_kefu).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_order_tishi).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    holder.getView(R.id.rl_adapter_order_all_bt_parent).setVisibility(View.GONE);
                }
            }
            // Every case except the cancelled one goes through intosend_ca_playwith, so an unpaid
            // order in any other state reads 未支付.
            if (bean.getPay_state() == 0 && bean.getExe_state() == 4 && bean.getReverse_exe_state() == 4) {
                holder.setText(R.id.tv_adapter_order_all_order_stutus, "已取消");
            } else {
                holder.setText(R.id.tv_adapter_order_all_order_stutus, intosend_ca_playwith(bean.getPay_state(), bean.getExe_state(), bean.getIs_comments()));
            }
        }
        // The label says 下单时间 but prints updateTime unchanged, the same value used for the 24-hour
        // check and the finish countdown above.
        holder.setText(R.id.tv_adapter_order_all_order_time, "下单时间:" + bean.getUpdateTime());

        // The bt1 and bt2 handlers pass the avatar ImageView, not the button, as the view
        // argument. Button text differs by mode and state, so the listener must read the bean's
        // states to know which action a tap means.
        holder.setOnClickListener(R.id.tv_adapter_order_all_bt1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBt1Click(bean, holder.getView(R.id.riv_adapter_order_all_photo));
                }
            }
        });
        holder.setOnClickListener(R.id.tv_adapter_order_all_bt2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBt2Click(bean, holder.getView(R.id.riv_adapter_order_all_photo));
                }
            }
        });

        // A tap anywhere on the row reports onAllClick with the same avatar view.
        holder.setOnClickListener(R.id.ll_adapter_order_all_parent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAllClick(bean, holder.getView(R.id.riv_adapter_order_all_photo));
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; rows already bound use the new one as well, because each
     * handler reads this field at tap time rather than at bind time.
     */
    public void setOnOrderPlayWithClickListener(OrderPlayWithClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row actions; each receives the row's bean so the handler can branch on its pay
     * and execution states.
     */
    public interface OrderPlayWithClickListener {
        void onCountDownPay(OrderAllBean bean, View v);//待支付支付倒计时

        void onBt1Click(OrderAllBean bean, View v);

        void onBt2Click(OrderAllBean bean, View v);

        void onAllClick(OrderAllBean bean, View v);

        void onChatFriend(OrderAllBean bean, View v);

        void onChatKefu(OrderAllBean bean, View v);
    }

    /**
     * 是否为大神订单列表
     */
    public void setReceiver(boolean isReceiver) {
        this.isReceiver = isReceiver;
        // Rebinding every row is needed because the mode changes button text and visibility, which
        // convert sets only at bind time.
        notifyDataSetChanged();
    }

    /**
     * pay_state 0 gives 未支付 whatever exe_state is; otherwise exe_state 0 to 6 maps to a label, and
     * 3 splits on commstate (0 gives 未评论, any other value 已评论). An exe_state outside 0 to 6
     * returns the empty string, leaving the status view blank.
     */
    private String intosend_ca_playwith(int pay_state, int exe_state, int commstate) {
        String info = "";
        /**下单之后支付之前*/
        if (pay_state == 0) {//未支付
            info = "未支付";
        } else
        {
            switch (exe_state) {
                case 0:// "未接单";
                    info = "待接单";
                    break;
                case 1:// 接单中
                    info = "接单中";
                    break;
                case 2:// 服务中
                    info = "服务中";
                    break;
                case 3:// 服务完成(等待客户评分)
                    if (commstate == 0) {
                        info = "服务完成-未评论";
                    } else {
                        info = "服务完成-已评论";
                    }
                    break;
                case 4:// 订单取消
                    info = "订单取消";
                    break;
                case 5:// 申请退款中
                    info = "申请退款中";
                    break;
                case 6:// 退款完成
                    info = "退款完成";
                    break;
            }
        }

        return info;
    }

    /**
     * 大神订单列表的订单状态文字
     */
    private String intoreceiver_ca_playwith(int pay_state, int reverse_exe_state) {
        String info = "";
        if (pay_state == 0)//未支付0
        {
            info = "未支付";
        } else {
            // Same mapping as the customer helper but keyed on reverse_exe_state, with no comment
            // split for 3 and an extra code 7 for 申诉中; any other code returns the empty string.
            switch (reverse_exe_state) {
                case 0://待接单
                    info = "待接单";
                    break;
                case 1://"接单中"
                    info = "接单中";
                    break;
                case 2://服务中
                    info = "服务中";
                    break;
                case 3://"服务完成"
                    info = "服务完成";
                    break;
                case 4://"订单取消"
                    info = "订单取消";
                    break;
                case 5://申请退款中
                    info = "申请退款中";
                    break;
                case 6://退款完成
                    info = "退款完成";
                    break;

                case 7:
                    info = "申诉中";
                    break;
            }
        }

        return info;
    }
}
