/*
 * Hosts a form layout with a coupon row, a detail text box, lists for game, type and price unit, a
 * fee label, a counter with minus and plus buttons, and a submit button. The views are bound as
 * fields, but init, both network result hooks and every case in onViewClicked have empty bodies.
 * The screen therefore only shows its layout, and taps on the four handled views change nothing.
 */
package com.drasalin.game.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;

public class AtListDialogActivity extends BaseActivity {
    @BindView(R.id.rl_pop_atlist_bottom_parent)
    RelativeLayout rlPopAtlistBottomParent;
    @BindView(R.id.rl_pop_atlist_coupon_parent)
    RelativeLayout rlPopAtlistCouponParent;
    @BindView(R.id.tv_pop_atlist_coupon_content)
    TextView tvPopAtlistCouponContent;
    @BindView(R.id.et_pop_atlist_detail)
    EditText etPopAtlistDetail;
    @BindView(R.id.rv_pop_atlist_game)
    RecyclerView rvPopAtlistGame;
    @BindView(R.id.rv_pop_atlist_type)
    RecyclerView rvPopAtlistType;
    @BindView(R.id.v_pop_atlist_line)
    View vPopAtlistLine;
    @BindView(R.id.rv_pop_atlist_price_unit)
    RecyclerView rvPopAtlistPriceUnit;
    @BindView(R.id.tv_pop_atlist_fee)
    TextView tvPopAtlistFee;
    @BindView(R.id.tv_pop_atlist_sub)
    TextView tvPopAtlistSub;
    @BindView(R.id.tv_pop_atlist_count)
    TextView tvPopAtlistCount;
    @BindView(R.id.tv_pop_atlist_add)
    TextView tvPopAtlistAdd;
    @BindView(R.id.tv_pop_atlist_put)
    TextView tvPopAtlistPut;

    @Override
    protected int getLayout() {
        return R.layout.activity_at_list_dialog;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    /**
     * The four ids listed here are the only views whose taps reach this method, and each has its
     * own case.
     */
    @OnClick({R.id.tv_pop_atlist_sub, R.id.tv_pop_atlist_add, R.id.tv_pop_atlist_put, R.id.rl_pop_atlist_coupon_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_atlist_sub:
                break;
            case R.id.tv_pop_atlist_add:
                break;
            case R.id.tv_pop_atlist_put:
                break;
            case R.id.rl_pop_atlist_coupon_parent:
                break;
        }
    }
}
