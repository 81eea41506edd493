/*
 * Shows one play-for-hire order and lets the user take it by creating a deposit order. init reads
 * the order id from the launching intent and posts a detail request tagged with flag 1. onSuccess
 * for that flag stores the first returned record in bean and fills the views through refreshView.
 * Tapping the receive view posts a second request tagged with flag 2 and shows the loading dialog.
 * Its success reply opens PlayForOrderPayActivity with the deposit details and closes this screen,
 * and every step after the first reply reads the shared bean field.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.PlayForOrderBean;
import com.drasalin.game.bean.PlayForOrderRecieverBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PriceUtil;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class PlayForOrderDetailActivity extends BaseActivity {


    @BindView(R.id.rl_publish_needs_back)
    RelativeLayout rlPublishNeedsBack;
    @BindView(R.id.rl_order_detail_parent)
    RelativeLayout rlOrderDetailParent;
    @BindView(R.id.tv_order_detail_toast)
    TextView tvOrderDetailToast;
    @BindView(R.id.iv_order_detail_game_photo)
    CircleImageView ivOrderDetailGamePhoto;
    @BindView(R.id.tv_order_detail_game_name)
    TextView tvOrderDetailGameName;
    @BindView(R.id.tv_order_detail_order_title)
    TextView tvOrderDetailOrderTitle;
    @BindView(R.id.tv_order_detail_order_code)
    TextView tvOrderDetailOrderCode;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tv_order_detail_qu)
    TextView tvOrderDetailQu;
    @BindView(R.id.tv_order_detail_hour)
    TextView tvOrderDetailHour;
    @BindView(R.id.tv_order_detail_baozheng_jin)
    TextView tvOrderDetailBaozhengJin;
    @BindView(R.id.tv_order_detail_publisher)
    TextView tvOrderDetailPublisher;
    @BindView(R.id.tv_order_detail_price)
    TextView tvOrderDetailPrice;
    @BindView(R.id.tv_order_detail_play_require)
    TextView tvOrderDetailPlayRequire;
    @BindView(R.id.tv_order_detail_other_require)
    TextView tvOrderDetailOtherRequire;
    @BindView(R.id.tv_order_detail_baozheng_start)
    TextView tvOrderDetailBaozhengStart;
    @BindView(R.id.tv_order_detail_receiver)
    TextView tvOrderDetailReceiver;
    @BindView(R.id.ll_order_detail_ensure_parent)
    LinearLayout ll_order_detail_ensure_parent;

    /**
     * Loading dialog, shown only while the flag 2 request runs; onFailure hides it for either flag
     * and onDestroy dismisses it.
     */
    private LoadDialog dialog;
    /**
     * Order id taken from the intent extra, 0 when the extra is absent; it is sent as helpplay_id
     * in the detail request.
     */
    private int seqid;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init() {

        StatusBarUtil.setTransparentForImageView(mContext, rlOrderDetailParent);

        seqid = getIntent().getIntExtra("seqid",0);
        dialog = new LoadDialog(mContext);
        helpplayInfo(seqid); //  获取详情
    }

    /**
     * Order record from the first detail reply; it stays null until that reply arrives, and
     * refreshView, addHelpPlayOrder and the flag 2 reply all read it.
     */
    PlayForOrderBean bean;

    private void refreshView(){

        // Whatever text this sets is replaced below, because both branches of the rece_id check
        // set the toast text again.
        if (bean.getReceiving_state() == 1){
            tvOrderDetailToast.setText("已接单");
        } else {
            tvOrderDetailToast.setText("未接单");
        }

        // If the head image fails to load, the default square icon is shown instead.
        Glide.with(mContext).load(bean.getHead_url()).error(R.drawable.icon_default_square).into(ivOrderDetailGamePhoto);

        tvOrderDetailGameName.setText(bean.getGame_name());
        tvOrderDetailOrderTitle.setText("订单标题：" + bean.getPlay_desc());
        tvOrderDetailOrderCode.setText("订单编号：" + bean.getOut_trade_no());
        tvOrderDetailTime.setText("发布时间：" + bean.getCreateTime());
        // Area, server and type are joined with no separator, so values A, B and C show as ABC.
        tvOrderDetailQu.setText("所在服区：" + bean.getGame_area() + bean.getGame_server() + bean.getGame_type());
        tvOrderDetailHour.setText("要求时间：" + bean.getRequire_time() + "小时");
        // Fee values are turned into strings by concatenation before PriceUtil.change formats
        // them; the same deposit is shown again in tvOrderDetailBaozhengStart.
        tvOrderDetailBaozhengJin.setText("保证金：" + PriceUtil.change("" + bean.getEnsure_fee()) + "元");
        tvOrderDetailPublisher.setText("发布者：" + bean.getNick_name());
        tvOrderDetailPrice.setText("￥" + PriceUtil.change("" + bean.getFee()));

        tvOrderDetailPlayRequire.setText(bean.getPlay_desc());
        tvOrderDetailOtherRequire.setText(bean.getDetails());

        tvOrderDetailBaozhengStart.setText("￥" + PriceUtil.change("" + bean.getEnsure_fee()));


        // A rece_id of 1 hides the deposit section so the order cannot be taken from here, and it
        // switches the banner to dark text on a tinted background. Any other value shows the
        // section with white text on blue.
        if (bean.getRece_id() == 1){ // 1已被接手，不可显示，0未接手
            ll_order_detail_ensure_parent.setVisibility(View.GONE);
            tvOrderDetailToast.setBackgroundColor(Color.parseColor("#33d81e06"));
            tvOrderDetailToast.setText("此订单已被其他用户接手");
            tvOrderDetailToast.setTextColor(Color.parseColor("#333333"));

        } else {
            tvOrderDetailToast.setText("未接手");
            tvOrderDetailToast.setTextColor(Color.parseColor("#ffffff"));
            tvOrderDetailToast.setBackgroundColor(Color.parseColor("#1AA9F8"));
            ll_order_detail_ensure_parent.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1){
            // Only the first record of the data list is used; a null, empty or unparsable reply
            // leaves bean and the views unchanged.
            RootBean<PlayForOrderBean> rootBean = RootBean.fromJson(message, PlayForOrderBean.class);
            if (rootBean != null && rootBean.getData() != null && rootBean.getData().size() > 0){

                bean = rootBean.getData().get(0);
                refreshView();
            }
        } else if (flag == 2){
            // The dialog is hidden before parsing so it closes even when the reply carries no
            // data.
            dialog.hide();
            RootBean<PlayForOrderRecieverBean> beans = RootBean.fromJson(message, PlayForOrderRecieverBean.class);
            if (beans != null && beans.getData() != null && beans.getData().size() > 0){
                // Builds the pay screen intent from both replies. Logo, description and nick name
                // come from bean, and fee is the deposit amount with isEnsure set to true. The
                // publisher's userid is sent as a string under seqid, and out_trade_no is the
                // deposit order number from this reply.
                Intent intent = new Intent(mContext, PlayForOrderPayActivity.class);
                intent.putExtra("game_logo",bean.getHead_url());
                intent.putExtra("game_name",bean.getPlay_desc());
                intent.putExtra("nick_name",bean.getNick_name());
                intent.putExtra("seqid",""+bean.getUserid());
                intent.putExtra("fee",bean.getEnsure_fee());
                intent.putExtra("out_trade_no",beans.getData().get(0).getEnsure_out_trade_no());
                intent.putExtra("isEnsure",true);
                startActivity(intent);
                // Finishing here keeps the back button from returning to this order once the pay
                // screen is open.
                finish();
            }
        }


    }

    @Override
    protected void onFailure(int flag, String error) {
        // Both requests close the dialog and show the error text; failures with any other flag are
        // ignored.
        if (flag == 1 || flag == 2){
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }


    //代练详情
    private void helpplayInfo(int seqId) {

        // The head entry carries the map built by AppVersionUtils, and the order id goes as a
        // string.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("helpplay_id",""+seqId);

        post("http://203.0.113.1/game_inter/user/helpplayInfo.do", 1, map);

    }

    //    生成保证金订单
    private void addHelpPlayOrder(){
        // Sends the logged-in user's id with this order's trade number, so bean must already hold
        // the detail reply.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getUserBean().getSeqid());
        map.put("out_trade_no", bean.getOut_trade_no());

        post("http://203.0.113.1/game_inter/helpplayorder/addHelpPlayOrder.do",2,map);
        // The dialog appears after the request is issued and is hidden by onSuccess or onFailure
        // for flag 2.
        dialog.show();

    }

    @OnClick({R.id.rl_publish_needs_back, R.id.tv_order_detail_receiver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_publish_needs_back:
                finish();
                break;
            case R.id.tv_order_detail_receiver:
                addHelpPlayOrder();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog keeps its window from leaking when the activity is destroyed while
        // it is still showing.
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
