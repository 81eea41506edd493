/*
 * Shows who the order is with, the detail text and the total, lets the user pick one of three
 * payment routes, and drives payment through server requests whose replies come back to onSuccess
 * and onFailure tagged by a flag. Flag 1 opens a returned link, flag 2 becomes a WeChat PayReq
 * handed to PayManager, and both a flag 3 reply and a WeChat success event start the flag 4 status
 * query. A flag 4 reply showing the order paid notifies the user and peer, posts PlayWithPayEvent
 * and moves to the waiting screen or the order list. The status query also runs on every
 * onRestart, so coming back from an outside payment app rechecks the order.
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
import com.drasalin.game.bean.OrderFinishEvent;
import com.drasalin.game.bean.PlayWithPayEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.WechatPayBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.SendMessageUtil;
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

/**
*<pre>
  一起玩家订单支付界面
</pre>
*/
public class PlayWithOrderPayActivity extends BaseActivity {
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
    @BindView(R.id.iv_play_with_order_pay_yue_select)
    ImageView ivPlayWithOrderPayYueSelect;
    @BindView(R.id.ll_play_with_order_pay_yue)
    LinearLayout llPlayWithOrderPayYue;
    @BindView(R.id.tv_play_with_order_pay_start)
    TextView tvPlayWithOrderPayStart;
    /**
     * Confirmation shown on back: one button dismisses it and finishes the screen, the other only
     * dismisses it so the user stays to pay.
     */
    private MyPop backPop;
    /**
     * Password entry for balance payment; only its onFinish callback acts, sending the typed
     * password to yuePay.
     */
    private YuePayPop yuePayPop;
    private PayManager payManager;
    /**
     * Changed only by selectPayType and read by the start button to choose which request to send;
     * init sets it to 0 through selectPayType(0).
     */
    private int payType=0;//0:微信 1:支付宝 2:余额
    /**
     * Order number from the launching intent; every request and the waiting screen use it to name
     * the same order.
     */
    private String out_trade_no;
    /**
     * Amount from the intent, 0 when the extra is absent; sent unchanged as total_fee in each pay
     * request.
     */
    private double fee;
    private String head_url;
    private String nick_name;
    private String seqid;
    private String detail;
    /**
     * Read only after a confirmed payment to choose the next screen.
     */
    private boolean jump_to;//true:跳转匹配等待  false:全部订单
    /**
     * Sets channel "2" when true and "3" when false in every request, but the message type given
     * to SendMessageUtil is the reverse ("3" when true, "2" when false).
     */
    private boolean isCa;
    /**
     * Guards the success branch so that a second paid reply, from onRestart and the WeChat event
     * both querying, does not notify or navigate twice.
     */
    private boolean isSuccess;//支付是否成功
    private boolean finishStyle;
    @Override
    protected int getLayout() {
        return R.layout.activity_play_with_order_pay;
    }

    @Override
    protected void init() {
        // EventBus throws when one subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.red(this);
        // WeChat is the default choice; this runs before the intent is read because it only
        // touches the bound icons and payType.
        selectPayType(0);
        initPop();
        initPay();
        isCa=getIntent().getBooleanExtra("isCa",false);
        jump_to=getIntent().getBooleanExtra("jump_to",false);
        head_url=getIntent().getStringExtra("head_url");
        nick_name=getIntent().getStringExtra("nick_name");
        seqid=getIntent().getStringExtra("seqid");
        out_trade_no=getIntent().getStringExtra("out_trade_no");
        fee=getIntent().getDoubleExtra("fee",0);
        detail=getIntent().getStringExtra("detail");
        tvPlayWithOrderPayNick.setText(nick_name);
        tvPlayWithOrderPayDanjia.setText(detail);
        // The double is turned into text by concatenation (12.5 becomes "12.5") before PriceUtil
        // formats it, and the coin suffix is appended.
        tvPlayWithOrderPayHeji.setText(PriceUtil.change((fee+"")) + "币");
        // Loads the avatar cropped to a circle.
        Glide.with(mContext).load(head_url).apply(new RequestOptions().circleCrop()).into(civPlayWithOrderPayPhoto);
    }

    /**
     * 支付实例
     */
    private void initPay() {
        payManager=new PayManager(mContext);
    }

    /**
     * pop
     */
    private void initPop() {
        // Full-size pop whose two buttons are wired when its layout is inflated.
        backPop=new MyPop.Builder(mContext)
                .setContentLayout(R.layout.pop_pay_back)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_pay_back_back=(TextView) view.findViewById(R.id.tv_pay_back_back);
                        TextView tv_pay_back_pay=(TextView) view.findViewById(R.id.tv_pay_back_pay);
                        tv_pay_back_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismissed before finish so the window does not outlive the
                                // activity.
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
                })
                .build();
        // The per-keystroke callback is left empty; payment starts only once the full password is
        // entered.
        yuePayPop=new YuePayPop(mContext, new YuePayPop.OnPayPasswordListener() {
            @Override
            public void onPayPassword(String password) {

            }

            @Override
            public void onFinish(String password) {
                // Starts the balance request, then closes the pop; the reply arrives later as flag
                // 3.
                yuePay(password);
                yuePayPop.disimiss();
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Each flag matches the number a request method passed to post; replies with other flags
        // are ignored here.
        if(flag==1){
            RootBean<String> bean= RootBean.fromJson(message,String.class);
            // A null reply, null data or empty list is dropped without a message.
            if (bean!=null&&bean.getData()!=null&&bean.getData().size()>0){
                String url=bean.getData().get(0);
                // The first data string is used as a link and opened by whatever app handles
                // ACTION_VIEW; startActivity throws if no app can handle it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        }else  if(flag==2){
            RootBean<WechatPayBean> bean= RootBean.fromJson(message,WechatPayBean.class);
            if (bean!=null&&bean.getData()!=null&&bean.getData().size()>0){
                // Every field comes from the first data element; the reply after the payment app
                // closes arrives as a PayEvent in payEvent.
                PayReq req=new PayReq();
                req.appId=bean.getData().get(0).getAppid();//微信开放平台申请的app id
                req.timeStamp=bean.getData().get(0).getTimestamp();//时间戳
                req.sign=bean.getData().get(0).getSign();//签名
                req.packageValue=bean.getData().get(0).get_package();//扩展字段
                req.nonceStr=bean.getData().get(0).getNonce_str();//随机字符串
                req.partnerId=bean.getData().get(0).getPartnerid();//商户号
                req.prepayId=bean.getData().get(0).getPrepay_id();
                payManager.payWX(bean.getData().get(0).getAppid(),req);
            }

        }else if(flag==3){
            // A successful balance reply is not taken as proof of payment; the order state from
            // the status query decides.
            appCallback();
        }else if(flag==4){
            RootBean<OrderCallBackBean> bean= RootBean.fromJson(message,OrderCallBackBean.class);
            if (bean!=null&&bean.getData()!=null&&bean.getData().size()>0){
                // Only pay_state 1 counts as paid; any other state leaves the screen open so the
                // user can try again.
                if (bean.getData().get(0).getPay_state()==1&&!isSuccess){
                    Toaster.showSuccess(mContext, "支付成功");
                    // Tells the other party about the order, with message type "3" when isCa and
                    // "2" otherwise.
                    SendMessageUtil.sendStringMessage(mContext, nick_name, out_trade_no,seqid,isCa?"3":"2");
                    // Set before navigating so a status reply that lands later cannot repeat this
                    // branch.
                    isSuccess=true;
                    EventBus.getDefault().post(new PlayWithPayEvent(""));
                    if(jump_to){
                        Intent intent=new Intent(mContext, QuickAtListWaitActivity.class);
                        intent.putExtra("out_trade_no",""+out_trade_no);
                        // Passes the current time in milliseconds so the waiting screen knows when
                        // it started.
                        intent.putExtra("time",System.currentTimeMillis());
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent=new Intent(mContext, NewOrderAllActivity.class);
                        intent.putExtra("isReceiver",false);
                        startActivity(intent);
                        finish();
                    }

                }
            }

        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Failures of the status query (flag 4) stay silent, so a failed check on restart shows
        // nothing.
        if(flag==1||flag==2||flag==3){
            Toaster.showNormal(mContext,error);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key never finishes directly; leaving is only through the pop's back
        // button.
        backPop.show(rlPlayWithOrderPayBack);
    }


    @Override
    protected void onRestart() {
        // Runs on every return to this screen, whether or not a payment was started.
        appCallback();
        super.onRestart();
    }

    public void delDepositOrder(){
        Map<String,Object> map=new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("out_trade_no",out_trade_no);
        post("http://203.0.113.10/game_inter/helpplayorder/delDepositOrder.do", 5, map);
    }

    /**
     * Balance payment: pay_type "4" together with the password, tagged flag 3.
     */
    private void yuePay(String pay_pwd){
        Map<String,Object> map=new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", isCa?"2":"3");
        map.put("pay_type","4");
        map.put("out_trade_no",out_trade_no);
        map.put("total_fee",fee);
        map.put("pay_pwd",pay_pwd);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 3, map);
    }


    /**
     * Asks the server to create a WeChat order (pay_type "2"); the reply with its signing fields
     * comes back as flag 2.
     */
    private void wechatPay(){
        Map<String,Object> map=new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", isCa?"2":"3");
        map.put("pay_type","2");
        map.put("out_trade_no",out_trade_no);
        map.put("total_fee",fee);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 2, map);
    }


    /**
     * pay_type "1", tagged flag 1; the reply's first data string is opened as a link.
     */
    private void aliPay(){
        Map<String,Object> map=new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel", isCa?"2":"3");
        map.put("pay_type","1");
        map.put("out_trade_no",out_trade_no);
        map.put("total_fee",fee);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        post("http://203.0.113.10/game_inter/initpay/pay.do", 1, map);
    }

    /**
     * Status query for the order; it sends only the channel and order number, with no user id, and
     * the reply is read as flag 4.
     */
    public void appCallback() {
        Map<String,Object> map=new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("channel",isCa?"2":"3");
        map.put("out_trade_no",out_trade_no);
        post("http://203.0.113.10/game_inter/initpay/appCallback.do", 4, map);
    }

    @OnClick({R.id.rl_play_with_order_pay_back, R.id.ll_play_with_order_pay_ali, R.id.ll_play_with_order_pay_wechat, R.id.ll_play_with_order_pay_yue, R.id.tv_play_with_order_pay_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_play_with_order_pay_back:
                // Unlike the hardware back key, the on-screen back control posts PlayWithPayEvent
                // before showing the pop.
                EventBus.getDefault().post(new PlayWithPayEvent(""));
                backPop.show(rlPlayWithOrderPayBack);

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
                if(payType==2){
                    // With no payment password stored, the user is sent to SecurityCheckActivity
                    // to set one instead of being asked for it.
                    if (TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())){
                        Intent intent=new Intent(mContext, SecurityCheckActivity.class);
                        intent.putExtra("isForget",false);
                        startActivity(intent);
                    }else{
                        yuePayPop.show(rlPlayWithOrderPayParent);
                    }
                }else if(payType==0){
                    wechatPay();
                }else if (payType==1){
                    aliPay();
                }
                break;
        }
    }



    /**
     * Delivered on the main thread so toasts and the request can run directly; non-WeChat events
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if(event.getPayType()==PayEvent.TYPE_WECHAT){
            if(event.getPayStatus()==PayEvent.STATUS_SUCCESS){
                // Payment app success only starts the status query; the screen changes only once
                // the server reports the order paid.
                appCallback();
            }else if(event.getPayStatus()==PayEvent.STATUS_CANCEL){
                Toaster.showNormal(mContext,"支付取消");
            }else if (event.getPayStatus()==PayEvent.STATUS_FAIL){
                Toaster.showNormal(mContext,"支付取消");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needFinish(OrderFinishEvent event) {
        Intent intent=new Intent(mContext, NewOrderAllActivity.class);
        // The order list gets type 2 when isCa and 1 otherwise.
        intent.putExtra("type",isCa?2:1);
        startActivity(intent);
        finish();
    }


    /**
     * Keeps payType and the three icons in step; an unknown value changes neither.
     */
    private void selectPayType(int selectType){
        switch (selectType){
            case 0:
                payType=0;
                ivPlayWithOrderPayAliSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayWithOrderPayWechantSelect.setImageResource(R.drawable.icon_pay_selected);
                ivPlayWithOrderPayYueSelect.setImageResource(R.drawable.icon_pay_unselect);
                break;
            case 1:
                payType=1;
                ivPlayWithOrderPayAliSelect.setImageResource(R.drawable.icon_pay_selected);
                ivPlayWithOrderPayWechantSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayWithOrderPayYueSelect.setImageResource(R.drawable.icon_pay_unselect);
                break;
            case 2:
                payType=2;
                ivPlayWithOrderPayAliSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayWithOrderPayWechantSelect.setImageResource(R.drawable.icon_pay_unselect);
                ivPlayWithOrderPayYueSelect.setImageResource(R.drawable.icon_pay_selected);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before unregistering, so this screen no longer receives events once it is gone.
        EventBus.getDefault().post(new PlayWithPayEvent(""));
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The pop is dismissed if open, then released and dropped, so nothing refers to it after
        // destroy.
        if(backPop!=null){
            if (backPop.isShowing()){
                backPop.dismiss();
            }
            backPop.release();
            backPop=null;
        }
        if(yuePayPop!=null){
            yuePayPop.disimiss();
            yuePayPop=null;
        }
        if(payManager!=null){
            payManager=null;
        }
    }
}
