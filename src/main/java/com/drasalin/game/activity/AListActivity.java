/*
 * Lets the user place an order for one provider described by a serialized CaAndAccompanyBean
 * passed in the Intent. The screen asks the server whether the current user may order for free
 * (request flag 2) and then chooses between a free layout and a paid layout. The paid layout has a
 * quantity stepper and coupon selection, and it recomputes the displayed total from the quantity,
 * the unit fee and any coupon received on the EventBus. put() submits the order (request flag 1).
 * onSuccess then opens either the order list or the payment screen, carrying the server's order
 * number and the net fee.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.drasalin.game.bean.AtListBean;
import com.drasalin.game.bean.CaAndAccompanyBean;
import com.drasalin.game.bean.CouponBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.BigDecimalUtil;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.StringUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AListActivity extends BaseActivity {


    @BindView(R.id.rl_a_list_back)
    RelativeLayout rlAListBack;
    @BindView(R.id.rl_alist_parent)
    RelativeLayout rlAlistParent;
    @BindView(R.id.civ_a_list_photo)
    ImageView civAListPhoto;
    @BindView(R.id.tv_a_list_nick)
    TextView tvAListNick;
    @BindView(R.id.tv_a_list_game_name)
    TextView tvAListGameName;
    @BindView(R.id.rl_a_list_game)
    RelativeLayout rlAListGame;
    @BindView(R.id.rl_a_list_sub)
    RelativeLayout rlAListSub;
    @BindView(R.id.tv_a_list_dan)
    TextView tvAListDan;
    @BindView(R.id.rl_a_list_add)
    RelativeLayout rlAListAdd;
    @BindView(R.id.et_a_list_beizhu)
    EditText etAListBeizhu;
    @BindView(R.id.tv_a_list_content_sum)
    TextView tvAListContentSum;
    @BindView(R.id.tv_a_list_price_hour)
    TextView tvAListPriceHour;
    @BindView(R.id.tv_a_list_coupon)
    TextView tvAListCoupon;
    @BindView(R.id.rl_a_list_coupon)
    RelativeLayout rlAListCoupon;
    @BindView(R.id.tv_a_list_all_price)
    TextView tvAListAllPrice;
    @BindView(R.id.tv_a_list_put)
    TextView tvAListPut;
    @BindView(R.id.tv_a_list_game_area)
    TextView tvAListGameArea;
    @BindView(R.id.rl_a_list_game_area)
    RelativeLayout rlAListGameArea;
    @BindView(R.id.tv_a_list_game_level)
    TextView tvAListGameLevel;
    @BindView(R.id.rl_a_list_game_level)
    RelativeLayout rlAListGameLevel;
    @BindView(R.id.ll_a_list_dan_parent)
    LinearLayout ll_a_list_dan_parent;
    /**
     * Chosen from the "isCa" extra. It decides whether the provider id is sent as "yka_id" or
     * "play_id", which endpoint put() uses, and it is forwarded to the payment screen.
     */
    private boolean isCa;
    /**
     * Quantity shown in tvAListDan and sent as "play_count". The stepper keeps it between 1 and
     * 99, and it multiplies caBean.getFee() in every total.
     */
    private int dan = 1;
    private double couponUserFee = 0.0;
    /**
     * False until the free-user check answers. It stays false when that request fails or returns
     * an empty list.
     */
    private boolean isFree;

    @Override
    protected int getLayout() {
        return R.layout.activity_a_list;
    }

    /**
     * Coupon currently applied. It stays null until an event arrives. The stepper may replace it
     * with a placeholder whose id, use_fee and fee are -1, -1 and 0, which put() then leaves out
     * of the request.
     */
    private CouponBean bean;

    private LoadDialog dialog;
    private CaAndAccompanyBean caBean;

    @Override
    protected void init() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        isCa = getIntent().getBooleanExtra("isCa", false);
        caBean = (CaAndAccompanyBean) getIntent().getSerializableExtra("bean");


        dialog = new LoadDialog(mContext);
        dialog.setBackGround(R.drawable.bg_dialog_red);
        initView();
        StatusBarUtils.red(this);
        checkFreeUser(caBean.getUserid());

    }

    /**
     * Runs once with the paid defaults and again after the free check settles isFree. The free
     * branch disables the stepper and hides coupon selection, and the paid branch re-enables both.
     */
    private void initView() {
        Glide.with(mContext)
                .load(caBean.getHead_url())
                .apply(RequestOptions.errorOf(R.drawable.icon_default_square).circleCrop())
                .into(civAListPhoto);
        tvAListNick.setText(caBean.getNick_name());
        tvAListGameName.setText(caBean.getTechnology().getTech_name());
        tvAListPriceHour.setText(PriceUtil.change(caBean.getFee() + "") + "币" + "/" + caBean.getUnit());
        tvAListAllPrice.setText(PriceUtil.change(caBean.getFee() + "币"));
        // An empty region or level string hides that whole row rather than showing a blank value.
        if (!caBean.getTechRegional().getTech_regional().equals("")) {
            tvAListGameArea.setText(caBean.getTechRegional().getTech_regional());
            rlAListGameArea.setVisibility(View.VISIBLE);
        } else {
            rlAListGameArea.setVisibility(View.GONE);
        }
        if (!caBean.getTechLevel().getTech_level().equals("")) {
            rlAListGameLevel.setVisibility(View.VISIBLE);
            tvAListGameLevel.setText(caBean.getTechLevel().getTech_level());
        } else {
            rlAListGameLevel.setVisibility(View.GONE);
        }

        if (isFree) {
            //免费
            tvAListAllPrice.setText("免费");
            ll_a_list_dan_parent.setBackgroundResource(R.drawable.bg_atlist_can_not_add_sub);
            rlAListSub.setClickable(false);
            rlAListAdd.setClickable(false);
            rlAListCoupon.setVisibility(View.GONE);
        } else {
            //付费
            ll_a_list_dan_parent.setBackgroundResource(R.drawable.bg_atlist_can_add_sub);
            rlAListSub.setClickable(true);
            rlAListAdd.setClickable(true);
            rlAListCoupon.setVisibility(View.VISIBLE);
        }
        etAListBeizhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the remark's current length against the 50-character figure, for example
                // "(12/50字)".
                tvAListContentSum.setText("(" + etAListBeizhu.getText().toString().length() + "/50字)");
            }
        });
    }

    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            dialog.hide();
            Toaster.showSuccess(mContext, "提交成功");

            RootBean<AtListBean> bean = RootBean.fromJson(message, AtListBean.class);
            // An empty data list leaves the user on this screen, even though the success toast has
            // already been shown.
            if (bean.getData().size() > 0) {
                if (isFree) {
                    //免费跳去订单列表
                    Intent intent_send = new Intent(mContext, NewOrderAllActivity.class);
                    intent_send.putExtra("isReceiver", false);
                    startActivity(intent_send);
                    finish();
                } else {
                    //付费跳去支付
                    Intent intent = new Intent(mContext, PlayWithOrderPayActivity.class);
                    intent.putExtra("isCa", isCa);
                    intent.putExtra("head_url", caBean.getHead_url());
                    intent.putExtra("seqid", caBean.getUserid() + "");
                    intent.putExtra("nick_name", caBean.getNick_name());
                    intent.putExtra("out_trade_no", bean.getData().get(0).getOut_trade_no() + "");
                    intent.putExtra("detail", PriceUtil.change(bean.getData().get(0).getUnit_fee() + "") + "币" + "/" + bean.getData().get(0).getUnit() + "*" + bean.getData().get(0).getPlay_count() + "  优惠" + bean.getData().get(0).getCoupons_fee());
                    // The amount to pay is total_fee minus coupons_fee. For example, a total of 30
                    // with a coupon of 5 forwards 25.
                    intent.putExtra("fee", BigDecimalUtil.sub(bean.getData().get(0).getTotal_fee(), bean.getData().get(0).getCoupons_fee()));
                    startActivity(intent);
                    finish();
                }
            }

        } else if (flag == 2) {
            dialog.hide();
            RootBean<Integer> result = RootBean.fromJson(message, Integer.class);
            if (result.getData().size() > 0) {
                // Only a first element equal to 1 means free. Any other value keeps the paid flow.
                if (result.getData().get(0) == 1) {
                    //免费
                    isFree = true;
                } else {
                    //付费
                    isFree = false;
                }
            }
            initView();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        } else if (flag == 2) {

            isFree = false;
            dialog.hide();
            initView();
        }
    }


    /**
     * Builds the order request from the user id, the provider seqid, an optional remark and the
     * quantity taken from the TextView text. A coupon id is added only when a real coupon (id not
     * -1) is held.
     */
    private void put() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (isCa) {
            map.put("yka_id", caBean.getSeqid());
        } else {
            map.put("play_id", caBean.getSeqid());
        }
        if (!TextUtils.isEmpty(etAListBeizhu.getText().toString())) {
            map.put("order_desc", etAListBeizhu.getText().toString());
        }
        map.put("play_count", tvAListDan.getText().toString());
        if (bean != null) {
            if (bean.getCoupons_id() != -1) {
                map.put("coupons_id", bean.getCoupons_id());
            }
        }

        // Four endpoints come from the free/paid and isCa combinations. The response arrives in
        // onSuccess or onFailure with flag 1.
        String url;
        if (isFree) {
            if (isCa) {
                url = "http://203.0.113.11/game_inter/order/freeYkaOrder.do";
            } else {
                url = "http://203.0.113.11/game_inter/order/freePlayOrder.do";
            }
        } else {
            if (isCa) {
                url = "http://203.0.113.11/game_inter/order/ykaOrderThree.do";
            } else {
                url = "http://203.0.113.11/game_inter/order/playOrderThree.do";

            }
        }
        post(url, 1, map);
        dialog.show();
    }

    /**
     * Receives the chosen coupon on the main thread. An id of -1 clears the selection and shows
     * the undiscounted total. Otherwise the total is quantity × fee minus the coupon fee; for
     * example, 2 × 15 with a 5 coupon shows 25.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coupon(CouponBean bean) {
        this.bean = bean;
        if (bean != null) {
            if (bean.getCoupons_id() == -1) {
                tvAListCoupon.setText("请选择优惠券");
                tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(dan * caBean.getFee()) + "") + "币");
            } else {
                tvAListCoupon.setText(PriceUtil.change(bean.getFee() + "") + "币");
                tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(BigDecimalUtil.sub(dan * caBean.getFee(), bean.getFee())) + "") + "币");
            }

        }

    }

    @OnClick({R.id.rl_a_list_back, R.id.rl_a_list_game, R.id.rl_a_list_sub, R.id.rl_a_list_add, R.id.rl_a_list_coupon, R.id.tv_a_list_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_a_list_back:
                finish();
                break;
            case R.id.rl_a_list_sub:

                // Decrementing stops at 1. After each change the coupon's threshold is rechecked,
                // because a smaller total may no longer qualify.
                if (dan > 1) {
                    dan--;
                    tvAListDan.setText(dan + "");
                    if (bean != null) {
                        if (bean.getUse_fee() != -1) {
                            // The coupon applies only while the new total is strictly above
                            // use_fee. For example, with a fee of 10 and use_fee 25, 3 units give
                            // 30 minus the coupon, but 2 units give 20, which drops the coupon.
                            if (dan * caBean.getFee() > bean.getUse_fee()) {
                                tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(BigDecimalUtil.sub(dan * caBean.getFee(), bean.getFee())) + "") + "币");
                            } else {
                                Toaster.showNormal(mContext, "请重新选择优惠券");
                                tvAListCoupon.setText("请选择优惠券");
                                // Swaps in a placeholder instead of null, so later steps take the
                                // use_fee == -1 branch and put() omits coupons_id.
                                bean = new CouponBean();
                                bean.setUse_fee(-1);
                                bean.setFee(0.0);
                                bean.setCoupons_id(-1);
                                tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(dan * caBean.getFee()) + "") + "币");
                            }
                        } else {
                            tvAListCoupon.setText("请选择优惠券");
                            tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(dan * caBean.getFee()) + "") + "币");
                        }
                    } else {
                        tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(dan * caBean.getFee()) + "") + "币");

                    }
                }
                break;
            case R.id.rl_a_list_add:
                // Incrementing is capped at 99. The coupon check mirrors the decrement case, so a
                // raised total keeps or drops the coupon by the same use_fee rule.
                if (dan < 99) {
                    dan++;
                    tvAListDan.setText(dan + "");
                    if (bean != null) {
                        if (bean.getUse_fee() != -1) {
                            if (dan * caBean.getFee() > bean.getUse_fee()) {
                                tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(BigDecimalUtil.sub(dan * caBean.getFee(), bean.getFee())) + "") + "币");
                            } else {
                                Toaster.showNormal(mContext, "请重新选择优惠券");
                                tvAListCoupon.setText("请选择优惠券");
                                bean = new CouponBean();
                                bean.setUse_fee(-1);
                                bean.setFee(0.0);
                                bean.setCoupons_id(-1);
                                tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(dan * caBean.getFee()) + "") + "币");

                            }
                        } else {
                            tvAListCoupon.setText("请选择优惠券");
                            tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(dan * caBean.getFee()) + "") + "币");

                        }
                    } else {
                        tvAListAllPrice.setText(PriceUtil.change(StringUtil.doubleSub(dan * caBean.getFee()) + "") + "币");

                    }
                }
                break;
            case R.id.rl_a_list_coupon:

                Intent intent = new Intent(mContext, CouponActivity.class);
                intent.putExtra("isEdit", true);
                // Passes the current undiscounted total so the coupon screen can judge which
                // coupons qualify.
                intent.putExtra("price", caBean.getFee() * dan);
                startActivity(intent);
                break;
            case R.id.tv_a_list_put:
                if (caBean != null) {
                    put();
                }

                break;
        }
    }

    /**
     * Asks whether the current user may order from the provider identified by id. The answer comes
     * back with flag 2 and decides isFree.
     */
    private void checkFreeUser(int id) {

        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("serverId", id);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());

        post("http://203.0.113.11/game_inter/userSearch/checkFreeUser.do", 2, map);
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (bean != null) {
            bean = null;
        }
        if (caBean != null) {
            caBean = null;
        }
    }
}
