/*
 * Shows one order's details to the user who took it, using an OrderAllBean passed in the intent,
 * and lets that user confirm completion or reach customer service. init registers with EventBus,
 * creates the loading dialog, reads the bean and calls initStatus, which picks which account rows
 * and buttons are visible and fills every text field. Tapping the first button either sends the
 * completion request through shen_yan, whose result comes back to onSuccess or onFailure with flag
 * 5, or opens CustomServcieActivity. An OrderFinishEvent posted on EventBus closes the page.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.bean.OrderFinishEvent;
import com.drasalin.game.bean.PlayForPayEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.SendMessageUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代练中接单者订单详情页面
 */

public class OrderDetailPlayForReceiverActivity extends BaseActivity {
    @BindView(R.id.rl_order_detail_play_for_back)
    RelativeLayout rlOrderDetailPlayForBack;
    @BindView(R.id.rl_order_detail_play_for_parent)
    RelativeLayout rlOrderDetailPlayForParent;
    @BindView(R.id.riv_order_detail_play_with_photo)
    RoundedImageView rivOrderDetailPlayWithPhoto;
    @BindView(R.id.tv_order_detail_play_for_dengji)
    TextView tvOrderDetailPlayForDengji;
    @BindView(R.id.tv_order_detail_play_for_publisher)
    TextView tvOrderDetailPlayForPublisher;
    @BindView(R.id.tv_order_detail_play_for_order_num)
    TextView tvOrderDetailPlayForOrderNum;
    @BindView(R.id.tv_order_detail_play_for_status)
    TextView tvOrderDetailPlayForStatus;
    @BindView(R.id.tv_order_detail_play_for_time)
    TextView tvOrderDetailPlayForTime;
    @BindView(R.id.tv_order_detail_play_for_qu)
    TextView tvOrderDetailPlayForQu;
    @BindView(R.id.tv_order_detail_play_for_need_time)
    TextView tvOrderDetailPlayForNeedTime;
    @BindView(R.id.tv_order_detail_play_for_money)
    TextView tvOrderDetailPlayForMoney;
    @BindView(R.id.tv_order_detail_play_for_price)
    TextView tvOrderDetailPlayForPrice;
    @BindView(R.id.tv_order_detail_play_for_bt1)
    TextView tvOrderDetailPlayForBt1;
    @BindView(R.id.tv_order_detail_play_for_bt2)
    TextView tvOrderDetailPlayForBt2;
    @BindView(R.id.v_order_detail_play_for)
    View vOrderDetailPlayFor;
    @BindView(R.id.tv_order_detail_play_for_account)
    TextView tvOrderDetailPlayForAccount;
    @BindView(R.id.tv_order_detail_play_for_password)
    TextView tvOrderDetailPlayForPassword;
    @BindView(R.id.rl_order_detail_play_for_account)
    RelativeLayout rlOrderDetailPlayForAccount;
    @BindView(R.id.rl_order_detail_play_for_pwd)
    RelativeLayout rlOrderDetailPlayForPwd;
    /**
     * Loading dialog shown while the completion request is in flight, hidden by the flag 5
     * callbacks and dismissed in onDestroy.
     */
    private LoadDialog dialog;
    /**
     * Order shown on this page, set once in init and read by initStatus, the click handler and
     * onSuccess, so the intent must carry it under "bean".
     */
    private OrderAllBean bean;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail_play_for;
    }

    @Override
    protected void init() {
        // EventBus throws when an object registers twice, so registration is skipped if it has
        // already been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.setTransparentForImageView(mContext, rlOrderDetailPlayForParent);
        dialog = new LoadDialog(mContext);
        bean = (OrderAllBean) getIntent().getSerializableExtra("bean");
        initStatus();
    }

    private void initStatus() {
        // The account and password rows and the first button appear only when pay_state and
        // order_state are both 1 and receiving_state is 1 or 4. Every other combination hides all
        // four views, and the second button is hidden on every path. For example, receiving_state
        // 1 labels the first button as confirm-complete, while 4 labels it as contact-service.
        if (bean.getPay_state() == 1) {
            if (bean.getOrder_state() == 1) {
                if (bean.getReceiving_state() == 1) {
                    //1:代练中 2:待验收 3:已完成 4:验收失败 5:退款
                    rlOrderDetailPlayForAccount.setVisibility(View.VISIBLE);
                    rlOrderDetailPlayForPwd.setVisibility(View.VISIBLE);
                    tvOrderDetailPlayForBt1.setText("确认完成");
                    tvOrderDetailPlayForBt1.setVisibility(View.VISIBLE);
                    tvOrderDetailPlayForBt2.setVisibility(View.GONE);
                } else if(bean.getReceiving_state()==4){
                    //验收不通过
                    rlOrderDetailPlayForAccount.setVisibility(View.VISIBLE);
                    rlOrderDetailPlayForPwd.setVisibility(View.VISIBLE);
                    tvOrderDetailPlayForBt1.setText("联系客服");
                    tvOrderDetailPlayForBt1.setVisibility(View.VISIBLE);
                    tvOrderDetailPlayForBt2.setVisibility(View.GONE);
                }
                else {
                    //其他
                    rlOrderDetailPlayForAccount.setVisibility(View.GONE);
                    rlOrderDetailPlayForPwd.setVisibility(View.GONE);
                    tvOrderDetailPlayForBt1.setVisibility(View.GONE);
                    tvOrderDetailPlayForBt2.setVisibility(View.GONE);
                }
            } else {
                //未接单
                rlOrderDetailPlayForAccount.setVisibility(View.GONE);
                rlOrderDetailPlayForPwd.setVisibility(View.GONE);
                tvOrderDetailPlayForBt1.setVisibility(View.GONE);
                tvOrderDetailPlayForBt2.setVisibility(View.GONE);
            }
        } else {
            //未支付
            rlOrderDetailPlayForAccount.setVisibility(View.GONE);
            rlOrderDetailPlayForPwd.setVisibility(View.GONE);
            tvOrderDetailPlayForBt1.setVisibility(View.GONE);
            tvOrderDetailPlayForBt2.setVisibility(View.GONE);
        }
        // Filled on every path, so the account and password texts are set even when their rows are
        // hidden.
        tvOrderDetailPlayForAccount.setText(bean.getYx_account());
        tvOrderDetailPlayForPassword.setText(bean.getYx_pwd());
        Glide.with(mContext).load(bean.getHead_url()).error(R.drawable.icon_default_square).placeholder(R.drawable.icon_default_square).into(rivOrderDetailPlayWithPhoto);
        // The status label comes from intojidan_playfor, which tests the same three states in its
        // own order.
        tvOrderDetailPlayForStatus.setText(intojidan_playfor(bean.getPay_state(), bean.getOrder_state(), bean.getReceiving_state()));
        tvOrderDetailPlayForDengji.setText(bean.getPlay_desc());
        tvOrderDetailPlayForPublisher.setText("发布者：" + bean.getNick_name());
        tvOrderDetailPlayForOrderNum.setText("订单编号：" + bean.getOut_trade_no());
        tvOrderDetailPlayForTime.setText(bean.getUpdateTime());
        tvOrderDetailPlayForQu.setText(bean.getGame_name() + "/" + bean.getGame_area() + "/" + bean.getGame_server() + "/" + bean.getGame_type());
        tvOrderDetailPlayForNeedTime.setText(bean.getRequire_time() + "小时");
        // Both the amount and the price show the same fee, turned into a string and formatted by
        // PriceUtil.change before the unit is appended.
        tvOrderDetailPlayForMoney.setText(PriceUtil.change("" + bean.getFee()) + "元");
        tvOrderDetailPlayForPrice.setText(PriceUtil.change("" + bean.getFee()) + "元");
    }

    /**
     * 成功
     *
     * @param flag
     * @param message
     */
    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 5 is the tag shen_yan puts on its request. On success the dialog closes and a
        // message with the publisher's nickname, trade number, user id and "1" goes out through
        // SendMessageUtil. A PlayForPayEvent carrying an empty string is then posted.
        if (flag == 5) {
            dialog.hide();
            Toaster.showSuccess(mContext, "成功");
            SendMessageUtil.sendStringMessage(mContext, bean.getNick_name(), bean.getOut_trade_no(), bean.getUserid() + "", "1");
            EventBus.getDefault().post(new PlayForPayEvent(""));
        }
    }

    /**
     * 失败
     *
     * @param flag
     * @param error
     */
    @Override
    protected void onFailure(int flag, String error) {
        // Only the flag 5 request is handled: the dialog closes and the error text is shown.
        if (flag == 5) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    /**
     * 完成
     *
     * @param seqid
     */
    private void shen_yan(int seqid) {
        // The body holds a head map from AppVersionUtils, the logged-in user's seqid from
        // DaoManager, the order's seqid as a string, and operate_type "2". It is posted under flag
        // 5, and the dialog shown afterwards is hidden by onSuccess or onFailure.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", seqid + "");
        map.put("operate_type", "2");
        post("http://203.0.113.10/game_inter/order/operateHpReceiptState.do", 5, map);
        dialog.show();
    }

    /**
     * Checks pay_state first, then order_state, then receiving_state. For example, (0, x, x) gives
     * the unpaid label, (1, 0, x) the not-taken label and (1, 1, 3) the completed label; a
     * receiving_state outside 1 to 5 returns the empty string.
     */
    private String intojidan_playfor(int pay_state, int order_state, int receiving_state) {
        String info = "";
        if (pay_state == 0)
            info = "未支付";
        else if (order_state == 0)
            info = "未接单";
        else {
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
            }
        }
        return info;
    }

    @OnClick({R.id.rl_order_detail_play_for_back, R.id.tv_order_detail_play_for_bt1, R.id.tv_order_detail_play_for_bt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_order_detail_play_for_back:
                finish();
                break;
            case R.id.tv_order_detail_play_for_bt1:
                // The action follows receiving_state, matching the text initStatus gave the
                // button: 1 sends the completion request for this order's seqid, 4 opens customer
                // service, and any other state does nothing.
                if (bean.getReceiving_state() == 1) {
                    shen_yan(bean.getSeqid());
                } else if (bean.getReceiving_state() == 4) {
                    startActivity(new Intent(mContext, CustomServcieActivity.class));
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needFinish(OrderFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog so it does not outlive the activity, then unregisters so
        // EventBus stops delivering to it.
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
