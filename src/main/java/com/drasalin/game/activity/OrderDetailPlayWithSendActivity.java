/*
 * Shows the detail screen of a play-with order, passed in as a serialized OrderAllBean extra, and
 * lets the user act on it according to its pay and execution state. init registers with EventBus,
 * reads the bean and builds the popups; initView then fills the text fields and picks which
 * buttons appear. onViewClicked repeats the same pay_state/exe_state tests to open a confirmation
 * popup or start another screen, and each confirm posts a request under its own numeric flag.
 * onSuccess and onFailure branch on those same flags: most successful actions message the other
 * party, post PlayWithPayEvent and close, while flag 16 chooses between reordering and a busy
 * notice.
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
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.bean.OrderFinishEvent;
import com.drasalin.game.bean.PlayWithPayEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.TechLevelBean;
import com.drasalin.game.bean.TechRegionalBean;
import com.drasalin.game.bean.TechnologyBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.service.QuickAtListService;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.SendMessageUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.TimeUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.TimeCountOrderServiceFinish;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Button labels set in initView and the branches in onViewClicked both key off the same
 * pay_state/exe_state/is_comments values, so changing what a button means in one state needs the
 * matching change in the other.
 */
public class OrderDetailPlayWithSendActivity extends BaseActivity {

    @BindView(R.id.tv_order_detail_status)
    TextView tvOrderDetailStatus;
    @BindView(R.id.tv_order_detail_num)
    TextView tvOrderDetailNum;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tv_order_detail_beizhu)
    TextView tvOrderDetailBeizhu;
    @BindView(R.id.iv_order_detail_tech_pic)
    ImageView ivOrderDetailTechPic;
    @BindView(R.id.tv_order_detail_tech_name)
    TextView tvOrderDetailTechName;
    @BindView(R.id.tv_order_detail_count)
    TextView tvOrderDetailCount;
    @BindView(R.id.tv_order_detail_unit)
    TextView tvOrderDetailUnit;
    @BindView(R.id.tv_order_detail_unit_fee)
    TextView tvOrderDetailUnitFee;
    @BindView(R.id.tv_order_detail_coupon_fee)
    TextView tvOrderDetailCouponFee;
    @BindView(R.id.tv_order_detail_old_fee)
    TextView tvOrderDetailOldFee;
    @BindView(R.id.tv_order_detail_fee)
    TextView tvOrderDetailFee;
    @BindView(R.id.tv_order_detail_nickname)
    TextView tvOrderDetailNickname;
    @BindView(R.id.tv_order_detail_techname)
    TextView tvOrderDetailTechname;
    @BindView(R.id.iv_order_detail_headphoto)
    ImageView ivOrderDetailHeadphoto;
    @BindView(R.id.ll_order_detail_user_parent)
    RelativeLayout llOrderDetailUserParent;
    @BindView(R.id.iv_order_detail_ca_send)
    ImageView ivOrderDetailCaSend;
    @BindView(R.id.tv_order_detail_ca_play_receiver_bt1)
    TextView tvOrderDetailCaPlayReceiverBt1;
    @BindView(R.id.tv_order_detail_ca_play_receiver_bt2)
    TextView tvOrderDetailCaPlayReceiverBt2;
    @BindView(R.id.tv_order_detail_ca_send_wait)
    TextView tvOrderDetailCaSendWait;
    @BindView(R.id.tv_order_detail_ca_play_receiver_kefu)
    TextView tvOrderDetailCaPlayReceiverKefu;
    @BindView(R.id.rl_order_detail_ca_play_back)
    RelativeLayout rlOrderDetailCaPlayBack;
    @BindView(R.id.ll_order_detail_ca_play_receiver_wait_parent)
    LinearLayout llOrderDetailCaPlayReceiverWaitParent;
    @BindView(R.id.rl_order_detail_ca_play_parent)
    RelativeLayout rlOrderDetailCaPlayParent;
    @BindView(R.id.ll_order_detail_ca_play_send_message)
    LinearLayout llOrderDetailCaPlaySendMessage;
    /**
     * Order shown on this screen, read once from the intent in init; every request method and
     * popup confirm takes its seqid, user ids and display fields from here.
     */
    private OrderAllBean bean;
    /**
     * Loading dialog shown right after each state-changing post and dismissed when a success flag
     * comes back.
     */
    private LoadDialog dialog;
    /**
     * Confirmation popups, built once in initPop and shown over rlOrderDetailCaPlayParent;
     * onDestroy dismisses and releases each one.
     */
    private MyPop cancelPop;
    private MyPop serviceStartPop;
    private MyPop serviceEntryPop;
    private MyPop cancelReceiveringPop;
    private MyPop servicingPop;
    /**
     * Countdown created only for exe_state 2 with time left; it writes into
     * tvOrderDetailCaSendWait and is cancelled in onDestroy so it stops touching the view after
     * the screen goes away.
     */
    private TimeCountOrderServiceFinish timeCountOrderServiceFinish;


    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail_ca_send;
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // repeated init.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        // getSerializableExtra returns null when the intent has no "bean" extra; initView is then
        // skipped and the screen stays unfilled.
        bean = (OrderAllBean) getIntent().getSerializableExtra("bean");
        // Popups are built before and regardless of bean, because their listeners only read bean
        // later, when a button is tapped.
        initPop();
        if (bean != null) {
            initView();
        }
    }

    /**
     * Fills every text field from bean, then sets the bottom action area through a nested test on
     * pay_state and exe_state.
     */
    private void initView() {
        // When both nick name and head url are empty there is no counterpart to show, so the user
        // row and the send-message button are hidden; otherwise both appear and the head photo is
        // loaded with 10-pixel rounded corners.
        if (TextUtils.isEmpty(bean.getNick_name()) && TextUtils.isEmpty(bean.getHead_url())) {
            Glide.with(mContext).load(bean.getTech_url()).apply(new RequestOptions()).into(ivOrderDetailTechPic);
            llOrderDetailUserParent.setVisibility(View.GONE);
            llOrderDetailCaPlaySendMessage.setVisibility(View.GONE);
        } else {
            llOrderDetailCaPlaySendMessage.setVisibility(View.VISIBLE);
            llOrderDetailUserParent.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getTech_url()).apply(new RequestOptions()).into(ivOrderDetailTechPic);
            Glide.with(mContext).load(bean.getHead_url()).apply(new RequestOptions().transform(new RoundedCorners(10))).into(ivOrderDetailHeadphoto);

        }
        tvOrderDetailNickname.setText(bean.getNick_name());
        // Status text comes from intosend_ca_playwith, which uses the same three fields as the
        // button logic below.
        tvOrderDetailStatus.setText(intosend_ca_playwith(bean.getPay_state(), bean.getExe_state(), bean.getIs_comments()));
        tvOrderDetailNum.setText("订单编号:" + bean.getOut_trade_no());
        tvOrderDetailTime.setText("下单时间：" + bean.getCreateTime());
        tvOrderDetailBeizhu.setText(bean.getOrder_desc());
        tvOrderDetailTechName.setText(bean.getTech_name());
        tvOrderDetailTechname.setText("游戏类型：" + bean.getTech_name());
        tvOrderDetailCount.setText("x" + bean.getPlay_count() + "");
        tvOrderDetailUnit.setText(bean.getUnit());
        // Amounts are turned into strings, passed through PriceUtil.change, and suffixed with the
        // coin unit.
        tvOrderDetailUnitFee.setText(PriceUtil.change("" + bean.getUnit_fee()) + "币");
        tvOrderDetailCouponFee.setText(PriceUtil.change("" + bean.getCoupons_fee()) + "币");
        tvOrderDetailOldFee.setText(PriceUtil.change("" + bean.getTotal_fee()) + "币");
        // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags while striking through
        // the original price.
        tvOrderDetailOldFee.getPaint().setFlags(tvOrderDetailOldFee.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // order_type 1 is shown as free, with the struck-through original total visible; any other
        // type shows the total and hides the struck copy.
        if (bean.getOrder_type() == 1) {
            tvOrderDetailFee.setText("免费");
            tvOrderDetailOldFee.setVisibility(View.VISIBLE);
        } else {
            tvOrderDetailFee.setText(PriceUtil.change("" + bean.getTotal_fee()) + "币");
            tvOrderDetailOldFee.setVisibility(View.GONE);
        }

        // Action area by exe_state when paid: 0 shows bt1 for cancel only; 1 shows bt2 for start
        // service and bt1 for cancel; 2 shows a finish countdown and bt1 for finish; 3 shows
        // customer service and, for the order's owner, rate/reorder. Any other state, or an unpaid
        // order, hides the whole area.
        if (bean.getPay_state() == 1) {
            if (bean.getExe_state() == 0) {
                tvOrderDetailCaPlayReceiverKefu.setVisibility(View.GONE);
                llOrderDetailCaPlayReceiverWaitParent.setVisibility(View.VISIBLE);
                tvOrderDetailCaSendWait.setVisibility(View.GONE);
                tvOrderDetailCaPlayReceiverBt1.setText("撤销");
                tvOrderDetailCaPlayReceiverBt2.setVisibility(View.GONE);
                tvOrderDetailCaPlayReceiverBt1.setVisibility(View.VISIBLE);
            } else if (bean.getExe_state() == 1) {
                tvOrderDetailCaPlayReceiverKefu.setVisibility(View.GONE);
                llOrderDetailCaPlayReceiverWaitParent.setVisibility(View.VISIBLE);
                tvOrderDetailCaSendWait.setVisibility(View.GONE);
                tvOrderDetailCaPlayReceiverBt2.setVisibility(View.VISIBLE);
                // The cancel button in state 1 shows only when TimeUtil.checkHasgone24h returns
                // true for the order's update time.
                if (TimeUtil.checkHasgone24h(bean.getUpdateTime())) {
                    tvOrderDetailCaPlayReceiverBt1.setVisibility(View.VISIBLE);
                } else {
                    tvOrderDetailCaPlayReceiverBt1.setVisibility(View.GONE);
                }
                tvOrderDetailCaPlayReceiverBt1.setText("撤销订单");
                tvOrderDetailCaPlayReceiverBt2.setText("服务开始");
            } else if (bean.getExe_state() == 2) {
                tvOrderDetailCaPlayReceiverKefu.setVisibility(View.GONE);
                // getOrderFinishTimeMillis gives the remaining time from updateTime; a positive
                // value drives a live countdown in the wait text, while zero or less leaves a
                // fixed message.
                long leftTime = TimeUtil.getOrderFinishTimeMillis(bean.getUpdateTime());
                if (leftTime > 0) {
                    timeCountOrderServiceFinish = new TimeCountOrderServiceFinish(tvOrderDetailCaSendWait, leftTime);
                    timeCountOrderServiceFinish.start();
                } else {
                    tvOrderDetailCaSendWait.setText("24小时后自动确认服务完成");
                }
                llOrderDetailCaPlayReceiverWaitParent.setVisibility(View.VISIBLE);
                tvOrderDetailCaSendWait.setVisibility(View.VISIBLE);
                tvOrderDetailCaPlayReceiverBt1.setText("服务完成");
                tvOrderDetailCaPlayReceiverBt2.setVisibility(View.GONE);
                tvOrderDetailCaPlayReceiverBt1.setVisibility(View.VISIBLE);
            } else if (bean.getExe_state() == 3) {
                tvOrderDetailCaPlayReceiverKefu.setVisibility(View.VISIBLE);
                // The logged-in user's seqid string is compared with the order's userid turned
                // into a string, so userid 42 matches "42"; only the order's creator gets the rate
                // and reorder buttons.
                if (DaoManager.getInstance().getUserBean().getSeqid().equals(bean.getUserid() + "")) {
                    // Not yet rated: bt1 is rate and bt2 is reorder. Already rated: bt1 alone is
                    // reorder, which onViewClicked handles through getUserOrderStatus.
                    if (bean.getIs_comments() == 0) {
                        llOrderDetailCaPlayReceiverWaitParent.setVisibility(View.VISIBLE);
                        tvOrderDetailCaSendWait.setVisibility(View.GONE);
                        tvOrderDetailCaPlayReceiverBt2.setVisibility(View.VISIBLE);
                        tvOrderDetailCaPlayReceiverBt1.setVisibility(View.VISIBLE);
                        tvOrderDetailCaPlayReceiverBt1.setText("评价");
                        tvOrderDetailCaPlayReceiverBt2.setText("再来一单");
                    } else {
                        llOrderDetailCaPlayReceiverWaitParent.setVisibility(View.VISIBLE);
                        tvOrderDetailCaSendWait.setVisibility(View.GONE);
                        tvOrderDetailCaPlayReceiverBt1.setText("再来一单");
                        tvOrderDetailCaPlayReceiverBt2.setVisibility(View.GONE);
                        tvOrderDetailCaPlayReceiverBt1.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Anyone other than the creator sees only the customer-service entry in the
                    // finished state.
                    llOrderDetailCaPlayReceiverWaitParent.setVisibility(View.GONE);
                    tvOrderDetailCaSendWait.setVisibility(View.GONE);
                }
            } else {
                tvOrderDetailCaPlayReceiverKefu.setVisibility(View.GONE);
                llOrderDetailCaPlayReceiverWaitParent.setVisibility(View.GONE);
                tvOrderDetailCaSendWait.setVisibility(View.GONE);
            }
        } else {
            tvOrderDetailCaPlayReceiverKefu.setVisibility(View.GONE);
            llOrderDetailCaPlayReceiverWaitParent.setVisibility(View.GONE);
            tvOrderDetailCaSendWait.setVisibility(View.GONE);
        }
    }


    /**
     * Builds five popups; each confirm button calls one request method with bean.getSeqid() and
     * then dismisses its popup, so the request goes out before the popup closes.
     */
    private void initPop() {
        cancelPop = new MyPop.Builder(mContext)
                .setIsMatchParent(true)
                .setContentLayout(R.layout.pop_cancel)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        TextView tv_pop_cancel_cancel = (TextView) view.findViewById(R.id.tv_pop_cancel_cancel);
                        TextView tv_pop_cancel_entry = (TextView) view.findViewById(R.id.tv_pop_cancel_entry);
                        tv_pop_cancel_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelPop.dismiss();
                            }
                        });
                        tv_pop_cancel_entry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm here revokes a not-yet-accepted order through chexiao,
                                // whose reply arrives as flag 2.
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
        serviceStartPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("服务将开始进行，是否确认？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("取消");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("确认");
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                serviceStartPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm here starts service through service_entry, answered
                                // under flag 3.
                                service_entry(bean.getSeqid());
                                serviceStartPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        serviceEntryPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("确认完成后\n订单钱款将直接支付给对方");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("取消");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("确认");
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                serviceEntryPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm here marks service finished through service_finish,
                                // answered under flag 4.
                                service_finish(bean.getSeqid());
                                serviceEntryPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        cancelReceiveringPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order)
                .setClickOtherClose(true)
                .setIsShowAnimation(false)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("订单撤销后无法将无法与大神玩啦，\n确定撤销订单？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("狠心撤销");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("再考虑下");
                        // In this popup the labels are arranged so the entry view only closes the
                        // popup and keeps the order.
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelReceiveringPop.dismiss();
                            }
                        });
                        // The cancel view is the one that revokes the accepted order, through
                        // operatePlayOrder_chexiao under flag 14.
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                operatePlayOrder_chexiao(bean.getSeqid());
                                cancelReceiveringPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
        // Information-only popup with no request behind it; onSuccess shows it when the flag 16
        // status check reports a non-zero status.
        servicingPop = new MyPop.Builder(mContext)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_jineng_serving)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        view.findViewById(R.id.tv_pop_jineng_serving_see).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                servicingPop.dismiss();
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
     * Posts operate_type "4" for this order to the play-order operation endpoint under flag 14.
     * Unlike chexiao and its siblings, it does not show the loading dialog.
     */
    private void operatePlayOrder_chexiao( int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "4");
        post("http://203.0.113.1/game_inter/order/operatePlayOrder.do", 14, map);
    }

    /**
     * Dispatches on the flag each request was posted with: 2 for revoke before acceptance, 3, 4,
     * 9, 12 and 14 for the other order actions, and 16 for the counterpart's status check.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 2) {
            dialog.dismiss();
            // Only when this order's trade number equals the one saved under "out_trade_no" are
            // the saved keys and the background service touched.
            if (bean.getOut_trade_no().equals(PreferencesUtils.getSharePreStr(mContext, "out_trade_no"))) {
                String time = PreferencesUtils.getSharePreStr(mContext, "time");
                if (!TextUtils.isEmpty(time)) {
                    // Stored time is parsed as epoch milliseconds; for example, a time saved
                    // 100000 ms ago gives 480000 - 100000 = 380000, which is positive, so both
                    // keys are cleared and QuickAtListService is stopped. After 480000 ms the
                    // value goes negative and nothing is cleared.
                    long leftTime = 480000L - (System.currentTimeMillis() - Long.parseLong(time));
                    if (leftTime > 0) {
                        PreferencesUtils.putSharePre(mContext, "out_trade_no", "");
                        PreferencesUtils.putSharePre(mContext, "time", "");
                        QuickAtListService.stop(mContext);
                    }

                }
            }
            Toaster.showSuccess(mContext, "成功");
            finish();
        } else if (flag == 3 || flag == 4 || flag == 9 || flag == 12 || flag == 14) {
            dialog.dismiss();
            Toaster.showSuccess(mContext, "成功");
            SendMessageUtil.sendStringMessage(mContext, bean.getNick_name(), bean.getOut_trade_no(), bean.getPlay_userid() + "", "2");
            EventBus.getDefault().post(new PlayWithPayEvent(""));
            finish();
        } else if (flag == 16) {
            // The reply is parsed as a RootBean of Integer; a null data list ends the branch
            // without any feedback.
            RootBean<Integer> rootbean = RootBean.fromJson(message, Integer.class);
            if (rootbean.getData() != null) {
                // The first element is the counterpart's status: 0 opens a new order, and any
                // other value shows servicingPop.
                int order_status = rootbean.getData().get(0);
                if (order_status == 0) {
                    CaAndAccompanyBean bean1 = new CaAndAccompanyBean();
                    // Builds the target for AListActivity from this order: play_userid becomes
                    // userid, play_id becomes seqid, and level, region and technology are wrapped
                    // in their own beans.
                    int seqid = bean.getPlay_userid();
                    bean1.setUserid(seqid);
                    bean1.setFee(bean.getUnit_fee());
                    bean1.setAge(bean.getAge());
                    bean1.setGender(bean.getGender());
                    bean1.setHead_url(bean.getHead_url());
                    bean1.setNick_name(bean.getNick_name());
                    bean1.setUnit(bean.getUnit());
                    bean1.setTech_name(bean.getTech_name());
                    bean1.setSeqid(bean.getPlay_id());
                    TechLevelBean techLevelBean = new TechLevelBean();
                    techLevelBean.setTech_level(bean.getTech_level());
                    bean1.setTechLevel(techLevelBean);
                    TechRegionalBean techRegionalBean = new TechRegionalBean();
                    techRegionalBean.setTech_regional(bean.getTech_regional());
                    bean1.setTechRegional(techRegionalBean);
                    TechnologyBean technologyBean = new TechnologyBean();
                    technologyBean.setTech_name(bean.getTech_name());
                    bean1.setTechnology(technologyBean);
                    Intent intent = new Intent(mContext, AListActivity.class);
                    // isCa false is passed along with the rebuilt bean.
                    intent.putExtra("isCa", false);
                    intent.putExtra("bean", bean1);
                    startActivity(intent);
                } else {
                    servicingPop.show(rlOrderDetailCaPlayParent);
                }
            }
        }
    }

    /**
     * Only the action flags show the error text; flag 16 has no branch here, so a failed status
     * check shows nothing.
     */
    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 2 || flag == 3 || flag == 4 || flag == 9 || flag == 12 || flag == 14) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    /**
     * Maps the three state fields to the status label. pay_state 0 wins over everything; otherwise
     * exe_state 0 to 6 each has a label, and 3 is split on is_commented. For example, pay 1, exe
     * 3, commented 0 gives the finished-awaiting-review label. An exe_state outside 0 to 6 returns
     * an empty string.
     */
    private String intosend_ca_playwith(int pay_state, int exe_state, int is_commented) {
        String info = "";
        if (pay_state == 0) {
            info = "未支付";
        } else {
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
                    if (is_commented == 0) {
                        info = "服务完成-待评论";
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
     * chexiao, service_entry and service_finish build the same request map and differ only in
     * operate_type (1, 2, 3) and reply flag (2, 3, 4). Each shows the loading dialog right after
     * posting.
     */
    private void chexiao(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "1");
        post("http://203.0.113.1/game_inter/order/operatePlayInvoiceState.do", 2, map);
        dialog.show();

    }

    private void service_entry(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "2");
        post("http://203.0.113.1/game_inter/order/operatePlayInvoiceState.do", 3, map);
        dialog.show();
    }

    private void service_finish(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "3");
        post("http://203.0.113.1/game_inter/order/operatePlayInvoiceState.do", 4, map);
        dialog.show();
    }

    //申请退款
    private void shen_back_send(int order_id) {
        // Same body as the three methods above, with operate_type "4" and reply flag 9.
        // operatePlayOrder_chexiao also sends "4", but to a different endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        map.put("operate_type", "4");
        post("http://203.0.113.1/game_inter/order/operatePlayInvoiceState.do", 9, map);
        dialog.show();

    }

    /**
     * Sends no operate_type and uses its own endpoint, replying under flag 12, which onSuccess
     * handles like the other action flags.
     */
    private void cancelPlayPay(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        post("http://203.0.113.1/game_inter/order/cancelPlayOrderState.do", 12, map);
        dialog.show();
    }

    /**
     * Asks for the status of the user given as seqid. Callers pass the counterpart's play_userid,
     * not the logged-in user, and the flag 16 reply decides whether reordering proceeds.
     */
    private void getUserOrderStatus(String seqid) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", seqid);
        post("http://203.0.113.1/game_inter/user/getUserOrderStatus.do", 16, map);
    }

    /**
     * Routes each bound view; the action buttons re-check bean's state, so a button's meaning
     * always follows the branch initView used when labelling it.
     */
    @OnClick({R.id.rl_order_detail_ca_play_back, R.id.ll_order_detail_ca_play_send_message, R.id.tv_order_detail_ca_play_receiver_bt2, R.id.tv_order_detail_ca_play_receiver_bt1, R.id.tv_order_detail_ca_play_receiver_kefu, R.id.ll_order_detail_user_parent})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_order_detail_ca_play_back:
                finish();
                break;
            case R.id.ll_order_detail_ca_play_send_message:
                // Opens a chat with the counterpart by play_userid, using their head url and nick
                // name for the chat header.
                XmppUtil.startChat(mContext,bean.getPlay_userid()+"",bean.getHead_url(),bean.getNick_name());
                break;
            case R.id.tv_order_detail_ca_play_receiver_bt2:
                // bt2 only appears in states 1 (start service) and 3 (reorder), so these are the
                // only two branches.
                if (bean.getExe_state() == 1) {
                    serviceStartPop.show(rlOrderDetailCaPlayParent);
                } else if (bean.getExe_state() == 3) {
                    String seqid = bean.getPlay_userid() + "";
                    getUserOrderStatus(seqid);
                }
                break;
            case R.id.tv_order_detail_ca_play_receiver_bt1:
                // An unpaid order never shows bt1, and tapping is ignored in that case.
                if (bean.getPay_state() == 1) {
                    if (bean.getExe_state() == 0) {
                        cancelPop.show(rlOrderDetailCaPlayParent);
                    } else if (bean.getExe_state() == 1) {
                        cancelReceiveringPop.show(rlOrderDetailCaPlayParent);
                    } else if (bean.getExe_state() == 2) {
                        serviceEntryPop.show(rlOrderDetailCaPlayParent);
                    } else if (bean.getExe_state() == 3) {
                        if (bean.getIs_comments() == 0) {
                            // Opens the rating screen with type 2; play_id goes under "teach_id"
                            // and the technology id under "tech_id".
                            intent = new Intent(mContext, GoCommentActivity.class);
                            intent.putExtra("teach_id", bean.getPlay_id());
                            intent.putExtra("tech_id", bean.getTech_id());
                            intent.putExtra("head_url", bean.getHead_url());
                            intent.putExtra("nick_name", bean.getNick_name());
                            intent.putExtra("age", bean.getAge());
                            intent.putExtra("gender", bean.getGender());
                            intent.putExtra("out_trade_no", bean.getOut_trade_no());
                            intent.putExtra("user_id", bean.getPlay_userid());
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        } else {
                            // Already rated, so bt1 is the reorder button and triggers the same
                            // status check as bt2.
                            getUserOrderStatus(bean.getPlay_userid() + "");
                        }
                    }
                }
                break;
            case R.id.tv_order_detail_ca_play_receiver_kefu:
                startActivity(new Intent(mContext, CustomServcieActivity.class));
                break;
            case R.id.ll_order_detail_user_parent:
                intent = new Intent(mContext, PersonalHomepageActivity.class);
                // Opens the counterpart's homepage by play_userid, the same id used for chat and
                // reorder.
                intent.putExtra("seqid", bean.getPlay_userid());
                startActivity(intent);
                break;
        }
    }

    /**
     * Any OrderFinishEvent posted anywhere closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needFinish(OrderFinishEvent event) {
        finish();
    }

    /**
     * Each popup is dismissed only when showing and then released, and the countdown is cancelled,
     * so none of them outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (cancelPop != null) {
            if (cancelPop.isShowing()) {
                cancelPop.dismiss();
            }
            cancelPop.release();
            cancelPop = null;
        }
        if (serviceStartPop != null) {
            if (serviceStartPop.isShowing()) {
                serviceStartPop.dismiss();
            }
            serviceStartPop.release();
            serviceStartPop = null;
        }
        if (serviceEntryPop != null) {
            if (serviceEntryPop.isShowing()) {
                serviceEntryPop.dismiss();
            }
            serviceEntryPop.release();
            serviceEntryPop = null;
        }
        if (cancelReceiveringPop != null) {
            if (cancelReceiveringPop.isShowing()) {
                cancelReceiveringPop.dismiss();
            }
            cancelReceiveringPop.release();
            cancelReceiveringPop = null;
        }
        if (servicingPop != null) {
            if (servicingPop.isShowing()) {
                servicingPop.dismiss();
            }
            servicingPop.release();
            servicingPop = null;
        }
        if (timeCountOrderServiceFinish != null) {
            timeCountOrderServiceFinish.cancel();
            timeCountOrderServiceFinish = null;
        }
        // PlayWithPayEvent is posted on every destroy; on the success path one was already posted
        // in onSuccess, so subscribers receive it twice.
        EventBus.getDefault().post(new PlayWithPayEvent(""));
        // Unregistering before super.onDestroy stops needFinish from being delivered to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
