/*
 * Binds each order row for one of three order kinds chosen by title (0, 1 or 2), from either the
 * receiving or the sending side chosen by isReceiver. convert first fills the shared fields and
 * resets both action buttons and the status colour. It then takes the branch for the current title
 * and side, which sets price, description, content text, button labels and a status text from one
 * of the private mapping methods. Both mode fields change only through setTitleAndIsReceiver,
 * which rebinds every row. Clicks on the two buttons or the row go to the registered
 * OrderAllClickListener with that row's bean.
 */
package com.drasalin.game.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drasalin.game.R;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.utils.DensityHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderAllAdapter extends BaseQuickAdapter<OrderAllBean> {

    /**
     * Read when a click happens rather than when a row is bound, so a listener set after rows are
     * shown still receives clicks; while it is null, clicks do nothing.
     */
    private OrderAllClickListener listener;

    /**
     * Selects the branch in convert: 0, 1 or 2. Any other value skips all three branches, so
     * price, content and status are not set and the reused row view keeps whatever it showed
     * before.
     */
    private int title;

    /**
     * When true, rows show the receiving side's status, and no branch on that side makes a button
     * visible; when false, rows show the sending side with its pay, revoke, accept and reject
     * buttons.
     */
    private boolean isReceiver;

    public OrderAllAdapter(List<OrderAllBean> data) {
        super(R.layout.adapter_order_all_item, data);
        // Runs once per adapter, before any row is bound, with 750 as its second argument.
        DensityHelper.resetDensity(mContext, 750);
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderAllBean bean) {
        holder.setText(R.id.tv_adapter_order_all_order_num, "订单号：" + bean.getOut_trade_no());
        // Every title branch below overwrites this with play_desc or order_desc, so game_name
        // stays only when title is outside 0 to 2.
        holder.setText(R.id.tv_adapter_order_all_order_game, bean.getGame_name());
        // The head image loads asynchronously with a cross-fade into the rounded photo view.
        Glide.with(mContext).load(bean.getHead_url()).transition(DrawableTransitionOptions.withCrossFade()).into((RoundedImageView) holder.getView(R.id.riv_adapter_order_all_photo));

        // Recycled rows keep their views, so reset the buttons and status colour before each branch.
        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
        ((TextView) holder.getView(R.id.tv_adapter_order_all_order_stutus)).setTextColor(Color.parseColor("#4FACFE"));
        // Title 0 shows fee as the price, play_desc as the description and require_time as the
        // content line.
        if (title == 0) {
            //陪练
            holder.setText(R.id.tv_adapter_order_all_order_price, "￥" + bean.getFee());
            holder.setText(R.id.tv_adapter_order_all_order_game, bean.getPlay_desc());
            holder.setText(R.id.tv_adapter_order_all_order_content, "要求时间:" + bean.getRequire_time());
            ((TextView) holder.getView(R.id.tv_adapter_order_all_order_stutus)).setTextColor(Color.parseColor("#4FACFE"));
            // The receiver side keeps both buttons hidden from the reset above; only the status
            // text is set, from pay, order and receiving states.
            if (isReceiver) {
                //接单人
                holder.setText(R.id.tv_adapter_order_all_order_stutus,
                        intojidan_playfor(bean.getPay_state(),bean.getOrder_state(),bean.getReceiving_state()));
            } else {
                //发单人
                if (bean.getPay_state()==0) {
                    //未支付
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    // Unpaid sender rows show pay and revoke; the status set below then reads 未支付
                    // whatever play_state is.
                    holder.setText(R.id.tv_adapter_order_all_bt1, "去支付");
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_adapter_order_all_bt2, "撤销");
                }else{

                    // For paid sender rows the status text turns grey only when play_state is 1;
                    // every other state keeps the blue already set by the reset.
                    if (bean.getPlay_state()==1){
                        ((TextView) holder.getView(R.id.tv_adapter_order_all_order_stutus)).setTextColor(Color.parseColor("#656565"));
                    }else{
                        ((TextView) holder.getView(R.id.tv_adapter_order_all_order_stutus)).setTextColor(Color.parseColor("#4FACFE"));
                    }

                    // play_state 3 shows accept and reject, 0 shows only revoke, and any other
                    // state hides both. For example, play_state 2 shows no buttons and the status
                    // reads 代练中.
                    if (bean.getPlay_state()==3) {
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_adapter_order_all_bt1, "验收");
                        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_adapter_order_all_bt2, "拒收");
                    }else if (bean.getPlay_state()==0){
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_adapter_order_all_bt1, "撤销");
                        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.GONE);
                        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                    }
                }
                // Runs for paid and unpaid rows alike; intosend_playfor returns early when
                // pay_state is 0.
                holder.setText(R.id.tv_adapter_order_all_order_stutus,
                        intosend_playfor(bean.getPay_state(),bean.getPlay_state()));
            }
        } else if (title == 1) {
            //陪玩
            holder.setText(R.id.tv_adapter_order_all_order_price, "￥" + bean.getTotal_fee());
            // Titles 1 and 2 show total_fee as the price, order_desc as the description and
            // play_count in the content line.
            holder.setText(R.id.tv_adapter_order_all_order_game, bean.getOrder_desc());
            holder.setText(R.id.tv_adapter_order_all_order_content, "单数:" + bean.getPlay_count() + "单");
            // For title 1 the receiver's status comes from exe_state, and its buttons stay hidden
            // from the reset.
            if (isReceiver) {
                holder.setText(R.id.tv_adapter_order_all_order_stutus,
                        intoreceiver_ca_playwith(bean.getPay_state(),bean.getExe_state()));
            } else {
                //发单人
                if (bean.getPay_state()==0) {
                    //未支付
                    holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                    // Unpaid rows get only the pay button; bt2 stays hidden.
                    holder.setText(R.id.tv_adapter_order_all_bt1, "去支付");
                    holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.GONE);
                }else{
                    // A paid row with play_state 0 shows accept and reject; other paid states keep
                    // both buttons hidden from the reset.
                    if (bean.getPlay_state()==0){
                        holder.getView(R.id.tv_adapter_order_all_bt1).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_adapter_order_all_bt1, "验收");
                        holder.getView(R.id.tv_adapter_order_all_bt2).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_adapter_order_all_bt2, "拒收");
                    }
                }
                // play_state is passed as the exe_state argument, so a paid row with play_state 2
                // reads 服务中.
                holder.setText(R.id.tv_adapter_order_all_order_stutus,
                        intosend_ca_playwith(bean.getPay_state(),bean.getPlay_state()));
            }

        } else if (title == 2) {
            //代充
            holder.setText(R.id.tv_adapter_order_all_order_price, "￥" + bean.getTotal_fee());
            holder.setText(R.id.tv_adapter_order_all_order_game, bean.getOrder_desc());
            holder.setText(R.id.tv_adapter_order_all_order_content, "单数:" + bean.getPlay_count() + "单");
            // Title 2 shows no buttons on either side. The receiver's status comes from
            // reverse_exe_state and the sender's from exe_state, both mapped through the same
            // five-state table.
            if (isReceiver) {
                holder.setText(R.id.tv_adapter_order_all_order_stutus,
                        intoreceiver_ca_playwith(bean.getPay_state(),bean.getReverse_exe_state()));
            } else {
                holder.setText(R.id.tv_adapter_order_all_order_stutus,
                        intosend_ca_playwith(bean.getPay_state(),bean.getExe_state()));
            }
        }

        // The order time is shown for every title and side.
        holder.setText(R.id.tv_adapter_order_all_order_time, "下单时间:" + bean.getCreateTime());

        //左右按钮事件监听
        holder.setOnClickListener(R.id.tv_adapter_order_all_bt1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind installs new listeners that capture this bind's bean. A recycled row
                // view therefore reports the order it shows now, not one it showed earlier.
                if (listener != null)
                    listener.onBt1Click(bean);
            }
        });
        holder.setOnClickListener(R.id.tv_adapter_order_all_bt2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onBt2Click(bean);
            }
        });
        //item点击
        holder.setOnClickListener(R.id.ll_adapter_order_all_parent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onAllClick(bean);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null makes clicks do nothing.
     */
    public void setOnOrderAllClickListener(OrderAllClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets both modes together, then notifyDataSetChanged rebinds every row so prices, buttons and
     * status follow the new mode at once.
     */
    public void setTitleAndIsReceiver(int title, boolean isReceiver) {
        this.title = title;
        this.isReceiver = isReceiver;
        notifyDataSetChanged();
    }

    /**
     * pay_state 0 overrides everything else. Otherwise order_state 0 gives 未接单, and only then does
     * receiving_state 1 to 4 pick the text. For example, (1, 1, 3) returns 已完成, while
     * receiving_state 0 or 5 returns an empty string.
     */
    private String intojidan_playfor(int pay_state, int order_state, int receiving_state) {//接单陪练
        String info = "";
        if (pay_state==0) {
            //未支付
            info = "未支付";
            return info;
        }
        if (order_state==0){
            info="未接单";
        }else{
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
                default:
                    info = "";
                    break;
            }
        }
        return info;
    }

    /**
     * pay_state 0 returns 未支付. Otherwise play_state 0 to 5 picks one of six labels and any other
     * value gives an empty string; for example, (1, 4) returns 已完成.
     */
    private String intosend_playfor(int pay_state,int play_state) {//发单陪练
        String info = "";
        if (pay_state==0) {
            //未支付
            info = "未支付";
            return info;
        }else{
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
                default:
                    info = "";
                    break;
            }
        }
        return info;
    }

    /**
     * Uses the same pay_state rule. exe_state 0 to 4 maps to five service labels, and other values
     * give empty text; for example, (1, 2) returns 服务中.
     */
    private String intosend_ca_playwith(int pay_state,int exe_state) {
        String info = "";
        if (pay_state==0) {
            //未支付
            info = "未支付";
            return info;
        }else {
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
                    info = "服务完成";
                    break;
                case 4:
                    info = "订单取消";
                    break;
                default:
                    info = "";
                    break;
            }
        }
        return info;
    }

    /**
     * Gives the same text as intosend_ca_playwith for equal arguments. Callers pass exe_state for
     * title 1 and reverse_exe_state for title 2.
     */
    private String intoreceiver_ca_playwith(int pay_state,int reverse_exe_state) {
        String info = "";
        if (pay_state==0) {
            //未支付
            info = "未支付";
            return info;
        }else{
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
                default:
                    info = "";
                    break;
            }
        }
        return info;
    }

    /**
     * Each callback receives the bean captured by the most recent bind of the clicked row.
     */
    public interface OrderAllClickListener {
        void onAllClick(OrderAllBean bean);

        void onBt1Click(OrderAllBean bean);

        void onBt2Click(OrderAllBean bean);
    }

}
