/*
 * Shows a commented order's detail screen. The layout id goes to BaseActivity, and init colours
 * the status bar, inflates a header and a footer, and sets up the recycler view. The header and
 * footer child views are looked up by hand into private fields. The recycler view gets an adapter
 * over the list field and a four-column grid. The back control finishes the activity, and the
 * BaseActivity result callbacks do nothing here.
 */
package com.drasalin.game.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.adapter.OrderDetailCommentedAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.OrderDetailCommentedBean;
import com.drasalin.game.view.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailCommentedActivity extends BaseActivity {

    @BindView(R.id.rl_order_detail_commented_parent)
    RelativeLayout rlOrderDetailCommentedParent;
    @BindView(R.id.rl_order_detail_commented_back)
    RelativeLayout rlOrderDetailCommentedBack;
    @BindView(R.id.rv_order_detail_commented)
    RecyclerView rvOrderDetailCommented;
    /**
     * Passed to the adapter in initRv. Nothing in this class adds to it, so the grid starts with
     * no items.
     */
    private List<OrderDetailCommentedBean> list = new ArrayList<>();
    private OrderDetailCommentedAdapter adapter;
    private View header;
    private ImageView civ_header_order_detail_commented_photo;
    private TextView tv_header_order_detail_commented_nick;
    private TextView tv_header_order_detail_commented_send_message;
    private TextView tv_header_order_detail_commented_game;
    private TextView tv_header_order_detail_commented_date;
    private TextView tv_header_order_detail_commented_dan;
    private TextView tv_header_order_detail_commented_price;
    private ImageView iv_header_order_detail_commented_star1;
    private ImageView iv_header_order_detail_commented_star2;
    private ImageView iv_header_order_detail_commented_star3;
    private ImageView iv_header_order_detail_commented_star4;
    private ImageView iv_header_order_detail_commented_star5;
    private ImageView iv_header_order_detail_commented_sex;
    private TextView tv_header_order_detail_commented_age;
    private View footer;
    private TextView tv_footer_order_detail_commented;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail_commented;
    }

    @Override
    protected void init() {
        // parseColor accepts the "#RRGGBB" form and throws IllegalArgumentException on a malformed
        // string. StatusBarUtil then gives mContext's status bar that opaque colour.
        StatusBarUtil.setColorNoTranslucent(mContext, Color.parseColor("#6F86D6"));
        initHeader();
        initFooter();
        initRv();
    }

    private void initRv() {
        adapter = new OrderDetailCommentedAdapter(list);
        // A span count of 4 puts four items in each row; ten items would fill rows of 4, 4 and 2.
        rvOrderDetailCommented.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvOrderDetailCommented.addItemDecoration(new DividerGridItemDecoration(mContext, 20));
        rvOrderDetailCommented.setAdapter(adapter);
    }

    private void initFooter() {
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root
        // LinearLayout layout params from its XML without adding it to any parent.
        footer = LayoutInflater.from(mContext).inflate(R.layout.footer_order_detail_commented, new LinearLayout(mContext), false);
        tv_footer_order_detail_commented = (TextView) footer.findViewById(R.id.tv_footer_order_detail_commented);
    }

    private void initHeader() {
        // Same pattern as the footer. Each lookup returns null if the id is absent, and each cast
        // throws ClassCastException if the layout declares an incompatible type.
        header = LayoutInflater.from(mContext).inflate(R.layout.header_order_detail_commented, new LinearLayout(mContext), false);
        civ_header_order_detail_commented_photo = (ImageView) header.findViewById(R.id.civ_header_order_detail_commented_photo);
        iv_header_order_detail_commented_sex = (ImageView) header.findViewById(R.id.iv_header_order_detail_commented_sex);
        tv_header_order_detail_commented_age = (TextView) header.findViewById(R.id.tv_header_order_detail_commented_age);
        tv_header_order_detail_commented_nick = (TextView) header.findViewById(R.id.tv_header_order_detail_commented_nick);
        tv_header_order_detail_commented_send_message = (TextView) header.findViewById(R.id.tv_header_order_detail_commented_send_message);
        tv_header_order_detail_commented_game = (TextView) header.findViewById(R.id.tv_header_order_detail_commented_game);
        tv_header_order_detail_commented_date = (TextView) header.findViewById(R.id.tv_header_order_detail_commented_date);
        tv_header_order_detail_commented_dan = (TextView) header.findViewById(R.id.tv_header_order_detail_commented_dan);
        tv_header_order_detail_commented_price = (TextView) header.findViewById(R.id.tv_header_order_detail_commented_price);
        iv_header_order_detail_commented_star1 = (ImageView) header.findViewById(R.id.iv_header_order_detail_commented_star1);
        iv_header_order_detail_commented_star2 = (ImageView) header.findViewById(R.id.iv_header_order_detail_commented_star2);
        iv_header_order_detail_commented_star3 = (ImageView) header.findViewById(R.id.iv_header_order_detail_commented_star3);
        iv_header_order_detail_commented_star4 = (ImageView) header.findViewById(R.id.iv_header_order_detail_commented_star4);
        iv_header_order_detail_commented_star5 = (ImageView) header.findViewById(R.id.iv_header_order_detail_commented_star5);
    }

    /**
     * Bound to the back control; finish closes this activity and returns to the screen beneath it
     * on the back stack.
     */
    @OnClick(R.id.rl_order_detail_commented_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Receives a flag and message from BaseActivity; this screen does nothing with either, on
     * success or on failure.
     */
    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }
}
