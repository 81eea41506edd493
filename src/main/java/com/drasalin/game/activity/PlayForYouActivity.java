/*
 * Hosts a two-page ViewPager filled by PlayPageAdapter and uses two header labels as tabs. A label
 * click goes through setSwitch, which recolors the labels and moves the pager. A swipe reaches
 * setTab through onPageSelected and only recolors. Either way, the highlighted label and the
 * visible page stay in step. On start it makes the status bar transparent over the parent layout,
 * builds the pager and selects page 0. Its network callbacks do nothing.
 */
package com.drasalin.game.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.adapter.PlayPageAdapter;
import com.drasalin.game.base.BaseFragmentActivity;

public class PlayForYouActivity extends BaseFragmentActivity {

    @BindView(R.id.rl_play_back)
    RelativeLayout rlPlayBack;
    @BindView(R.id.tv_play_publisher_needs)
    TextView tvPlayPublisherNeeds;
    @BindView(R.id.tv_play_receiver_order)
    TextView tvPlayReceiverOrder;
    @BindView(R.id.viewpage_play)
    ViewPager viewpagePlay;
    @BindView(R.id.rl_play_parent)
    RelativeLayout rlPlayParent;
    @BindView(R.id.tv_play_for_you_title)
    TextView tv_play_for_you_title;
    private PlayPageAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_play_for_you;
    }

    @Override
    protected void init() {
        StatusBarUtil.setTransparentForImageView(mContext, rlPlayParent);

        initViewPager();
        // Runs after initViewPager because setSwitch calls setCurrentItem on the pager, which
        // needs its adapter first. This starts the screen on page 0 with the first label
        // highlighted.
        setSwitch(0);
    }

    private void initViewPager() {
        adapter = new PlayPageAdapter(getSupportFragmentManager());
        viewpagePlay.setAdapter(adapter);
        viewpagePlay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only recolors here. Calling setSwitch instead would call setCurrentItem again
                // for a page the pager has already selected.
                setTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void onSuccess(int flag, String message) {


    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    /**
     * 切换tab
     *
     * @param which 哪一个tab
     */
    public void setSwitch(int which) {
        // Colors are set before the scroll starts, so the label changes at once and not when the
        // animation ends.
        setTab(which);
        // The second argument asks for a smooth scroll. If the page changes, onPageSelected calls
        // setTab again with the same index, which repeats the same colors.
        viewpagePlay.setCurrentItem(which, true);
    }

    public void setTab(int which) {
        // The selected label gets #1AA9F8 and the other gets #ADADAD. Any index other than 0 or 1
        // matches no case and leaves both colors as they were.
        switch (which) {
            case 0:
                tvPlayPublisherNeeds.setTextColor(Color.parseColor("#1AA9F8"));
                tvPlayReceiverOrder.setTextColor(Color.parseColor("#ADADAD"));
                break;
            case 1:
                tvPlayPublisherNeeds.setTextColor(Color.parseColor("#ADADAD"));
                tvPlayReceiverOrder.setTextColor(Color.parseColor("#1AA9F8"));
                break;
        }
    }

    @OnClick({R.id.rl_play_back, R.id.tv_play_publisher_needs, R.id.tv_play_receiver_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_play_back:
                // Closes the screen and plays any exit transition instead of finishing at once.
                finishAfterTransition();
                break;
            case R.id.tv_play_publisher_needs:
                setSwitch(0);
                break;
            case R.id.tv_play_receiver_order:
                setSwitch(1);
                break;
        }
    }
}
