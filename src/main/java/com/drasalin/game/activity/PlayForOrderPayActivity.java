/*
 * Shows a checkout screen for one order whose trade number, fee, game name, logo and publisher
 * nickname arrive as Intent extras, lets the user choose WeChat, Alipay or balance payment, and
 * posts the matching request. Each request carries a numeric flag that onSuccess and onFailure
 * switch on: 1 opens a returned URL, 2 hands signed WeChat parameters to PayManager, 3 leads to a
 * status query, 4 reads the pay state, and 5 closes the screen after an order deletion. The status
 * query (appCallback) is reached from flag 3, from a WeChat success PayEvent and from every
 * onRestart. isEnsure picks channel "1" or "0" in the pay and status requests and decides whether
 * backing out deletes an unpaid order, while isSuccess makes the paid-state handling run once.
 * EventBus registration in init is paired with unregistration in onDestroy.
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
import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.OrderCallBackBean;
import com.drasalin.game.bean.OrderFinishEvent;
import com.drasalin.game.bean.PlayForPayEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.WechatPayBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.SendMessageUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.YuePayPop;
import com.drasalin.game.wxapi.PayEvent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.ecommerce.utils.PayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayForOrderPayActivity extends BaseActivity {


    @BindView(R.id.iv_play_for_order_pay_ali_select)
    ImageView ivPlayforOrderPayAliSelect;
    @BindView(R.id.ll_play_for_order_pay_ali)
    LinearLayout llPlayforOrderPayAli;
    @BindView(R.id.iv_play_for_order_pay_wechant_select)
    ImageView ivPlayforOrderPayWechantSelect;
    @BindView(R.id.ll_play_for_order_pay_wechat)
    LinearLayout llPlayforOrderPayWechat;
    @BindView(R.id.iv_play_for_order_pay_yue_select)
    ImageView ivPlayforOrderPayYueSelect;
    @BindView(R.id.ll_play_for_order_pay_yue)
    LinearLayout llPlayforOrderPayYue;
    @BindView(R.id.tv_play_for_order_pay_start)
    TextView tvPlayforOrderPayStart;
    /**
     * selectPayType is the only writer; the start button reads it to decide which request to send.
     */
    private int payType = 0;//0代表微信支付，1代表支付宝支付，2代表余额支付

    @BindView(R.id.civ_play_for_order_pay_photo)
    RoundedImageView civPlayforOrderPayPhoto;
    @BindView(R.id.tv_play_for_order_pay_nick)
    TextView tvPlayforOrderPayNick;
    @BindView(R.id.tv_play_for_order_degnji)
    TextView tvPlayforOrderDegnji;
    @BindView(R.id.tv_play_for_order_pay_danjia)
    TextView tvPlayforOrderPayDanjia;
    @BindView(R.id.tv_play_for_order_pay_heji)
    TextView tvPlayforOrderPayHeji;

    @BindView(R.id.rl_play_for_order_pay_parent)
    RelativeLayout rlPlayforOrderPayParent;
    @BindView(R.id.rl_play_for_order_pay_back)
    RelativeLayout rlPlayforOrderPayBack;
    /**
     * Order number taken from the Intent and sent with every request, so the pay, status and
     * delete calls all refer to the same order.
     */
    private String out_trade_no;

    @Override
    protected int getLayout() {
        return R.layout.activity_play_for_order_pay;
    }

    @Override
    protected void init() {

        // EventBus throws when the same subscriber registers twice, so the check skips
        // registration when it is already in place.
        if (!EventBus.getDefault().isRegistered(PlayForOrderPayActivity.this)) {
            EventBus.getDefault().register(PlayForOrderPayActivity.this);
        }
        StatusBarUtil.setTransparentForImageView(mContext, rlPlayforOrderPayParent);
        initPop();
        initPay();
        // WeChat is preselected, so pressing start without choosing a method sends a WeChat
        // request.
        selectPayType(0);
        initView();
    }

    private void initPay() {
        payManager = new PayManager(mContext);
    }

    private void initView() {
        // Both branches load the logo the same way; only the ensure path also reads seqid, which
        // otherwise keeps its field default and later selects the success branch in onSuccess.
        isEnsure = getIntent().getBooleanExtra("isEnsure",false);
        if(isEnsure){
            seqid = getIntent().getStringExtra("seqid");
            game_logo = getIntent().getStringExtra("game_logo");
            Glide.with(mContext).load(game_logo)
                    .error(R.drawable.icon_default_square)
                    .placeholder(R.drawable.icon_default_square)
                    .into(civPlayforOrderPayPhoto);
        }else{
            game_logo = getIntent().getStringExtra("game_logo");

            Glide.with(mContext).load(game_logo)
                    .error(R.drawable.icon_default_square)
                    .placeholder(R.drawable.icon_default_square)
                    .into(civPlayforOrderPayPhoto);
        }

        // A missing fee extra yields 0; the total label passes the string form to
        // PriceUtil.change, e.g. fee 12.5 becomes "12.5" before formatting.
        fee = getIntent().getDoubleExtra("fee",0);
        game_name = getIntent().getStringExtra("game_name");
        nick_name = getIntent().getStringExtra("nick_name");
        out_trade_no = getIntent().getStringExtra("out_trade_no");
        tvPlayforOrderPayNick.setText(game_name);
        tvPlayforOrderPayDanjia.setText("发布者：" + nick_name);
        tvPlayforOrderPayHeji.setText("￥" + PriceUtil.change("" + fee));
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private MyPop backPop;
    private YuePayPop yuePayPop;
    private boolean isEnsure = false;
    private String seqid = "";
    private void initPop() {
        // The popup cannot be closed by tapping outside it, so the user has to press one of its
        // two buttons. The buttons only set finishStyle and dismiss, and the decision to leave is
        // made in ondismissed.
        backPop = new MyPop.Builder(mContext).setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_pay_back)
                .setIsMatchParent(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {

                    @Override
                    public void onInitView(View view) {
                        TextView tv_pay_back_back = (TextView) view.findViewById(R.id.tv_pay_back_back);
                        TextView tv_pay_back_pay = (TextView) view.findViewById(R.id.tv_pay_back_pay);
                        tv_pay_back_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // finishStyle is set before dismiss because ondismissed reads it.
                                finishStyle = true;
                                backPop.dismiss();
                            }
                        });
                        tv_pay_back_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                backPop.dismiss();
                                finishStyle = false;
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {
                        // When an ensure order is left unpaid, it is deleted on the server first,
                        // and the screen closes only when the flag 5 reply arrives, on success or
                        // failure. In every other case it closes at once.
                        if (finishStyle) {
                                if(isEnsure){
                                    if(!isSuccess){
                                        delDepositOrder();
                                    }else{
                                        finish();
                                    }
                                }else{
                                    finish();
                                }


                        }
                    }
                }).build();

        // Only onFinish acts: it sends the entered password as a balance payment and then closes
        // the popup.
        yuePayPop = new YuePayPop(mContext, new YuePayPop.OnPayPasswordListener() {
            @Override
            public void onPayPassword(String payParten) {
            }

            @Override
            public void onFinish(String payParten) {
                yuePay(payParten);
                yuePayPop.disimiss();
            }
        });
    }

    /**
     * Set by backPop's buttons and read when the popup is dismissed.
     */
    private boolean finishStyle;
    /**
     * Becomes true once flag 4 reports pay_state 1. It blocks repeated success handling and
     * decides whether backing out deletes the order.
     */
    private boolean isSuccess;
    private String game_logo;
    private String game_name;
    private double fee;
    private String nick_name;
    private PayManager payManager;

    @Override
    protected void onSuccess(int flag, String beanStr) {
        if (flag == 1) {
            // Flag 1: the first string in data is parsed as a URI and handed to ACTION_VIEW, so
            // the system opens whatever app handles it; empty data does nothing.
            RootBean<String> rootBean = RootBean.fromJson(beanStr, String.class);
            if (rootBean != null && rootBean.getData() != null && rootBean.getData().size() > 0) {
                String url = rootBean.getData().get(0);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        } else if (flag == 2) {
            // Flag 2: the first WechatPayBean's fields are copied into a PayReq for the WeChat
            // SDK; payment is confirmed later through appCallback, reached from payEvent or
            // onRestart.
            RootBean<WechatPayBean> rootBean = RootBean.fromJson(beanStr, WechatPayBean.class);
            if (rootBean != null && rootBean.getData() != null && rootBean.getData().size() > 0) {
                final PayReq req = new PayReq();
                req.appId = rootBean.getData().get(0).getAppid();
                req.timeStamp = rootBean.getData().get(0).getTimestamp();
                req.sign = rootBean.getData().get(0).getSign();
                req.packageValue = rootBean.getData().get(0).get_package();
                req.nonceStr = rootBean.getData().get(0).getNonce_str();
                req.partnerId = rootBean.getData().get(0).getPartnerid();
                req.prepayId = rootBean.getData().get(0).getPrepay_id();
                payManager.payWX(rootBean.getData().get(0).getAppid(), req);
            }
        } else if (flag == 3) {
                // Flag 3: the reply body to a balance payment is not read; a status query (flag 4)
                // follows instead.
                appCallback();
        } else if (flag == 4) {
            RootBean<OrderCallBackBean> rootBean = RootBean.fromJson(beanStr, OrderCallBackBean.class);
            if (rootBean != null && rootBean.getData() != null && rootBean.getData().size() > 0) {
                // appCallback can fire several times for one payment (flag 3, WeChat success, each
                // onRestart), so the isSuccess check lets the toast and navigation run only once.
                if (rootBean.getData().get(0).getPay_state() == 1 && !isSuccess) {
                    Toaster.showSuccess(mContext, "支付成功");
                    isSuccess = true;
                    if(isEnsure){
                        // With a seqid, the ensure path sends a message through SendMessageUtil
                        // and stays open. Without one it opens the order list and closes, as the
                        // normal path does. PlayForPayEvent is posted in all three cases.
                        if(!TextUtils.isEmpty(seqid)){
                            SendMessageUtil.sendStringMessage(mContext,nick_name,out_trade_no,seqid,"1");
                            EventBus.getDefault().post(new PlayForPayEvent(""));
                        }else{
                            startActivity(new Intent(mContext, OrderAllActivity.class));
                            EventBus.getDefault().post(new PlayForPayEvent(""));
                            finish();
                        }
                    }else{
                        startActivity(new Intent(mContext, OrderAllActivity.class));
                        EventBus.getDefault().post(new PlayForPayEvent(""));
                        finish();
                    }

                }
            }
        } else if (flag == 5) {
            // Flag 5 follows delDepositOrder; onFailure also closes on flag 5, so the screen
            // leaves whether the deletion succeeds or not.
            finish();
        }
    }

    @Override
    protected void onFailure(int flag, String beanStr) {
        // Failed pay requests and status queries only show the server message, and the screen
        // stays open.
        if (flag == 1 || flag == 2 || flag == 3) {
            Toaster.showNormal(mContext, beanStr);
        }else if(flag == 4){
            Toaster.showNormal(mContext, beanStr);
        }else if(flag == 5){
            finish();
        }

    }

    //余额支付
    private void yuePay(String pay_pwd) {
        // Same body as the other pay requests plus pay_pwd, with its own pay_type; the reply comes
        // back as flag 3.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", isEnsure?"1" : "0");
        map.put("pay_type", "4");
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", fee);
        map.put("pay_pwd", pay_pwd);
        map.put("userid", DaoManager.getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 3, map);
    }

    //微信支付
    private void wechatPay() {
        // The reply, flag 2, carries the parameters for the WeChat SDK call.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", isEnsure?"1" : "0");
        map.put("pay_type", "2");
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", fee);
        map.put("userid", DaoManager.getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 2, map);
    }

    //支付宝支付
    private void aliPay() {
        // The reply, flag 1, carries the URL that onSuccess opens.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", isEnsure?"1" : "0");
        map.put("pay_type", "1");
        map.put("out_trade_no", out_trade_no);
        map.put("total_fee", fee);
        map.put("userid", DaoManager.getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 1, map);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish: the back key only shows the confirmation popup, anchored to
        // the back button view.
        backPop.show(rlPlayforOrderPayBack);
    }

    @Override
    protected void onRestart() {
        // Runs whenever the user returns after another activity or app covered this one, so a
        // payment completed elsewhere is picked up by the status query.
        appCallback();
        super.onRestart();
    }

    /**
     * Sends no channel field; its reply, flag 5, closes the screen either way.
     */
    public void delDepositOrder(){
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("out_trade_no", out_trade_no);
        post("http://203.0.113.10/game_inter/helpplayorder/delDepositOrder.do", 5, map);
    }

    /**
     * Asks the server for this order's pay state; the reply is handled as flag 4.
     */
    public void appCallback() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", isEnsure?"1" : "0");
        map.put("out_trade_no", out_trade_no);
        post("http://203.0.113.10/game_inter/initpay/appCallback.do", 4, map);
    }

    @OnClick({R.id.rl_play_for_order_pay_back,R.id.ll_play_for_order_pay_ali, R.id.ll_play_for_order_pay_wechat, R.id.ll_play_for_order_pay_yue, R.id.tv_play_for_order_pay_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_play_for_order_pay_back:
                backPop.show(rlPlayforOrderPayBack);
                break;
            case R.id.ll_play_for_order_pay_ali:
                selectPayType(1);
                break;
            case R.id.ll_play_for_order_pay_wechat:
                selectPayType(0);
                break;
            case R.id.ll_play_for_order_pay_yue:
                selectPayType(2);
                break;
            case R.id.tv_play_for_order_pay_start:
                // Balance payment needs a stored payment password. If the user bean has none,
                // SecurityCheckActivity opens with isForget false instead of the password popup.
                if (payType == 2) {
                    if(TextUtils.isEmpty(DaoManager.getUserBean().getPay_pwd())){
                        Intent intent = new Intent(mContext, SecurityCheckActivity.class);
                        intent.putExtra("isForget",false);
                        startActivity(intent);
                    }else{
                        yuePayPop.show(rlPlayforOrderPayParent);
                    }
                } else if (payType == 0) {
                    wechatPay();
                } else if (payType == 1) {
                    aliPay();
                }
                break;
        }
    }

    //支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // Only WeChat events are handled. Success triggers the status query, and cancel and fail
        // both show a toast.
        if (event.getPayType() == PayEvent.TYPE_WECHAT) {
            if (event.getPayStatus() == PayEvent.STATUS_SUCCESS) {
                appCallback();
            }else if (event.getPayStatus() == PayEvent.STATUS_CANCEL) {
                Toaster.showNormal(mContext, "支付取消");
            }else if (event.getPayStatus() == PayEvent.STATUS_FAIL) {
                Toaster.showNormal(mContext, "支付取消");
            }
        }
    }


    /**
     * Any OrderFinishEvent on the bus sends the user to the order list and closes this screen,
     * whatever state the payment is in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needFinish(OrderFinishEvent event) {
        startActivity(new Intent(mContext,OrderAllActivity.class));
        finish();
    }
    /**
     * Sets payType and marks exactly one of the three check icons as selected; any other value
     * changes nothing.
     */
    private void selectPayType(int type) {
        switch (type) {
            case 0:
                payType = 0;
                ivPlayforOrderPayAliSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayforOrderPayWechantSelect.setImageResource(R.drawable.icon_pay_selected);
                ivPlayforOrderPayYueSelect.setImageResource(R.drawable.icon_pay_unselect);
                break;
            case 1:
                payType = 1;
                ivPlayforOrderPayAliSelect.setImageResource(R.drawable.icon_pay_selected);
                ivPlayforOrderPayWechantSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayforOrderPayYueSelect.setImageResource(R.drawable.icon_pay_unselect);
                break;
            case 2:
                payType = 2;
                ivPlayforOrderPayAliSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayforOrderPayWechantSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayforOrderPayYueSelect.setImageResource(R.drawable.icon_pay_selected);
                break;
        }
    }

    @Override
    protected void onDestroy() {

        // Unregistering before super stops EventBus from delivering events to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(PlayForOrderPayActivity.this);

        super.onDestroy();
    }
}
