/*
 * Shows a pending-payment order passed in as a serialized OrderAllBean and lets either side act on
 * it. init reads the bean and the isCa/isReceiver flags from the Intent, fills the views, builds
 * two popups, then picks the visible actions from the order state and side: the receiver can edit
 * the price, while the orderer can cancel or go to payment, with a countdown for non-free orders.
 * Cancel and price-edit requests go through the base post call with tags 11, 12 and 13, and
 * onSuccess/onFailure match those tags to close the shared LoadDialog. onDestroy stops the
 * countdown, releases the popups and posts a PlayWithPayEvent.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.drasalin.game.bean.PlayWithPayEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.BigDecimalUtil;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.TimeUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.XmppUtil;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.drasalin.game.view.TimeCountOrderPayDetail;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CaOrPlayWithGoPayOrderDetailActivity extends BaseActivity {
    @BindView(R.id.rl_play_with_order_detail_back)
    RelativeLayout rlPlayWithOrderDetailBack;
    @BindView(R.id.rl_play_with_order_detail_parent)
    RelativeLayout rlPlayWithOrderDetailParent;
    @BindView(R.id.tv_play_with_order_detail_more)
    TextView tvPlayWithOrderDetailMore;
    @BindView(R.id.tv_order_detail_num)
    TextView tvOrderDetailNum;
    @BindView(R.id.tv_order_detail_status)
    TextView tvOrderDetailStatus;
    @BindView(R.id.ll_order_detail_user_parent)
    RelativeLayout llOrderDetailUserParent;
    @BindView(R.id.iv_order_detail_headphoto)
    ImageView ivOrderDetailHeadphoto;
    @BindView(R.id.tv_order_detail_nickname)
    TextView tvOrderDetailNickname;
    @BindView(R.id.rl_play_with_order_detail_more)
    RelativeLayout rlPlayWithOrderDetailMore;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tv_order_detail_tech_name)
    TextView tvOrderDetailTechName;
    @BindView(R.id.iv_order_detail_tech_pic)
    ImageView ivOrderDetailTechPic;
    @BindView(R.id.tv_order_detail_techname)
    TextView tvOrderDetailTechname;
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
    @BindView(R.id.tv_order_detail_beizhu)
    TextView tvOrderDetailBeizhu;
    @BindView(R.id.ll_play_with_order_detail_send_message)
    LinearLayout llPlayWithOrderDetailSendMessage;
    @BindView(R.id.ll_play_with_order_detail_pay)
    LinearLayout llPlayWithOrderDetailPay;
    @BindView(R.id.tv_play_with_order_detail_clock_time)
    TextView tvPlayWithOrderDetailClockTime;
    /**
     * Order on display, read once in init and dereferenced without null checks everywhere, so the
     * launching Intent must carry it under "bean"; cleared in onDestroy.
     */
    private OrderAllBean bean;
    private boolean isCa, isReceiver;//  是否是卡密下单，是否是接单方

    @Override
    protected int getLayout() {
        return R.layout.activity_play_with_order_detail;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(CaOrPlayWithGoPayOrderDetailActivity.this);
        // The cast assumes the extra is an OrderAllBean; if the extra is missing, bean stays null
        // and initView below fails on its first getter.
        bean = (OrderAllBean) getIntent().getSerializableExtra("bean");
        isCa = getIntent().getBooleanExtra("isCa", false);
        isReceiver = getIntent().getBooleanExtra("isReceiver", false);
        // initView and initPop run before the state branch, and initPop builds the popups that the
        // top-right action later shows.
        initView();

        initPop();

        // Default status text, overwritten with the cancelled text in the else branch.
        tvOrderDetailStatus.setText("" + "待支付");
        // The order counts as pending only when both execution states are 0; any other pair is
        // shown as cancelled, with both action areas hidden.
        if (bean.getExe_state() == 0 && bean.getReverse_exe_state() == 0) {//0 待支付
            if (isReceiver) {//如果是接单界面
                // On the receiver side the top-right action becomes price editing and the pay bar
                // is hidden, so no countdown is started.
                rlPlayWithOrderDetailMore.setVisibility(View.VISIBLE);
                llPlayWithOrderDetailPay.setVisibility(View.GONE);
                tvPlayWithOrderDetailMore.setText("修改价格");
            } else {//如果是下单界面
                tvPlayWithOrderDetailMore.setText("撤销");
                rlPlayWithOrderDetailMore.setVisibility(View.VISIBLE);
                llPlayWithOrderDetailPay.setVisibility(View.VISIBLE);
                // The countdown starts only for orders whose order_type is not 1 (initView shows
                // type 1 as free) and only when the create time converts to a positive millisecond
                // value; otherwise the clock text keeps its layout value.
                long create_time = (TimeUtil.getTimeMillis(bean.getCreateTime()));
                if (bean.getOrder_type() != 1) {
                    if (create_time > 0) {
                        timeCountOrderPay = new TimeCountOrderPayDetail(tvPlayWithOrderDetailClockTime, create_time);
                        timeCountOrderPay.start();
                    }
                }
            }
        } else {
            tvOrderDetailStatus.setText("已取消");
            rlPlayWithOrderDetailMore.setVisibility(View.GONE);
            llPlayWithOrderDetailPay.setVisibility(View.GONE);

        }
        // Created after the views, but before any request can be sent, because requests are only
        // sent from popup clicks; every request method shows it and the callbacks close it.
        dialog = new LoadDialog(this);

    }

    /**
     * Builds both popups once. Their click handlers read bean and isCa at click time, so both must
     * stay set while a popup can be shown. In the cancel popup, the cancel button picks the
     * endpoint from isCa, and the entry button only closes it.
     */
    private void initPop() {
        cancelPayPop = new MyPop.Builder(mContext).setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order).setClickOtherClose(true).setIsShowAnimation(false)
                .setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ((TextView) view.findViewById(R.id.tv_pop_order_content)).setText("支付完就可以和大神一起玩啦，\n确定撤销订单？");
                        ((TextView) view.findViewById(R.id.tv_pop_order_cancel)).setText("狠心撤销");
                        ((TextView) view.findViewById(R.id.tv_pop_order_entry)).setText("再考虑下");
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelPayPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isCa) {
                                    cancelYkPay(bean.getSeqid());
                                } else {
                                    cancelPlayPay(bean.getSeqid());
                                }
                                cancelPayPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {
                    }
                }).build();

        editPricePop = new MyPop.Builder(mContext).setAnimationStyle(R.style.AppPopAlphaAnim)
                .setContentLayout(R.layout.pop_order_edit_price).setClickOtherClose(true).setIsShowAnimation(false)
                .setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        EditText edit_pop_order_content = ((EditText) view.findViewById(R.id.edit_pop_order_content));
                        view.findViewById(R.id.tv_pop_order_entry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only emptiness is checked here; the typed text, for example
                                // "12.5", is sent unchanged as the new price.
                                if (!TextUtils.isEmpty(edit_pop_order_content.getText().toString())) {

//                                    修改价格
                                    updateOrderPrice(bean.getSeqid(), edit_pop_order_content.getText().toString());
                                    editPricePop.dismiss();
                                } else {
                                    Toaster.showNormal(mContext, "请先输入价格");
                                }
                            }
                        });
                        view.findViewById(R.id.tv_pop_order_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                editPricePop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {
                    }
                }).build();
    }

    /**
     * Fills every view from bean. When both the nickname and the head URL are empty, the user row
     * and the send-message bar are hidden; the tech image is loaded in both branches.
     */
    private void initView() {
        if (TextUtils.isEmpty(bean.getNick_name()) && TextUtils.isEmpty(bean.getHead_url())) {//没有用户信息时隐藏用户栏和发消息
            Glide.with(mContext).load(bean.getTech_url()).into(ivOrderDetailTechPic);
            llOrderDetailUserParent.setVisibility(View.GONE);
            llPlayWithOrderDetailSendMessage.setVisibility(View.GONE);
        } else {
            llPlayWithOrderDetailSendMessage.setVisibility(View.VISIBLE);
            llOrderDetailUserParent.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getTech_url()).into(ivOrderDetailTechPic);
            // The avatar is loaded through Glide with a RoundedCorners transform of radius 10.
            Glide.with(mContext).load(bean.getHead_url()).apply(new RequestOptions().transform(new RoundedCorners(10)))
                    .into(ivOrderDetailHeadphoto);

        }
        tvOrderDetailNickname.setText(bean.getNick_name());
        tvOrderDetailNum.setText("订单编号:" + bean.getOut_trade_no());
        tvOrderDetailTime.setText("下单时间：" + bean.getCreateTime());
        tvOrderDetailBeizhu.setText(bean.getOrder_desc());
        tvOrderDetailTechName.setText(bean.getTech_name());
        tvOrderDetailTechname.setText("游戏类型：" + bean.getTech_name());
        tvOrderDetailCount.setText("x" + bean.getPlay_count());
        tvOrderDetailUnit.setText(bean.getUnit());
        // Each amount is turned into a string, passed through PriceUtil.change and given the "币"
        // suffix.
        tvOrderDetailUnitFee.setText(PriceUtil.change("" + bean.getUnit_fee()) + "币");
        tvOrderDetailCouponFee.setText(PriceUtil.change("" + bean.getCoupons_fee()) + "币");
        tvOrderDetailOldFee.setText(PriceUtil.change("" + bean.getTotal_fee()) + "币");
        // OR-ing keeps the paint's existing flags and adds strike-through, so the original total
        // is drawn crossed out.
        tvOrderDetailOldFee.getPaint().setFlags(tvOrderDetailOldFee.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // For order_type 1 the price reads "免费" and the struck-through total is shown beside it.
        // For any other type the price shows total_fee, not reduced by coupons_fee, and the struck
        // copy is hidden.
        if (bean.getOrder_type() == 1) {
            tvOrderDetailFee.setText("免费");
            tvOrderDetailOldFee.setVisibility(View.VISIBLE);
        } else {
            tvOrderDetailFee.setText(PriceUtil.change("" + bean.getTotal_fee()) + "币");
            tvOrderDetailOldFee.setVisibility(View.GONE);
        }
    }

    /**
     * Single progress dialog shared by all three requests. It is shown right after each post,
     * closed in the callbacks, and nulled in onDestroy.
     */
    private LoadDialog dialog;

    /**
     * flag is the tag passed to post: 11 is the card-key cancel, 12 the play cancel and 13 the
     * price update. Each of these closes the dialog, shows a toast and finishes the screen; any
     * other tag is ignored.
     */
    @Override
    protected void onSuccess(int flag, String msg) {
        if (flag == 11) {
            dialog.dismiss();
            Toaster.showSuccess(mContext, "撤销成功");
            finish();
        } else if (flag == 12) {
            dialog.dismiss();
            Toaster.showSuccess(mContext, "撤销成功");
            finish();
        } else if (flag == 13) {
            dialog.dismiss();
            Toaster.showSuccess(mContext, "修改成功");
            finish();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // On failure the screen stays open, the dialog is hidden, and the server's error text is
        // shown as given.
        if (flag == 11 || flag == 12 || flag == 13) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }


    /**
     * Card-key cancel request: the body holds the app head map, the logged-in user's seqid and the
     * order id as a string, and the reply comes back with tag 11.
     */
    private void cancelYkPay(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        post("http://203.0.113.11/game_inter/order/cancelYkaOrderState.do", 11, map);
        dialog.show();
    }

    /**
     * Same body as cancelYkPay, sent to the play-order cancel endpoint with tag 12.
     */
    private void cancelPlayPay(int order_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("order_id", "" + order_id);
        post("http://203.0.113.11/game_inter/order/cancelPlayOrderState.do", 12, map);
        dialog.show();
    }

    /**
     * Unlike the cancel calls, the order id goes under "seqid", and "type" is "1" for card-key
     * orders and "0" otherwise; the reply comes back with tag 13.
     */
    private void updateOrderPrice(int order_id, String price) {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("seqid", "" + order_id);
        map.put("type", isCa ? "1" : "0");
        map.put("price", price);
        post("http://203.0.113.11/game_inter/order/updateOrderPrice.do", 13, map);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A PlayWithPayEvent with an empty string is posted on every destroy, whether or not any
        // request was made or succeeded.
        EventBus.getDefault().post(new PlayWithPayEvent(""));
        // Stops the countdown that was handed the clock TextView before this activity goes away.
        if (timeCountOrderPay != null) {
            timeCountOrderPay.cancel();
            timeCountOrderPay = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // Each popup is dismissed if it is showing, then released and dropped.
        if (cancelPayPop != null) {
            if (cancelPayPop.isShowing()) {
                cancelPayPop.dismiss();
            }
            cancelPayPop.release();
            cancelPayPop = null;
        }
        if (editPricePop != null) {
            if (editPricePop.isShowing()) {
                editPricePop.dismiss();
            }
            editPricePop.release();
            editPricePop = null;
        }
        if (bean != null) {
            bean = null;
        }
    }

    /**
     * Set only for the orderer on a pending order whose order_type is not 1 and whose create time
     * is positive; null in every other case.
     */
    private TimeCountOrderPayDetail timeCountOrderPay;

    private MyPop cancelPayPop;
    private MyPop editPricePop;

    /**
     * One handler for the five bound views: back, chat, the top-right action, pay, and the user
     * row.
     */
    @OnClick({R.id.rl_play_with_order_detail_back, R.id.ll_play_with_order_detail_send_message, R.id.rl_play_with_order_detail_more, R.id.ll_play_with_order_detail_pay, R.id.ll_order_detail_user_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_play_with_order_detail_back:
                finish();
                break;
            case R.id.ll_play_with_order_detail_send_message:
                // The chat partner is the ordering user on the receiver side, otherwise the
                // card-key user or the play user. isReceiver is checked first, so it wins when
                // both flags are true.
                int friendId;
                if (isReceiver) {//接单
                    friendId = bean.getUserid();
                } else if (isCa) {//卡密下单
                    friendId = bean.getYka_userid();
                } else {
                    friendId = bean.getPlay_userid();
                }
                XmppUtil.startChat(mContext, "" + friendId, bean.getHead_url(), bean.getNick_name());

                break;
            case R.id.rl_play_with_order_detail_more:
                // The same button opens the price editor for the receiver and the cancel
                // confirmation for the orderer, matching the label set in init.
                if (isReceiver) {//如果是接单界面
                    editPricePop.show(rlPlayWithOrderDetailParent);
                } else {
                    cancelPayPop.show(rlPlayWithOrderDetailParent);
                }

                break;
            case R.id.ll_play_with_order_detail_pay:
                // The payment screen gets the counterpart id as a string, while the profile intent
                // below passes the raw value. The head image and name fall back to the tech's
                // values when the user's fields are empty.
                Intent intent = new Intent(mContext, PlayWithOrderPayActivity.class);
                intent.putExtra("isCa", isCa);
                intent.putExtra("seqid", isCa ? ("" + bean.getYka_userid()) : (bean.getPlay_userid() + ""));
                if (TextUtils.isEmpty(bean.getHead_url())) {
                    intent.putExtra("head_url", bean.getTech_url());
                } else {
                    intent.putExtra("head_url", bean.getHead_url());
                }
                if (TextUtils.isEmpty(bean.getNick_name())) {
                    intent.putExtra("nick_name", bean.getTech_name());
                } else {
                    intent.putExtra("nick_name", bean.getNick_name());
                }
                intent.putExtra("out_trade_no", bean.getOut_trade_no() + "");
                // detail is built as "<changed unit fee>币/<unit>*<count>"; for example, unit "h"
                // and count 3 end in "/h*3". fee is BigDecimalUtil.sub applied to total_fee and
                // coupons_fee.
                intent.putExtra("detail", PriceUtil.change(bean.getUnit_fee() + "") + "币" + "/" + bean.getUnit() + "*" + bean.getPlay_count());
                intent.putExtra("fee", BigDecimalUtil.sub(bean.getTotal_fee(), bean.getCoupons_fee()));
                startActivity(intent);
                // This detail screen closes once the payment screen starts, so going back from
                // payment skips it.
                finish();
                break;
            case R.id.ll_order_detail_user_parent:
                // The profile target follows the same side rule as chat: receiver, then card-key,
                // then play user.
                Intent intents = new Intent(mContext, PersonalHomepageActivity.class);
                if (isReceiver) {//接单
                    intents.putExtra("seqid", bean.getUserid());
                } else if (isCa) {//卡密下单
                    intents.putExtra("seqid", bean.getYka_userid());
                } else {
                    intents.putExtra("seqid", bean.getPlay_userid());
                }
                startActivity(intents);
                break;
        }
    }
}
