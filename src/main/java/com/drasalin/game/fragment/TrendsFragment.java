/*
 * Hosts a two-page pager of trend lists, an all page and a person page, with two tab labels whose
 * size and bold weight follow the selected page. init wires the pager adapter and page listener,
 * builds the publish popup and selects page 0. Label taps and swipes both go through switchTrend,
 * so label styling and the pager position stay in step. The floating send button and the manager
 * icon check the stored user's seqid and either open the publish popup or the manager screen, or
 * send the user to login. onDestroyView tears down the popup that init created.
 */
package com.drasalin.game.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.NewPublishTrendsImageActivity;
import com.drasalin.game.activity.NewPublishTrendsTextActivity;
import com.drasalin.game.activity.NewPublishTrendsVideoActivity;
import com.drasalin.game.activity.TrendsManagerActivity;
import com.drasalin.game.base.BaseFragment;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.fragment.trend.TrendsAllFragment;
import com.drasalin.game.fragment.trend.TrendsPersonFragment;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.view.DragFloatActionButton;
import com.drasalin.game.view.MyPop;

public class TrendsFragment extends BaseFragment {
    @BindView(R.id.rl_trends_parent)
    RelativeLayout rlTrendsParent;
    @BindView(R.id.tv_trends_person)
    TextView tv_trends_person;
    @BindView(R.id.tv_trends_all)
    TextView tv_trends_all;
    @BindView(R.id.viewpager_trends)
    ViewPager viewpagerTrends;
    @BindView(R.id.dragf_trends_send)
    DragFloatActionButton dragfTrendsSend;
    @BindView(R.id.iv_trends_manager)
    ImageView iv_trends_manager;
    private int screenWidth;

    /**
     * Publish chooser popup: built in initPop, shown from the send button, and null before init
     * runs and after onDestroyView.
     */
    private MyPop publishPop;


    @Override
    public void onDestroyView() {
        // A showing popup is dismissed first, then released; the field is nulled so nothing reuses
        // a released popup, and initPop assigns a new one the next time init runs.
        if(publishPop!=null){
            if(publishPop.isShowing()){
                publishPop.dismiss();
            }
            publishPop.release();
            publishPop=null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_trends;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not re-run init, so the status bar styling is reapplied
        // each time the fragment becomes visible again.
        if(!hidden){
            StatusBarUtils.scarlet(mContext);
        }
    }

    @Override
    protected void init() {
        StatusBarUtils.scarlet(mContext);
        // The popup is built here, before any tap on the send button can call publishPop.show.
        initPop();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Pages are created on the child fragment manager: page 0 is the all list and page 1 the
        // person list. getItem returns null for any other position, but a getCount of 2 keeps the
        // pager from asking for one.
        viewpagerTrends.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position){
                    case 0:
                        fragment = new TrendsAllFragment();
                        break;
                    case 1:
                        fragment = new TrendsPersonFragment();
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

        });
        viewpagerTrends.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes use the same label styling as taps; the setCurrentItem inside switchTrend
                // targets the page that is already selected here.
                switchTrend(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Styles the labels for the first page, matching the adapter's item 0.
        switchTrend(0);
    }

    private void initPop(){
        // Each option opens its publish activity and then dismisses through the publishPop field,
        // so the field must still hold this popup when a tap arrives.
        publishPop = new MyPop.Builder(mContext).setClickOtherClose(true).setContentLayout(R.layout.pop_trends_publish).setIsMatchParent(true).setOnInitViewListener(new MyPop.OnInitViewListener() {
            @Override
            public void onInitView(View view) {
                TextView tv_pop_trends_publish_text = view.findViewById(R.id.tv_pop_trends_publish_text);
                TextView tv_pop_trends_publish_image = view.findViewById(R.id.tv_pop_trends_publish_image);
                TextView tv_pop_trends_publish_video = view.findViewById(R.id.tv_pop_trends_publish_video);
                tv_pop_trends_publish_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext,NewPublishTrendsTextActivity.class));
                        publishPop.dismiss();
                    }
                });
                tv_pop_trends_publish_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext,NewPublishTrendsImageActivity.class));
                        publishPop.dismiss();
                    }
                });
                tv_pop_trends_publish_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext,NewPublishTrendsVideoActivity.class));
                        publishPop.dismiss();
                    }
                });
            }

            @Override
            public void ondismissed() {

            }
        }).build();
    }

    @Override
    protected void onSuccess(int flag, String message) {

    }

    @Override
    protected void onFailure(int flag, String error) {

    }

    /**
     * Any position other than 0 is styled as the person page. setTextSize(float) takes sp: the
     * selected label gets 20 and fake bold, the other 15 and regular. For example, position 1
     * makes the person label 20 bold and the all label 15 plain.
     */
    private void switchTrend(int position){
        if(position==0){
            tv_trends_person.setTextSize(15);
            tv_trends_all.setTextSize(20);
            TextPaint tp = tv_trends_person.getPaint();
            tp.setFakeBoldText(false);
            TextPaint tp_all = tv_trends_all.getPaint();
            tp_all.setFakeBoldText(true);
        }else{
            tv_trends_person.setTextSize(20);
            tv_trends_all.setTextSize(15);
            TextPaint tp = tv_trends_person.getPaint();
            tp.setFakeBoldText(true);
            TextPaint tp_all = tv_trends_all.getPaint();
            tp_all.setFakeBoldText(false);
        }
        // Also moves the pager, which is how label taps change the page.
        viewpagerTrends.setCurrentItem(position);
    }


    /**
     * Shared handler for the four views the binding class wires up; it dispatches on the view id.
     */
    @OnClick({R.id.tv_trends_all, R.id.tv_trends_person, R.id.dragf_trends_send, R.id.iv_trends_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_trends_all:
                switchTrend(0);
                break;
            case R.id.tv_trends_person:
                switchTrend(1);
                break;
            case R.id.iv_trends_manager:
                // A stored seqid of "0" opens LoginActivity with extra position 1 instead of the
                // manager screen; the send button below uses the same check.
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    startActivity(new Intent(mContext, TrendsManagerActivity.class));
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position",1);
                    startActivity(intent);
                }
                break;
            case R.id.dragf_trends_send:
                if (!DaoManager.getInstance().getUserBean().getSeqid().equals("0")) {
                    publishPop.show(rlTrendsParent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("position",1);
                    startActivity(intent);
                }
                break;
        }
    }
}
