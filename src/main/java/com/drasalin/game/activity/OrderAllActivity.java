/*
 * Hosts a three-page ViewPager of order lists and keeps a title label and a popup menu in step
 * with it. init reads the starting page from the "type" intent extra (default 0), builds the
 * popup, attaches the adapter and page listener, then jumps to that page. Swiping updates the
 * title through onPageSelected. Tapping the title row opens the popup, whose three rows jump to
 * pages 0, 1 and 2 and then close it. The back area finishes the activity.
 */
package com.drasalin.game.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.adapter.OrderAllPageAdapter;
import com.drasalin.game.base.BaseFragmentActivity;
import com.drasalin.game.view.MyPop;

public class OrderAllActivity extends BaseFragmentActivity {
    @BindView(R.id.rl_order_all_back)
    RelativeLayout rlOrderAllBack;
    @BindView(R.id.tv_order_all_title)
    TextView tvOrderAllTitle;
    @BindView(R.id.ll_order_all_title)
    LinearLayout llOrderAllTitle;
    @BindView(R.id.rl_order_all_parent)
    RelativeLayout rlOrderAllParent;
    @BindView(R.id.viewpager_order_all)
    ViewPager viewpagerOrderAll;
    /**
     * Popup menu built once in initPop and reused on every title tap; each of its row listeners
     * closes it after switching pages.
     */
    private MyPop pop;
    //要进入到哪个界面，0，代练，1，陪玩，2，约咖
    private int type = 0;
    @Override
    protected int getLayout() {
        return R.layout.activity_order_all;
    }

    @Override
    protected void init() {
        StatusBarUtil.setTransparentForImageView(mContext, rlOrderAllParent);
        type = getIntent().getIntExtra("type",0);
        initPop();
        initViewPager();
        // Runs after initViewPager so the listener is attached: a jump to page 1 or 2 fires
        // onPageSelected and sets the matching title. With type 0 the current page does not
        // change, so no callback fires and the title is left as it is.
        viewpagerOrderAll.setCurrentItem(type);
    }

    private void initViewPager() {
        //绑定ViewPager的适配器
        viewpagerOrderAll.setAdapter(new OrderAllPageAdapter(getSupportFragmentManager()));
        viewpagerOrderAll.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the selected index to its title; any position other than 0, 1 and 2 leaves
                // the current title untouched.
                if(position==0){
                    tvOrderAllTitle.setText("代练");
                }else if(position==1){
                    tvOrderAllTitle.setText("陪玩");
                }else if(position==2){
                    tvOrderAllTitle.setText("约咖");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化pop
     */
    private void initPop() {
        pop = new MyPop.Builder(mContext)
                .setIsMatchParent(false)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_order_all)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // Hands the popup's content view to initPopContent so the three rows get
                        // their page-switch handlers.
                        initPopContent(view);
                    }
                    @Override
                    public void ondismissed() {
                    }
                })
                .build();
    }

    /**
     * 成功
     *
     * @param flag
     * @param message
     */
    @Override
    protected void onSuccess(int flag, String message) {

    }

    /**
     * 失败
     *
     * @param flag
     * @param error
     */
    @Override
    protected void onFailure(int flag, String error) {

    }

    private void initPopContent(View view) {
        view.findViewById(R.id.tv_order_all_play_for).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animated jump to page 0, which triggers onPageSelected and so updates the title;
                // the popup is dismissed afterwards.
                viewpagerOrderAll.setCurrentItem(0,true);
                pop.dismiss();
            }
        });
        view.findViewById(R.id.tv_pop_order_all_play_with).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpagerOrderAll.setCurrentItem(1,true);
                pop.dismiss();
            }
        });
        view.findViewById(R.id.tv_pop_order_all_ca).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpagerOrderAll.setCurrentItem(2,true);
                pop.dismiss();
            }
        });
    }

    @OnClick({R.id.rl_order_all_back, R.id.ll_order_all_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_order_all_back:
                finish();
                break;
            case R.id.ll_order_all_title:
                // Shows the page-picker popup, passing the root layout to MyPop.show.
                pop.show(rlOrderAllParent);
                break;
        }
    }
}
