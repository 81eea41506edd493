/*
 * First-run guide that shows four full-screen images in a banner with a page indicator, and on the
 * last page swaps the indicator for a button that leaves the guide. init stores the isGuided
 * preference as true as soon as the screen opens, before the user reaches the end. The button
 * sends a user with a stored id to MainActivity and anyone else to LoginActivity, finishing the
 * guide either way. No server calls are made, so both response callbacks are empty.
 */
package com.drasalin.game.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.view.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.mzb_guide)
    MZBannerView mzbGuide;
    @BindView(R.id.tv_activity_guide_to)
    TextView tvActivityGuideTo;

    /**
     * Drawable ids of the guide pages in display order; its size decides which page counts as the
     * last.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * Single holder that the creator returns for every page.
     */
    private BannerViewHolder holder;

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void init() {
        list.add(R.drawable.icon_guide_1);
        list.add(R.drawable.icon_guide_2);
        list.add(R.drawable.icon_guide_3);
        list.add(R.drawable.icon_guide_4);

        StatusBarUtil.setTransparentForImageView(mContext, null);
        // Marked as guided at open, so leaving before the last page still counts as guided.
        PreferencesUtils.putSharePre(mContext, "isGuided", true);

        holder = new BannerViewHolder();
        mzbGuide.setIndicatorRes(R.drawable.bg_mz_indicator_unselect, R.drawable.bg_mz_indicator_select);
        mzbGuide.setPages(list, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return holder;
            }
        });
        mzbGuide.addPageChangeLisnter(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based: with four pages, position 3 gives 3 + 1 == 4, so only
                // the last page hides the indicator and shows the button; swiping back reverses
                // it.
                if (position + 1 == list.size()) {
                    mzbGuide.getIndicator().setVisibility(View.GONE);
                    tvActivityGuideTo.setVisibility(View.VISIBLE);
                } else {
                    mzbGuide.getIndicator().setVisibility(View.VISIBLE);
                    tvActivityGuideTo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * No requests are posted from this screen, so there are no responses to handle.
     */
    @Override
    protected void onSuccess(int flag, String response) {

    }

    @Override
    protected void onFailure(int flag, String response) {

    }


    @OnClick({R.id.tv_activity_guide_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_guide_to:
                actiion();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (holder != null) {
            holder = null;
        }
        if (mzbGuide != null) {
            mzbGuide = null;
        }
    }

    /**
     * Inflates one guide page and sets its image from the drawable id passed as data.
     */
    private static class BannerViewHolder implements MZViewHolder<Integer> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.layout_mz_guide_item, null);
            // Keeps the image view so onBind can set the picture without looking it up again.
            mImageView = (ImageView) view.findViewById(R.id.iv_guide_item_pic);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            mImageView.setImageResource(data);
        }
    }

    /**
     * Picks the next screen by whether the stored user has a non-empty seqid; MainActivity
     * receives shownews false, type 0 and isReceiver false.
     */
    private void actiion() {
        String user_id = DaoManager.getInstance().getUserBean().getSeqid();
        if (!TextUtils.isEmpty(user_id)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("shownews",false);
            intent.putExtra("type",0);
            intent.putExtra("isReceiver",false);
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        }

    }


}
