/*
 * Shows the signed-in user's coupons, fetched from the server once in init and filtered so that
 * only coupons whose use_fee does not exceed the passed price are listed. With the isEdit extra
 * the screen acts as a picker: tapping a coupon posts it on the EventBus and finishes. Leaving
 * without a pick posts a placeholder coupon from onDestroy, so the listener still gets an answer.
 * Without isEdit, a tap opens AccompanyActivity instead. The isSelected flag set by the click
 * listener is what onDestroy reads to choose between these outcomes.
 */
package com.drasalin.game.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.CouponAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CouponBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity {


    @BindView(R.id.iv_coupon_back_ic)
    ImageView ivCouponBackIc;
    @BindView(R.id.rl_coupon_back)
    RelativeLayout rlCouponBack;
    @BindView(R.id.rl_coupon_parent)
    RelativeLayout rlCouponParent;
    @BindView(R.id.tv_coupon_can_use_count)
    TextView tvCouponCanUseCount;
    @BindView(R.id.ll_coupon_use_parent)
    LinearLayout llCouponUseParent;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    private CouponAdapter adapter;
    private View emptyView;
    private List<CouponBean> list = new ArrayList<>();
    /**
     * True when opened as a coupon picker; read once from the intent and passed to the adapter,
     * and checked again on each tap and in onDestroy.
     */
    private boolean isEdit;
    /**
     * Set only when a coupon is picked in edit mode, so onDestroy does not post the placeholder
     * after a real pick.
     */
    private boolean isSelected;
    /**
     * Order amount that coupons are checked against; defaults to 100000 when the intent carries no
     * price, so any coupon with use_fee up to 100000 passes the filter.
     */
    private double price;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isEdit) {
            if (!isSelected) {
                // Placeholder with id and seqid of -1 and zero fees, telling the subscriber that
                // no coupon was chosen.
                CouponBean bean = new CouponBean();
                bean.setCoupons_id(-1);
                bean.setFee(0.0);
                bean.setUse_fee(0.0);
                bean.setSeqid(-1);
                EventBus.getDefault().post(bean);
            }
        }

        if (list != null) {
            list.clear();
            list = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (emptyView != null) {
            emptyView = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_coupon, new LinearLayout(mContext), false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        price = getIntent().getDoubleExtra("price", 100000);
        initData();
        initRecyclerView();
        initRefresh();
        getUserCouponsList();

    }

    private void initData() {

    }

    private void initRefresh() {

    }

    private void initRecyclerView() {
        adapter = new CouponAdapter(isEdit);
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCoupon.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 20));
        rvCoupon.setAdapter(adapter);
        adapter.setEmptyView(true, emptyView);
        adapter.setOnCouponClickListener(new CouponAdapter.CouponClickListener() {
            @Override
            public void onCouponClickListener(CouponBean bean) {
                // In picker mode the chosen bean goes to subscribers first and then the screen
                // closes; isSelected must be set before finish so that onDestroy skips the
                // placeholder.
                if (isEdit) {
                    isSelected = true;
                    EventBus.getDefault().post(bean);
                    finish();
                }else {
                    startActivity(new Intent(mContext,AccompanyActivity.class));
                }

            }
        });
    }

    private void getUserCouponsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        // Request code 1 ties the response to the single branch handled in onSuccess.
        post("http://203.0.113.1/game_inter/user/getUserCouponsList.do", 1, map);
    }


    @Override
    protected void onSuccess(int type, String data) {
        if (type == 1) {
            RootBean<CouponBean> bean = RootBean.fromJson(data, CouponBean.class);
            if (bean.getData().size() > 0) {
                // Clearing first keeps a repeated response from appending to the earlier list.
                if (list.size() > 0) {
                    list.clear();
                }
                // Example: with price 50, coupons whose use_fee is 30 and 80 give a list of one
                // and a count of 1.
                for (CouponBean b:bean.getData()) {
                    if (price>=b.getUse_fee()){
                        list.add(b);
                    }
                }
                // The count shows only the filtered coupons, not the server total.
                tvCouponCanUseCount.setText(String.valueOf(list.size()));
                adapter.setNewData(list);
            } else {
                // With no coupons from the server, the count shows 0 and the adapter is given
                // null.
                tvCouponCanUseCount.setText("0");
                adapter.setNewData(null);
            }
        }
    }

    @Override
    protected void onFailure(int type, String msg) {

    }

    @OnClick({R.id.rl_coupon_back, R.id.ll_coupon_use_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_coupon_back:
                finish();
                break;
            // Opens the usage explanation page in WebViewActivity, passing the address through the
            // url extra.
            case R.id.ll_coupon_use_parent:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "http://203.0.113.1/game_inter//h5/useExplain.html");
                startActivity(intent);
                break;
        }
    }
}
