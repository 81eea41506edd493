/*
 * Shows a summary of a play-for-hire order built from Intent extras, lets the user swap in a
 * coupon, and publishes the order to the server when pay is tapped. init reads every extra into
 * fields, and initView then copies them into the bound views. A coupon picked in CouponActivity
 * arrives through EventBus in coupon(), which updates the shared bean and coupon_fee fields.
 * practicePublish sends those fields with request flag 2. onSuccess then opens
 * PlayForOrderPayActivity with fee minus coupon_fee and closes this screen. EventBus registration
 * in init must stay paired with the unregister in onDestroy.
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
import com.drasalin.game.bean.CouponBean;
import com.drasalin.game.bean.OrderAllBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.StringUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayForNeedEntryActivity extends BaseActivity {

    @BindView(R.id.rl_play_for_need_entry_back)
    RelativeLayout rlPlayForNeedEntryBack;
    @BindView(R.id.rl_play_for_need_entry_parent)
    RelativeLayout rlPlayForNeedEntryParent;
    @BindView(R.id.tv_play_for_need_entry_gamename)
    TextView tvPlayForNeedEntryGamename;
    @BindView(R.id.tv_play_for_need_entry_fuqu)
    TextView tvPlayForNeedEntryFuqu;
    @BindView(R.id.tv_play_for_need_entry_order_desc)
    TextView tvPlayForNeedEntryOrderDesc;
    @BindView(R.id.tv_play_for_need_entry_game_account)
    TextView tvPlayForNeedEntryGameAccount;
    @BindView(R.id.tv_play_for_need_entry_game_pwd)
    TextView tvPlayForNeedEntryGamePwd;
    @BindView(R.id.tv_play_for_need_entry_game_time)
    TextView tvPlayForNeedEntryGameTime;
    @BindView(R.id.tv_play_for_need_entry_baojin)
    TextView tvPlayForNeedEntryBaojin;
    @BindView(R.id.tv_play_for_need_entry_order_fee)
    TextView tvPlayForNeedEntryOrderFee;
    @BindView(R.id.tv_play_for_need_entry_coupon)
    TextView tvPlayForNeedEntryCoupon;
    @BindView(R.id.rl_play_for_need_entry_coupon_parent)
    RelativeLayout rlPlayForNeedEntryCouponParent;
    @BindView(R.id.tv_play_for_need_entry_bei_desc)
    TextView tvPlayForNeedEntryBeiDesc;
    @BindView(R.id.tv_play_for_need_entry_fee)
    TextView tvPlayForNeedEntryFee;
    @BindView(R.id.tv_play_for_need_entry_pay)
    TextView tvPlayForNeedEntryPay;
    @BindView(R.id.civ_play_for_need_entry_game_photo)
    CircleImageView civPlayForNeedEntryGamePhoto;
    @BindView(R.id.tv_play_for_need_enry_game_name)
    TextView tvPlayForNeedEnryGameName;
    private String play_desc;
    private String details;
    /**
     * ensure_fee and fee default to 0 when the caller omits the extra.
     */
    private double ensure_fee;
    private double fee;
    /**
     * The four seqids use -1 to mean "not supplied", and practicePublish leaves any -1 id out of
     * the request map.
     */
    private int twoSeqid = -1;
    private int threeSeqid = -1;
    private int oneSeqid = -1;
    private int gameSeqid = -1;
    private String yx_account;
    private String yx_pwd;
    private String require_time;
    private String game_logo;
    private String game_name;
    private String game_qu;
    private LoadDialog dialog;
    /**
     * Stays 0 until a coupon event arrives, so the payable amount equals fee by default.
     */
    private double coupon_fee = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_play_for_need_entry;
    }

    @Override
    protected void init() {
        StatusBarUtil.setTransparentForImageView(mContext, rlPlayForNeedEntryParent);
        dialog = new LoadDialog(mContext);
        // Registered before the coupon screen can be opened, so coupon() can receive the
        // CouponBean posted from there.
        EventBus.getDefault().register(this);
        fee = getIntent().getDoubleExtra("fee", 0);

        twoSeqid = getIntent().getIntExtra("twoSeqid", -1);
        threeSeqid = getIntent().getIntExtra("threeSeqid", -1);
        oneSeqid = getIntent().getIntExtra("oneSeqid", -1);
        gameSeqid = getIntent().getIntExtra("gameSeqid", -1);

        ensure_fee = getIntent().getDoubleExtra("ensure_fee", 0);
        play_desc = getIntent().getStringExtra("play_desc");
        details = getIntent().getStringExtra("details");

        yx_pwd = getIntent().getStringExtra("yx_pwd");
        yx_account = getIntent().getStringExtra("yx_account");
        require_time = getIntent().getStringExtra("require_time");

        game_logo = getIntent().getStringExtra("game_logo");
        game_name = getIntent().getStringExtra("game_name");
        game_qu = getIntent().getStringExtra("game_qu");

        // Must run after all extras are read, because it only copies the fields into views.
        initView();

    }

    /***
     * 初始化View
     */
    private void initView() {
        //初始化图标
        Glide.with(mContext).load(game_logo).error(R.drawable.icon_default_square).into(civPlayForNeedEntryGamePhoto);

        tvPlayForNeedEnryGameName.setText(game_name);
        tvPlayForNeedEntryGamename.setText(game_name);
        tvPlayForNeedEntryFuqu.setText(game_qu);
        tvPlayForNeedEntryOrderDesc.setText(play_desc);
        tvPlayForNeedEntryGameAccount.setText(yx_account);
        tvPlayForNeedEntryGamePwd.setText(yx_pwd);
        // The hour unit is appended to the raw string, so "3" shows as "3小时".
        tvPlayForNeedEntryGameTime.setText(require_time + "小时");
        // Doubles are concatenated directly, so an ensure_fee of 20 shows as "￥20.0元".
        tvPlayForNeedEntryBaojin.setText("￥" + ensure_fee + "元");
        tvPlayForNeedEntryOrderFee.setText("￥" + fee + "元");
        tvPlayForNeedEntryBeiDesc.setText(details);
        // The total starts as the full fee, and coupon() overwrites it once a coupon is chosen.
        tvPlayForNeedEntryFee.setText("￥" + fee + "元");


    }


    @Override
    protected void onSuccess(int flag, String message) {
        LogUtil.e("zhaoming", "");
        // Flag 2 is the request code passed to post() in practicePublish.
        switch (flag) {
            case 2:
                RootBean<OrderAllBean> beans = RootBean.fromJson(message, OrderAllBean.class);
                // A null body, null data or empty list counts as a failed publish, and only the
                // first element's out_trade_no is used.
                if (beans != null && beans.getData() != null && !beans.getData().isEmpty()) {
                    String out_trade_no = beans.getData().get(0).getOut_trade_no();
                    dialog.hide();
                    Toaster.showSuccess(mContext, "发布成功");
                    //跳转至支付页面
                    Intent intent = new Intent(mContext, PlayForOrderPayActivity.class);
                    intent.putExtra("game_logo", game_logo);
                    // The pay screen's game_name extra receives the order description, not the
                    // game name.
                    intent.putExtra("game_name", play_desc);
                    intent.putExtra("nick_name", DaoManager.getUserBean().getNick_name());
                    // With a fee of 50 and a coupon_fee of 10, the value handed to doubleSub is
                    // 40.0, the amount the pay screen charges.
                    intent.putExtra("fee", StringUtil.doubleSub(fee - coupon_fee));
                    intent.putExtra("out_trade_no", out_trade_no);
                    intent.putExtra("isEnsure", false);
                    startActivity(intent);
                    // Closing here means Back from the pay screen does not return to this entry
                    // form.
                    finish();
                } else {
                    dialog.hide();
                    Toaster.showNormal(mContext, "发布失败");
                }
                break;
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // On failure the dialog is only hidden, which leaves the form as it was so the user can
        // tap pay again.
        switch (flag) {
            case 2:
                dialog.hide();
                break;
        }
    }

    //CouponActivity hands the pick over EventBus; closed without a pick it posts coupons_id -1
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coupon(CouponBean coupon) {
        // An id of -1 is ignored, so any coupon picked earlier stays in effect.
        if (coupon.getCoupons_id() != -1) {
            bean = coupon;
            // The discount is capped at the order fee: a fee of 30 with a coupon of 50 gives
            // coupon_fee 30 and a shown total of 0, while the label still reads the coupon's face
            // value of 50.
            coupon_fee =Math.min(fee, bean.getFee());
            tvPlayForNeedEntryCoupon.setText(bean.getFee()+"元");
            tvPlayForNeedEntryFee.setText("￥"+StringUtil.doubleSub(fee-coupon_fee));
        }
    }

    /**
     * Null means no coupon has been chosen, and in that case practicePublish sends no coupons_id.
     */
    private CouponBean bean;

    /**
     * 发布请求:
     */
    private void practicePublish() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());

        // Free-text fields pass through StringUtil.utf8 before sending, while account, password
        // and time go as they are.
        map.put("play_desc", StringUtil.utf8(play_desc));

        map.put("ensure_fee", ensure_fee);
        map.put("require_time", require_time);
        // fee is sent as a string and ensure_fee as a double, and the full fee is sent with the
        // coupon identified only by coupons_id.
        map.put("fee", "" + fee);
        map.put("yx_account", yx_account);
        map.put("yx_pwd", yx_pwd);
        if (gameSeqid != -1) {
            map.put("yx_name", gameSeqid);
        }
        if (oneSeqid != -1) {
            map.put("yx_area", oneSeqid);
        }
        if (twoSeqid != -1) {
            map.put("yx_server", twoSeqid);
        }
        if (threeSeqid != -1) {
            map.put("yx_type", threeSeqid);
        }
        map.put("details", StringUtil.utf8(details));
        if (bean != null) {
            map.put("coupons_id", bean.getCoupons_id());
        }

        // Flag 2 routes the response to the case 2 branches of onSuccess and onFailure, which hide
        // the dialog shown just after.
        post("http://203.0.113.11/game_inter/user/practicePublish.do", 2, map);
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that coupon events posted after this screen closes no longer reach it.
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.rl_play_for_need_entry_back, R.id.rl_play_for_need_entry_coupon_parent, R.id.tv_play_for_need_entry_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_play_for_need_entry_back:
                //finish当前界面
                finish();
                break;
            case R.id.rl_play_for_need_entry_coupon_parent:
                //优惠券
                LogUtil.e("进入优惠券--------------");
                // The coupon screen gets the order price, and its choice comes back through the
                // coupon() subscriber, not an activity result.
                Intent intent = new Intent(this, CouponActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("price", fee);
                startActivity(intent);
                break;
            case R.id.tv_play_for_need_entry_pay:
                // Each tap sends a new publish request.
                practicePublish();
                break;
        }
    }
}
