/*
 * Checkout screen for an order passed in through intent extras: it shows the payee's avatar, nick
 * name, detail text and total, lets the user pick one of three pay methods, and posts a pay
 * request whose flag routes the reply in onSuccess. A wechat reply becomes a PayReq handed to
 * PayManager, an ali reply is a URL opened in another app, and yue pay asks for a password first.
 * The order status is then queried through appCallback after a yue reply, after a successful
 * wechat PayEvent, and on every onRestart. The shared success flag lets only the first paid status
 * reply finish the screen, and until then back navigation goes through a confirm pop.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.OrderCallBackBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserInforEvent;
import com.drasalin.game.bean.WechatPayBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.YuePayPop;
import com.drasalin.game.wxapi.PayEvent;
import com.pelbelia.ecommerce.utils.PayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipPayActivity extends BaseActivity {

    @BindView(R.id.rl_play_with_order_pay_back)
    RelativeLayout rlPlayWithOrderPayBack;
    @BindView(R.id.rl_play_with_order_pay_parent)
    RelativeLayout rlPlayWithOrderPayParent;
    @BindView(R.id.civ_play_with_order_pay_photo)
    ImageView civPlayWithOrderPayPhoto;
    @BindView(R.id.tv_play_with_order_pay_nick)
    TextView tvPlayWithOrderPayNick;
    @BindView(R.id.tv_play_with_order_degnji)
    TextView tvPlayWithOrderDegnji;
    @BindView(R.id.tv_play_with_order_pay_danjia)
    TextView tvPlayWithOrderPayDanjia;
    @BindView(R.id.tv_play_with_order_pay_heji)
    TextView tvPlayWithOrderPayHeji;
    @BindView(R.id.iv_play_with_order_pay_ali_select)
    ImageView ivPlayWithOrderPayAliSelect;
    @BindView(R.id.ll_play_with_order_pay_ali)
    LinearLayout llPlayWithOrderPayAli;
    @BindView(R.id.iv_play_with_order_pay_wechant_select)
    ImageView ivPlayWithOrderPayWechantSelect;
    @BindView(R.id.ll_play_with_order_pay_wechat)
    LinearLayout llPlayWithOrderPayWechat;
    @BindView(R.id.tv_play_with_order_pay_start)
    TextView tvPlayWithOrderPayStart;
    @BindView(R.id.iv_play_with_order_pay_yue_select)
    ImageView ivPlayWithOrderPayYueSelect;
    @BindView(R.id.ll_play_with_order_pay_yue)
    LinearLayout llPlayWithOrderPayYue;
    /**
     * Confirm pop shown when leaving before payment succeeds; its back button closes the pop and
     * finishes the screen, while its pay button only closes the pop.
     */
    private MyPop backPop;
    /**
     * Chosen pay method: 0 wechat, 1 ali, 2 yue. It is set only by selectPayType, read by the
     * start button, and starts at 0.
     */
    private int payType = 0;
    /**
     * Set once a status reply reports pay_state 1. appCallback can fire from onRestart, from
     * payEvent and after a yue reply, so this flag keeps the paid handling to one run. It also
     * lets back navigation skip the confirm pop.
     */
    private boolean success;
    /**
     * Order data read from the intent extras in init; out_trade_no and fee go into every pay
     * request, and out_trade_no alone into the status query.
     */
    private String out_trade_no;
    private double fee;
    private String detail;
    private String head_url;
    private String nick_name;
    private PayManager payManager;
    private YuePayPop yuePayPop;


    @Override
    protected int getLayout() {
        return R.layout.activity_play_with_order_pay;
    }


    @Override
    protected void init() {
        // The check comes first because EventBus throws when the same subscriber is registered
        // twice; payEvent needs this registration to receive wechat results.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.red(this);
        // Wechat is marked as the default method before any click, matching the initial payType of
        // 0.
        selectPayType(0);
        initPop();
        initPay();
        head_url = getIntent().getStringExtra("head_url");
        nick_name = getIntent().getStringExtra("nick_name");
        out_trade_no = getIntent().getStringExtra("out_trade_no");
        // A missing extra gives 0, so the pay requests then carry total_fee 0.
        fee = getIntent().getDoubleExtra("fee", 0);
        detail = getIntent().getStringExtra("detail");
        tvPlayWithOrderPayNick.setText(nick_name);
        tvPlayWithOrderPayDanjia.setText(detail);
        // The double is turned to text by concatenation before PriceUtil formats it, e.g. 30.0 is
        // passed as "30.0", and the coin suffix is appended after.
        tvPlayWithOrderPayHeji.setText(PriceUtil.change(fee + "") + "币");
        Glide.with(mContext).load(head_url).apply(new RequestOptions().circleCrop()).into(civPlayWithOrderPayPhoto);
    }

    private void initPay() {
        payManager = new PayManager(mContext);
    }

    private void initPop() {
        backPop = new MyPop.Builder(mContext).setContentLayout(R.layout.pop_pay_back).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void onInitView(View view) {
                TextView tv_pay_back_back = view.findViewById(R.id.tv_pay_back_back);
                TextView tv_pay_back_pay = view.findViewById(R.id.tv_pay_back_pay);
                tv_pay_back_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        backPop.dismiss();
                        finish();
                    }
                });
                tv_pay_back_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        backPop.dismiss();
                    }
                });
            }

            @Override
            public void ondismissed() {

            }
        }).build();
        // Password pop for yue pay: only onFinish acts, sending the entered password to yuePay and
        // then closing the pop; onPayPassword ignores what it receives.
        yuePayPop = new YuePayPop(mContext, new YuePayPop.OnPayPasswordListener() {
            @Override
            public void onPayPassword(String password) {

            }

            @Override
            public void onFinish(String password) {
                yuePay(password);
                yuePayPop.disimiss();
            }
        });
    }

    /**
     * Routes each server reply by the flag given to post: 1 ali, 2 wechat, 3 yue, 4 order status.
     * A null bean or empty data list is dropped without any message.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            RootBean<String> bean = RootBean.fromJson(message, String.class);
            if (bean != null) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    // The first data item of the ali reply is a URL opened with ACTION_VIEW, so
                    // another app handles the payment; the status is queried in onRestart when the
                    // user returns.
                    String url = bean.getData().get(0);
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        } else if (flag == 2) {
            RootBean<WechatPayBean> bean = RootBean.fromJson(message, WechatPayBean.class);
            if (bean != null) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    // Each field is copied from the first data item as the server returned it, and
                    // the same appId is passed to payWX together with the request.
                    PayReq req = new PayReq();
                    req.appId = bean.getData().get(0).getAppid();
                    req.timeStamp = bean.getData().get(0).getTimestamp();
                    req.sign = bean.getData().get(0).getSign();
                    req.packageValue = bean.getData().get(0).get_package();
                    req.nonceStr = bean.getData().get(0).getNonce_str();
                    req.partnerId = bean.getData().get(0).getPartnerid();
                    req.prepayId = bean.getData().get(0).getPrepay_id();
                    payManager.payWX(bean.getData().get(0).getAppid(), req);
                }
            }
        } else if (flag == 3) {
            // A successful yue reply is not read; the order status is queried at once and its
            // reply decides whether the order is paid.
            appCallback();
        } else if (flag == 4) {
            RootBean<OrderCallBackBean> bean = RootBean.fromJson(message, OrderCallBackBean.class);
            if (bean != null) {
                if (bean.getData() != null && bean.getData().size() > 0) {
                    // Only pay_state 1 counts as paid; any other state leaves the screen open for
                    // a later query. With the success check, the toast, the UserInforEvent post
                    // and the move to VipBuyDetailActivity happen once even if several status
                    // replies arrive.
                    if (bean.getData().get(0).getPay_state() == 1 && !success) {
                        success = true;
                        Toaster.showSuccess(mContext, "支付成功");
                        EventBus.getDefault().post(new UserInforEvent());
                        startActivity(new Intent(mContext, VipBuyDetailActivity.class));
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Errors from the three pay requests are shown; a failed status query (flag 4) shows
        // nothing, since that query also runs on every restart.
        if (flag == 1 || flag == 2 || flag == 3) {
            Toaster.showNormal(mContext, error);
        }
    }


    /**
     * System back follows the same rule as the on-screen back row in onViewClicked.
     */
    @Override
    public void onBackPressed() {
        if (success) {
            super.onBackPressed();
        } else {
            backPop.show(rlPlayWithOrderPayBack);
        }
    }

    @Override
    protected void onRestart() {
        // Each restart, such as coming back from the app that handled an ali or wechat payment,
        // queries the order status.
        appCallback();
        super.onRestart();
    }

    /**
     * The three pay requests share the endpoint and body and differ only in pay_type and in the
     * flag onSuccess sees; this one also sends the yue password. getUserBean() is dereferenced
     * without a check, so a stored user is required.
     */
    private void yuePay(String pay_pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", 7);
        map.put("pay_type", "4");
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", fee);
        map.put("pay_pwd", pay_pwd);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 3, map);
    }


    private void wechatPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", 7);
        map.put("pay_type", "2");
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", fee);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 2, map);
    }

    private void aliPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", 7);
        map.put("pay_type", "1");
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", fee);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 1, map);
    }

    /**
     * Status query keyed only by out_trade_no; its reply arrives in onSuccess under flag 4.
     */
    public void appCallback() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", 4);
        map.put("out_trade_no", out_trade_no);
        post("http://203.0.113.10/game_inter/initpay/appCallback.do", 4, map);
    }


    /**
     * The three method rows only change payType; the start button acts on the current payType, and
     * the back row shows the confirm pop or finishes depending on success.
     */
    @OnClick({R.id.rl_play_with_order_pay_back, R.id.ll_play_with_order_pay_ali, R.id.ll_play_with_order_pay_wechat, R.id.ll_play_with_order_pay_yue, R.id.tv_play_with_order_pay_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_play_with_order_pay_back:
                if (!success) {
                    backPop.show(rlPlayWithOrderPayBack);
                } else {
                    finish();
                }
                break;
            case R.id.ll_play_with_order_pay_ali:
                selectPayType(1);
                break;
            case R.id.ll_play_with_order_pay_wechat:
                selectPayType(0);
                break;
            case R.id.ll_play_with_order_pay_yue:
                selectPayType(2);
                break;
            case R.id.tv_play_with_order_pay_start:
                if (payType == 2) {
                    // Yue pay needs a pay password on the stored user. When it is empty, the user
                    // is sent to SecurityCheckActivity with isForget false instead of being asked
                    // for a password.
                    if (TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                        Intent intent = new Intent(mContext, SecurityCheckActivity.class);
                        intent.putExtra("isForget", false);
                        startActivity(intent);
                    } else {
                        yuePayPop.show(rlPlayWithOrderPayParent);
                    }
                } else if (payType == 0) {
                    wechatPay();
                } else if (payType == 1) {
                    aliPay();
                }
                break;
        }
    }

    /**
     * Delivered on the main thread because it shows toasts. Only wechat results are handled: on
     * success, appCallback queries the order status and only that reply marks the order paid,
     * while cancel and failure show the same toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event.getPayType() == PayEvent.TYPE_WECHAT) {
            if (event.getPayStatus() == PayEvent.STATUS_SUCCESS) {//成功
                appCallback();
            } else if (event.getPayStatus() == PayEvent.STATUS_CANCEL) {
                Toaster.showNormal(mContext, "支付取消");
            } else if (event.getPayStatus() == PayEvent.STATUS_FAIL) {
                Toaster.showNormal(mContext, "支付取消");
            }
        }
    }

    /**
     * Sets payType and shows the selected icon on exactly one of the three rows; a value other
     * than 0 to 2 changes nothing.
     */
    private void selectPayType(int type) {
        switch (type) {
            case 0:
                payType = 0;
                ivPlayWithOrderPayAliSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayWithOrderPayWechantSelect.setImageResource(R.drawable.icon_pay_selected);
                ivPlayWithOrderPayYueSelect.setImageResource(R.drawable.icon_pay_unselect);
                break;
            case 1:
                payType = 1;
                ivPlayWithOrderPayAliSelect.setImageResource(R.drawable.icon_pay_selected);
                ivPlayWithOrderPayWechantSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayWithOrderPayYueSelect.setImageResource(R.drawable.icon_pay_unselect);
                break;
            case 2:
                payType = 2;
                ivPlayWithOrderPayAliSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayWithOrderPayWechantSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayWithOrderPayYueSelect.setImageResource(R.drawable.icon_pay_selected);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first so no PayEvent reaches this screen after it is destroyed; then
        // both pops are closed and released and the fields are cleared.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (backPop != null) {
            if (backPop.isShowing()) {
                backPop.dismiss();
            }
            backPop.release();
            backPop = null;
        }
        if (yuePayPop != null) {
            yuePayPop.onRelease();
            yuePayPop.disimiss();
            yuePayPop = null;
        }
        if (payManager != null) {
            payManager = null;
        }
    }


}
