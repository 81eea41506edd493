/*
 * Shows one order received through the Intent extra "bean" and offers actions that depend on its
 * pay and play states. init registers with EventBus, reads the bean, fills every view through
 * initStatus and builds two reusable popups. Button clicks open a popup, start GoCommentActivity,
 * or call one of three request methods. Each request method posts a map under its own flag (2, 3
 * or 4) and shows the loading dialog. onSuccess and onFailure handle those flags: they hide the
 * dialog and show a toast, and on success they also send a message and post a PlayForPayEvent. An
 * OrderFinishEvent on the bus closes the screen.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.drasalin.game.view.MyPop;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The order shown never changes after init, so the labels and buttons reflect the state the order
 * had when the screen opened.
 */
public class OrderDetailPlayForSendActivity extends BaseActivity {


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
    @BindView(R.id.v_order_detail_play_for)
    View vOrderDetailPlayFor;
    @BindView(R.id.tv_order_detail_play_for_bt2)
    TextView tvOrderDetailPlayForBt2;
    @BindView(R.id.tv_order_detail_play_for_account)
    TextView tvOrderDetailPlayForAccount;
    @BindView(R.id.tv_order_detail_play_for_password)
    TextView tvOrderDetailPlayForPassword;
    @BindView(R.id.rl_order_detail_play_for_account)
    RelativeLayout rlOrderDetailPlayForAccount;
    @BindView(R.id.rl_order_detail_play_for_pwd)
    RelativeLayout rlOrderDetailPlayForPwd;
    /**
     * Shown right after each request is posted, and hidden in onSuccess or onFailure only for
     * flags 2, 3 and 4.
     */
    private LoadDialog dialog;

    /**
     * Precondition: the launching Intent must carry a Serializable OrderAllBean under "bean",
     * because initStatus dereferences it at once and every click handler reads it again.
     */
    private OrderAllBean bean;



    /**
     * Confirmation popup opened by bt1 when play_state is 0; its confirm button calls chexiao.
     */
    private MyPop cancelPop;

    /**
     * Popup with a free-text field, opened by bt2 when play_state is 3; its confirm button passes
     * the typed text to fail_yan.
     */
    private MyPop jushowPop;
    @Override
    protected int getLayout() {
        // This layout must contain every id bound above, or the binding constructor throws.
        return R.layout.activity_order_detail_play_for;
    }

    @Override
    protected void init() {
        // EventBus refuses to register the same subscriber twice, so the check keeps a repeated
        // init from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtil.setTransparentForImageView(mContext, rlOrderDetailPlayForParent);
        dialog = new LoadDialog(mContext);
        // The bean must be read before initStatus and initPop, which both use it.
        bean = (OrderAllBean) getIntent().getSerializableExtra("bean");
        initStatus();
        // Both popups are built once here and only shown and dismissed afterwards.
        initPop();
    }


    private void initPop() {
        // Full-size popup that closes on a tap outside it and fades in and out with the alpha
        // animation style.
        cancelPop = new MyPop.Builder(mContext)
                .setIsMatchParent(true)
                .setContentLayout(R.layout.pop_cancel)
                .setClickOtherClose(true)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_pop_cancel_cancel = view.findViewById(R.id.tv_pop_cancel_cancel);
                        TextView tv_pop_cancel_entry = view.findViewById(R.id.tv_pop_cancel_entry);
                        tv_pop_cancel_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelPop.dismiss();
                            }
                        });
                        tv_pop_cancel_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup closes as soon as the request is sent, so a failure
                                // shows up only as the toast from onFailure.
                                chexiao(bean.getSeqid());
                                cancelPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();

        jushowPop = new MyPop.Builder(mContext)
                .setIsMatchParent(true)
                .setContentLayout(R.layout.pop_ju_yan)
                .setClickOtherClose(true)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // Declared final so the click listener below can read the text at click
                        // time.
                        final EditText et_pop_ju_cause = view.findViewById(R.id.et_pop_ju_cause);
                        TextView tv_pop_ju_cancel = view.findViewById(R.id.tv_pop_ju_cancel);
                        TextView tv_pop_ju_entry = view.findViewById(R.id.tv_pop_ju_entry);
                        tv_pop_ju_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jushowPop.dismiss();
                            }
                        });
                        tv_pop_ju_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The text may be empty; fail_yan then leaves the cause out of the
                                // request.
                                fail_yan(bean.getSeqid(), et_pop_ju_cause.getText().toString());
                                jushowPop.dismiss();
                            }
                        });
                    }
                    @Override
                    public void ondismissed() {
                    }
                })
                .build();
    }


    /**
     * Chooses the buttons from the two states and then copies the order fields into the views.
     * With pay_state 1 and play_state 0, only bt1 shows, with its cancel label. With pay_state 1
     * and play_state 3, both buttons show. With pay_state 0, both buttons are hidden for any
     * play_state.
     */
    private void initStatus() {
        if (bean.getPay_state() == 1) {
            if (bean.getPlay_state() == 0) {
                tvOrderDetailPlayForBt1.setVisibility(View.VISIBLE);
                tvOrderDetailPlayForBt2.setVisibility(View.GONE);
                tvOrderDetailPlayForBt1.setText("撤销");
            } else if (bean.getPlay_state() == 3) {
                tvOrderDetailPlayForBt1.setVisibility(View.VISIBLE);
                tvOrderDetailPlayForBt2.setVisibility(View.VISIBLE);
                tvOrderDetailPlayForBt1.setText("验收");
                tvOrderDetailPlayForBt2.setText("拒绝");
            } else {
                tvOrderDetailPlayForBt1.setVisibility(View.GONE);
                tvOrderDetailPlayForBt2.setVisibility(View.GONE);
            }
        } else {
            tvOrderDetailPlayForBt1.setVisibility(View.GONE);
            tvOrderDetailPlayForBt2.setVisibility(View.GONE);
        }
        tvOrderDetailPlayForAccount.setText(bean.getYx_account());
        tvOrderDetailPlayForPassword.setText(bean.getYx_pwd());
        // The status label comes from intosend_playfor, so a pay_state of 0 overrides the
        // play_state text.
        tvOrderDetailPlayForStatus.setText(intosend_playfor(bean.getPay_state(),bean.getPlay_state()));
        // Glide shows the default square icon while loading and also when the head image fails to
        // load.
        Glide.with(mContext).load(bean.getHead_url()).error(R.drawable.icon_default_square).placeholder(R.drawable.icon_default_square).into(rivOrderDetailPlayWithPhoto);
        tvOrderDetailPlayForDengji.setText(bean.getPlay_desc());
        tvOrderDetailPlayForPublisher.setText("发布者：" + bean.getNick_name());
        tvOrderDetailPlayForOrderNum.setText("订单编号：" + bean.getOut_trade_no());
        tvOrderDetailPlayForTime.setText(bean.getUpdateTime());
        // String concatenation turns each '/' char into text, so area fields "A", "B", "C", "D"
        // display as "A/B/C/D".
        tvOrderDetailPlayForQu.setText(bean.getGame_name() + '/' + bean.getGame_area() + '/' + bean.getGame_server() + '/' + bean.getGame_type());
        tvOrderDetailPlayForNeedTime.setText(bean.getRequire_time()+"小时");
        // The fee is turned into a String with ""+ before PriceUtil.change formats it; the money
        // and price views show the same value.
        tvOrderDetailPlayForMoney.setText(PriceUtil.change(""+bean.getFee())+"元");
        tvOrderDetailPlayForPrice.setText(PriceUtil.change(""+bean.getFee())+"元");

    }

    /**
     * Flag 2 comes from chexiao, 3 from finish_yan and 4 from fail_yan. Each branch sends a
     * message with the nick name, order number, jof_id as text and "1", then broadcasts a
     * PlayForPayEvent. The screen stays open and its buttons are not refreshed here.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag==2){

            dialog.hide();
            Toaster.showSuccess(mContext, "撤销成功");
            SendMessageUtil.sendStringMessage(mContext, bean.getNick_name(), bean.getOut_trade_no(),""+bean.getJof_id(),"1");
            EventBus.getDefault().post(new PlayForPayEvent(""));
        }else if (flag==3){
            dialog.hide();
            Toaster.showSuccess(mContext, "验收成功");
            SendMessageUtil.sendStringMessage(mContext, bean.getNick_name(), bean.getOut_trade_no(),""+bean.getJof_id(),"1");
            EventBus.getDefault().post(new PlayForPayEvent(""));
        }else if (flag==4){
            dialog.hide();
            Toaster.showSuccess(mContext, "取消验收成功");
            SendMessageUtil.sendStringMessage(mContext, bean.getNick_name(), bean.getOut_trade_no(),""+bean.getJof_id(),"1");
            EventBus.getDefault().post(new PlayForPayEvent(""));
        }
    }

    /**
     * Same three flags as onSuccess; any other flag leaves the loading dialog on screen.
     */
    @Override
    protected void onFailure(int flag, String error) {
        if (flag==2){

            dialog.hide();
            Toaster.showNormal(mContext, error);
        }else if (flag==3){
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }else if (flag==4){
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    /**
     * The binding class routes clicks here through a debouncing listener, and view ids tell the
     * three sources apart.
     */
    @OnClick({R.id.rl_order_detail_play_for_back, R.id.tv_order_detail_play_for_bt1, R.id.tv_order_detail_play_for_bt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_order_detail_play_for_back:
                finish();
                break;
            case R.id.tv_order_detail_play_for_bt1:
                // With play_state 0, bt1 asks for confirmation first. With play_state 3, it sends
                // finish_yan at once. With play_state 4, it opens the comment screen. Any other
                // state does nothing.
                if (bean.getPlay_state()== 0) {
                    cancelPop.show(rlOrderDetailPlayForParent);
                } else if (bean.getPlay_state() == 3) {
                    finish_yan(bean.getSeqid());
                } else if (bean.getPlay_state()== 4) {
                    Intent intent = new Intent(mContext, GoCommentActivity.class);
                    // The order's seqid travels under the key "teach_id", and type 1 is passed as
                    // a fixed extra.
                    intent.putExtra("teach_id", bean.getSeqid());
                    intent.putExtra("head_url", bean.getHead_url());
                    intent.putExtra("nick_name", bean.getNick_name());
                    intent.putExtra("age", bean.getAge());
                    intent.putExtra("gender", bean.getGender());
                    intent.putExtra("out_trade_no", bean.getOut_trade_no());
                    intent.putExtra("user_id", bean.getUserid());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.tv_order_detail_play_for_bt2:
                // bt2 acts only in state 3, the only state in which initStatus makes it visible.
                if (bean.getPlay_state()==3) {
                   jushowPop.show(rlOrderDetailPlayForParent);
                }
                break;
        }
    }






    //撤销
    private void chexiao(int seqid) {
        // Every request carries the app head map, the stored user's seqid and the order seqid as
        // text. The three request methods differ only in operate_type and flag.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", seqid + "");
        map.put("operate_type", "1");

        // Flag 2 is the value onSuccess and onFailure test to recognize this request. The dialog
        // is shown after post returns.
        post("http://203.0.113.11/game_inter/order/operateHpInvoiceState.do", 2, map);
        dialog.show();
    }

    //验收  //operate_type  商家验收
    private void finish_yan(int seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", seqid + "");
        // Same map as chexiao except for operate_type "4".
        map.put("operate_type", "4");

        // Answered through the flag 3 branches.
        post("http://203.0.113.11/game_inter/order/operateHpInvoiceState.do", 3, map);
        dialog.show();
    }

    //拒绝验收
    private void fail_yan(int seqid, String accept_fail_cause) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("order_id", seqid + "");
        map.put("operate_type", "5");
        // The cause key is added only for non-empty text; both null and "" leave it out.
        if (!TextUtils.isEmpty(accept_fail_cause)) {
            map.put("accept_fail_cause", accept_fail_cause);
        }

        // Answered through the flag 4 branches.
        post("http://203.0.113.11/game_inter/order/operateHpInvoiceState.do", 4, map);
        dialog.show();
    }


    /**
     * Runs on the main thread for any OrderFinishEvent posted while this screen is registered,
     * whichever order the event concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needFinish(OrderFinishEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any further events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A pay_state of 0 wins regardless of play_state. Otherwise play_state values 0 through 6 each
     * select a fixed label, and any other value returns "". For example, (1, 3) gives the case 3
     * label, and (1, 9) gives "".
     */
    private String intosend_playfor(int pay_state, int play_state) {
        String info = "";
        if (pay_state == 0) {
            info = "未支付";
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
            }
        }
        return info;
    }

}
