/*
 * Shows a play-with order to the user receiving it and lets them accept it, reject it, refund it
 * or contact support. init() reads the order from the serialized "bean" extra, fills the views
 * only when the extra is present, and builds three confirmation pops. Each action posts a form
 * through BaseActivity.post with its own flag (5, 6, 7, 8 or 15). onSuccess and onFailure react
 * only to those flags. A success dismisses the loading dialog, sends a chat message, posts
 * PlayWithPayEvent and closes the screen. An OrderFinishEvent also closes it, and onDestroy
 * releases the dialog and pops and unregisters from EventBus.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.bean.OrderFinishEvent;
import com.drasalin.game.bean.PlayWithPayEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.SendMessageUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailPlayWithReceiverActivity extends BaseActivity {
    @BindView(R.id.iv_order_detail_ca_back_ic)
    ImageView ivOrderDetailCaBackIc;
    @BindView(R.id.ll_order_detail_ca_play_receiver_wait_parent)
    LinearLayout llOrderDetailCaPlayReceiverWaitParent;

    @BindView(R.id.rl_order_detail_ca_play_back)
    RelativeLayout rlOrderDetailCaPlayBack;
    @BindView(R.id.ll_order_detail_ca_play_send_message)
    LinearLayout llOrderDetailCaPlaySendMessage;
    @BindView(R.id.rl_order_detail_ca_play_parent)
    RelativeLayout rlOrderDetailCaPlayParent;
    @BindView(R.id.iv_order_detail_tech_pic)
    ImageView ivOrderDetailTechPic;
    @BindView(R.id.tv_order_detail_nickname)
    TextView tvOrderDetailNickname;
    @BindView(R.id.tv_order_detail_status)
    TextView tvOrderDetailStatus;
    @BindView(R.id.tv_order_detail_num)
    TextView tvOrderDetailNum;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.ll_order_detail_user_parent)
    RelativeLayout llOrderDetailUserParent;
    @BindView(R.id.tv_order_detail_beizhu)
    TextView tvOrderDetailBeizhu;
    @BindView(R.id.tv_order_detail_tech_name)
    TextView tvOrderDetailTechName;
    @BindView(R.id.tv_order_detail_techname)
    TextView tvOrderDetailTechname;
    @BindView(R.id.tv_order_detail_ca_play_receiver_bt1)
    TextView tvOrderDetailCaPlayReceiverBt1;
    @BindView(R.id.tv_order_detail_ca_play_receiver_bt2)
    TextView tvOrderDetailCaPlayReceiverBt2;
    @BindView(R.id.rl_order_detail_ca_play_cancel)
    RelativeLayout rlOrderDetailCaPlayCancel;
    @BindView(R.id.tv_order_detail_count)
    TextView tvOrderDetailCount;
    @BindView(R.id.tv_order_detail_unit)
    TextView tvOrderDetailUnit;
    @BindView(R.id.tv_order_detail_unit_fee)
    TextView tvOrderDetailUnitFee;
    @BindView(R.id.tv_order_detail_fee)
    TextView tvOrderDetailFee;
    @BindView(R.id.tv_order_detail_coupon_fee)
    TextView tvOrderDetailCouponFee;
    @BindView(R.id.tv_order_detail_old_fee)
    TextView tvOrderDetailOldFee;
    @BindView(R.id.iv_order_detail_headphoto)
    ImageView ivOrderDetailHeadphoto;
    /**
     * Set once in init() from the intent. Every action reads seqid and userid from it, so the
     * buttons depend on the extra having been present.
     */
    private OrderAllBean bean;
    /**
     * Confirmation pop for rejecting an order in reverse_exe_state 0; built in initPop() and
     * released in onDestroy().
     */
    private MyPop cancelReceiverOrderPop;
    /**
     * Loading dialog shown by the receipt-state requests and dismissed on a flagged success, or
     * hidden on a flagged failure.
     */
    private LoadDialog dialog;
    private MyPop receiverOrderPop;
    private MyPop tuikuanPop;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail_ca;
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, hence the check before
        // register().
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        // The cast yields null when the extra is missing; the views then keep their layout
        // defaults.
        bean = (OrderAllBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            initView();
        }
        // The pops are built even when bean is null. Their handlers read bean only when a button
        // is pressed.
        initPop();
    }

    private void initPop() {
        // Reject pop: the left button rejects the order through chexiao_rec (flag 5), while the
        // right button, labelled as rescheduling, only closes the pop. Tapping outside also closes
        // it.
        cancelReceiverOrderPop = new MyPop.Builder(mContext)//
                .setAnimationStyle(R.style.AppPopAlphaAnim)//
                .setContentLayout(R.layout.pop_order)//
                .setClickOtherClose(true)//
                .setIsShowAnimation(false)//
                .setIsMatchParent(true)//
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {

                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("暂时没法接单可以联系客户\n改约时间，确认拒绝客户的订单？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("拒绝接单");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("改约时间");
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                chexiao_rec(bean.getSeqid());
                                cancelReceiverOrderPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelReceiverOrderPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })//
                .build();
        // Start-service confirmation pop: confirm posts entry_rec (flag 6), cancel just dismisses.
        receiverOrderPop = new MyPop.Builder(mContext)//
                .setAnimationStyle(R.style.AppPopAlphaAnim)//
                .setContentLayout(R.layout.pop_order)//
                .setClickOtherClose(true)//
                .setIsShowAnimation(false)//
                .setIsMatchParent(true)//
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {

                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("服务将开始进行，是否确认？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("取消");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("确认");
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                receiverOrderPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                entry_rec(bean.getSeqid());
                                receiverOrderPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })//
                .build();
        // Refund pop, shown from bt1 in reverse_exe_state 2: confirm calls
        // operatePlayOrder_tuikuan (flag 15), and the warning text says the full amount goes back
        // to the other party.
        tuikuanPop = new MyPop.Builder(mContext)//
                .setAnimationStyle(R.style.AppPopAlphaAnim)//
                .setContentLayout(R.layout.pop_order)//
                .setClickOtherClose(true)//
                .setIsShowAnimation(false)//
                .setIsMatchParent(true)//
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {

                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("确认后\n订单钱款将全部退还给对方");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("取消");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("确认");
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tuikuanPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                operatePlayOrder_tuikuan(bean.getSeqid());
                                tuikuanPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })//
                .build();
    }

    /**
     * Uses the operatePlayOrder endpoint rather than operatePlayReceiptState and does not show the
     * loading dialog itself. Its flag 15 is still handled by onSuccess and onFailure.
     */
    private void operatePlayOrder_tuikuan(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        // The acting user comes from the locally stored login held by DaoManager, and order_id is
        // sent as a string.
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());//登录用户id
        map.put("order_id", "" + order_id);//订单id
        map.put("operate_type", "6");
        post("http://203.0.113.10/game_inter/order/operatePlayOrder.do", 15, map);
    }

    private void initView() {
        // With neither nickname nor head URL there is no user to show, so the user row and the
        // chat entry are hidden and only the tech picture loads. Otherwise both rows are shown and
        // the head photo loads with 10px rounded corners.
        if (TextUtils.isEmpty(bean.getNick_name()) && TextUtils.isEmpty(bean.getHead_url())) {
            Glide.with(mContext)
                    .load(bean.getTech_url())
                    .apply(new RequestOptions())
                    .into(ivOrderDetailTechPic);
            llOrderDetailUserParent.setVisibility(View.GONE);
            llOrderDetailCaPlaySendMessage.setVisibility(View.GONE);
        } else {
            llOrderDetailCaPlaySendMessage.setVisibility(View.VISIBLE);
            llOrderDetailUserParent.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(bean.getTech_url())
                    .apply(new RequestOptions())
                    .into(ivOrderDetailTechPic);
            Glide.with(mContext)
                    .load(bean.getHead_url())
                    .apply(new RequestOptions().transform(
                            new RoundedCorners(10)))
                    .into(ivOrderDetailHeadphoto);
        }

        tvOrderDetailNickname.setText(bean.getNick_name());
        // The status label is derived from both state fields; see intoreceiver_ca_playwith for the
        // mapping.
        tvOrderDetailStatus.setText(intoreceiver_ca_playwith(bean.getPay_state(), bean.getReverse_exe_state()));
        tvOrderDetailNum.setText("订单编号:" + bean.getOut_trade_no());
        tvOrderDetailTime.setText("下单时间：" + bean.getCreateTime());
        tvOrderDetailBeizhu.setText(bean.getOrder_desc());
        tvOrderDetailTechName.setText(bean.getTech_name());
        tvOrderDetailTechname.setText("游戏类型：" + bean.getTech_name());
        tvOrderDetailCount.setText("x" + bean.getPlay_count());
        tvOrderDetailUnit.setText(bean.getUnit());
        // Each amount goes through PriceUtil.change as a number string and gets the "币" unit
        // appended.
        tvOrderDetailUnitFee.setText(PriceUtil.change(bean.getUnit_fee() + "") + "币");
        tvOrderDetailCouponFee.setText(PriceUtil.change(bean.getCoupons_fee() + "") + "币");
        tvOrderDetailOldFee.setText(PriceUtil.change(bean.getTotal_fee() + "") + "币");
        // OR-ing keeps the paint's existing flags and adds strike-through, so the original total
        // shows crossed out whenever it is visible.
        tvOrderDetailOldFee.getPaint().setFlags(tvOrderDetailOldFee.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // order_type 1 shows "免费" with the struck original total beside it. Any other type shows
        // the total and hides the old fee.
        if (bean.getOrder_type() == 1) {
            tvOrderDetailFee.setText("免费");
            tvOrderDetailOldFee.setVisibility(View.VISIBLE);
        } else {
            tvOrderDetailFee.setText(PriceUtil.change(bean.getTotal_fee() + "") + "币");
            tvOrderDetailOldFee.setVisibility(View.GONE);
        }
        // The button choice matches the branches in onViewClicked. When paid and waiting (reverse
        // 0), bt1 accepts and bt2 rejects. In state 3 only bt1 shows, as contact support, and in
        // state 2 only bt1 shows, as full refund. Every other state, or any unpaid order, hides
        // both. Example: pay_state 1 with reverse_exe_state 2 leaves bt1 "全额退款", which opens
        // tuikuanPop.
        if (bean.getPay_state() == 1) {
            if (bean.getReverse_exe_state() == 0) {
                tvOrderDetailCaPlayReceiverBt2.setVisibility(View.VISIBLE);
                tvOrderDetailCaPlayReceiverBt1.setVisibility(View.VISIBLE);
                tvOrderDetailCaPlayReceiverBt1.setText("接受");
                tvOrderDetailCaPlayReceiverBt2.setText("拒绝");
                tvOrderDetailCaPlayReceiverBt2.setVisibility(View.VISIBLE);
            } else if (bean.getReverse_exe_state() == 3) {
                tvOrderDetailCaPlayReceiverBt2.setVisibility(View.GONE);
                tvOrderDetailCaPlayReceiverBt1.setVisibility(View.VISIBLE);
                tvOrderDetailCaPlayReceiverBt1.setText("联系客服");
            } else if (bean.getReverse_exe_state() == 2) {
                tvOrderDetailCaPlayReceiverBt2.setVisibility(View.GONE);
                tvOrderDetailCaPlayReceiverBt1.setVisibility(View.VISIBLE);
                tvOrderDetailCaPlayReceiverBt1.setText("全额退款");
            } else {
                tvOrderDetailCaPlayReceiverBt2.setVisibility(View.GONE);
                tvOrderDetailCaPlayReceiverBt1.setVisibility(View.GONE);
            }
        } else {
            tvOrderDetailCaPlayReceiverBt2.setVisibility(View.GONE);
            tvOrderDetailCaPlayReceiverBt1.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Only the flags of this screen's own requests are handled, and any other flag is ignored.
        // A success tells the order's user through SendMessageUtil, with the order number and type
        // "2", before the screen closes.
        if (flag == 5 || flag == 6 || flag == 7 || flag == 8 || flag == 15) {
            dialog.dismiss();
            Toaster.showSuccess(mContext, "成功");
            SendMessageUtil.sendStringMessage(mContext, bean.getNick_name(), bean.getOut_trade_no(), bean.getUserid() + "", "2");
            // Posted so subscribers elsewhere can react to the changed order; onDestroy posts it
            // again as the screen closes.
            EventBus.getDefault().post(new PlayWithPayEvent(""));

            finish();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // A failure keeps the screen open with the server's error shown, so the user can try the
        // action again.
        if (flag == 5 || flag == 6 || flag == 7 || flag == 8 || flag == 15) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    /**
     * An unpaid order (pay_state 0) reads "未支付" whatever its reverse state. For paid orders,
     * states 0 to 7 each map to a label, and any other value returns an empty string. Example: (1,
     * 5) gives "申请退款中" (refund requested).
     */
    private String intoreceiver_ca_playwith(int pay_state, int reverse_exe_state) {
        String info = "";
        if (pay_state == 0) {
            info = "未支付";
        } else {
            switch (reverse_exe_state) {
                case 0: {
                    info = "待接单";
                }
                break;
                case 1: {
                    info = "接单中";
                }
                break;
                case 2: {
                    info = "服务中";
                }
                break;
                case 3: {
                    info = "服务完成";
                }
                break;
                case 4: {
                    info = "订单取消";
                }
                break;
                case 5: {
                    info = "申请退款中";
                }
                break;
                case 6: {
                    info = "退款完成";
                }
                break;
                case 7: {
                    info = "申诉中";
                }
                break;
            }
        }
        return info;
    }

    /**
     * Rejects the order: operate_type "1" on the receipt-state endpoint under flag 5. It is
     * reached only from the reject pop's left button.
     */
    private void chexiao_rec(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());//登录用户id
        map.put("order_id", "" + order_id);//订单id
        map.put("operate_type", "1");
        post("http://203.0.113.10/game_inter/order/operatePlayReceiptState.do", 5, map);
        dialog.show();
    }

    /**
     * Accepts the order: operate_type "4" under flag 6. It is called directly from bt1 in
     * reverse_exe_state 0 and from receiverOrderPop's confirm button.
     */
    private void entry_rec(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());//登录用户id
        map.put("order_id", "" + order_id);//订单id
        map.put("operate_type", "4");
        post("http://203.0.113.10/game_inter/order/operatePlayReceiptState.do", 6, map);
        dialog.show();
    }

    /**
     * Sends operate_type "5" under flag 7. onViewClicked calls it from bt2 when reverse_exe_state
     * is 5.
     */
    private void entry_back(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());//登录用户id
        map.put("order_id", "" + order_id);//订单id
        map.put("operate_type", "5");
        post("http://203.0.113.10/game_inter/order/operatePlayReceiptState.do", 7, map);
        dialog.show();
    }

    /**
     * Sends operate_type "6" to the receipt-state endpoint under flag 8, which onSuccess and
     * onFailure also handle.
     */
    private void shensu(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());//登录用户id
        map.put("order_id", "" + order_id);//订单id
        map.put("operate_type", "6");
        post("http://203.0.113.10/game_inter/order/operatePlayReceiptState.do", 8, map);
        dialog.show();
    }

    /**
     * Any OrderFinishEvent closes this screen. Delivery on the main thread lets finish() run on
     * the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needFinish(OrderFinishEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (cancelReceiverOrderPop != null) {
            if (cancelReceiverOrderPop.isShowing()) {
                cancelReceiverOrderPop.dismiss();
            }
            cancelReceiverOrderPop.release();
            cancelReceiverOrderPop = null;
        }

        if (receiverOrderPop != null) {
            if (receiverOrderPop.isShowing()) {
                receiverOrderPop.dismiss();
            }
            receiverOrderPop.release();
            receiverOrderPop = null;
        }
        if (tuikuanPop != null) {
            if (tuikuanPop.isShowing()) {
                tuikuanPop.dismiss();
            }
            tuikuanPop.release();
            tuikuanPop = null;
        }
        EventBus.getDefault().post(new PlayWithPayEvent(""));
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    @OnClick({R.id.rl_order_detail_ca_play_back, R.id.ll_order_detail_user_parent, R.id.tv_order_detail_ca_play_receiver_bt2, R.id.tv_order_detail_ca_play_receiver_bt1, R.id.ll_order_detail_ca_play_send_message})
    public void onViewClicked(View view) {
        // Back finishes the screen, chat opens an XMPP conversation with the order's user, and the
        // user row opens that user's homepage. bt1 and bt2 re-check pay_state and
        // reverse_exe_state the same way initView chose their labels.
        switch (view.getId()) {
            case R.id.rl_order_detail_ca_play_back:
                finish();
                break;
            case R.id.ll_order_detail_ca_play_send_message:
                XmppUtil.startChat(mContext, bean.getUserid() + "", bean.getHead_url(), bean.getNick_name());
                break;
            case R.id.tv_order_detail_ca_play_receiver_bt2:
                if (bean.getPay_state() == 1) {
                    if (bean.getReverse_exe_state() == 5) {
                        entry_back(bean.getSeqid());
                    } else if (bean.getReverse_exe_state() == 0) {
                        // Rejection goes through the confirmation pop, while acceptance below
                        // posts entry_rec at once without one.
                        cancelReceiverOrderPop.show(rlOrderDetailCaPlayParent);
                    }
                }
                break;
            case R.id.tv_order_detail_ca_play_receiver_bt1:
                if (bean.getPay_state() == 1) {
                    if (bean.getReverse_exe_state() == 0) {
                        entry_rec(bean.getSeqid());
                    } else if (bean.getReverse_exe_state() == 3) {
                        // Contact-support opens CustomServcieActivity and leaves this screen open
                        // underneath it.
                        startActivity(new Intent(mContext, CustomServcieActivity.class));
                    } else if (bean.getReverse_exe_state() == 2) {
                        tuikuanPop.show(rlOrderDetailCaPlayParent);
                    }
                }
                break;
            case R.id.ll_order_detail_user_parent:
                Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                // The homepage is opened for the order's user, passed as "seqid" from
                // bean.getUserid().
                intent.putExtra("seqid", bean.getUserid());
                startActivity(intent);
                break;
        }
    }
}
