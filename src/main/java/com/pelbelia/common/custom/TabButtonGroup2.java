/*
 * A row of TabButton2 children that tracks one selected position. After inflation, each child gets
 * its text colours from the stored skin, with R.color.global and R.color.gray1 as fallbacks. Each
 * child also gets its index as a tag and this group as its click listener, and the first four get
 * icon URLs for their position. A click reads the tag and calls setCurPosition, which unchecks the
 * old tab and checks the new one. If a ViewPager was attached, setCurPosition also moves it to the
 * same index.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.SpUtil;

public class TabButtonGroup2 extends LinearLayout implements View.OnClickListener {
    private TabButton2[] mTabButtons;
    private int mCurPosition;
    private ViewPager mViewPager;

    public TabButtonGroup2(Context context) {
        this(context, null);
    }

    public TabButtonGroup2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabButtonGroup2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        int count = this.getChildCount();
        if (count > 0) {
            mTabButtons = new TabButton2[count];
            for (int i = 0; i < count; i++) {
                // The cast means every direct child must be a TabButton2; any other view type
                // throws ClassCastException.
                TabButton2 tabButton = (TabButton2) getChildAt(i);
                String color = SpUtil.getInstance().getSkin().getSkin_icon().getSelect_color();
                if (!TextUtils.isEmpty(color)) {
                    // The skin colour is used only if it contains '#'; a string such as "red"
                    // falls back to R.color.global. A malformed one such as "#zz" makes
                    // Color.parseColor throw IllegalArgumentException.
                    if (color.contains("#")) {
                        tabButton.setSelectTextColor(Color.parseColor(color));
                    } else {
                        tabButton.setSelectTextColor(getContext().getResources().getColor(R.color.global));
                    }
                } else {
                    tabButton.setSelectTextColor(getContext().getResources().getColor(R.color.global));
                }
                String deFontColor = SpUtil.getInstance().getSkin().getSkin_icon().getBtm_font_unsel();
                if (!TextUtils.isEmpty(deFontColor)) {
                    if (deFontColor.contains("#")) {
                        tabButton.setDefaultTextColor(Color.parseColor(deFontColor));
                    } else {
                        tabButton.setDefaultTextColor(getContext().getResources().getColor(R.color.gray1));
                    }
                } else {
                    tabButton.setDefaultTextColor(getContext().getResources().getColor(R.color.gray1));
                }
                // Only indices 0 to 3 get URLs and an explicit checked state; a fifth child keeps
                // null URLs and its XML checked state.
                if (i == 0) {
                    tabButton.setSelectUrl(SpUtil.getInstance().getSkin().getSkin_icon().getHome_select_url());
                    tabButton.setDefaultUrl(SpUtil.getInstance().getSkin().getSkin_icon().getHome_default_url());
                    // The first tab starts checked because mCurPosition starts at its default of
                    // 0, which setCurPosition later unchecks.
                    tabButton.setChecked(true);
                } else if (i == 1) {
                    tabButton.setSelectUrl(SpUtil.getInstance().getSkin().getSkin_icon().getTrends_select_url());
                    tabButton.setDefaultUrl(SpUtil.getInstance().getSkin().getSkin_icon().getTrends_default_url());
                    tabButton.setChecked(false);
                } else if (i == 2) {
                    tabButton.setSelectUrl(SpUtil.getInstance().getSkin().getSkin_icon().getRank_select_url());
                    tabButton.setDefaultUrl(SpUtil.getInstance().getSkin().getSkin_icon().getRank_default_url());
                    tabButton.setChecked(false);
                } else if (i == 3) {
                    tabButton.setSelectUrl(SpUtil.getInstance().getSkin().getSkin_icon().getMe_select_url());
                    tabButton.setDefaultUrl(SpUtil.getInstance().getSkin().getSkin_icon().getMe_default_url());
                    tabButton.setChecked(false);
                }
                tabButton.setTag(i);
                tabButton.setOnClickListener(this);
                mTabButtons[i] = tabButton;
            }
        }
    }

    public void setCurPosition(int position) {
        // Re-tapping the current tab returns here, so images are not reloaded and the pager is not
        // moved.
        if (position == mCurPosition) {
            return;
        }
        mTabButtons[mCurPosition].setChecked(false);
        mTabButtons[position].setChecked(true);
        mCurPosition = position;
        if (mViewPager != null) {
            // Passing false jumps straight to the page without a smooth-scroll animation.
            mViewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        if (obj != null) {
            // The tag is the Integer index set in onFinishInflate, unboxed here.
            setCurPosition((int) obj);
        }
    }

    /**
     * Attaching a pager does not move it; it only follows the next change of position.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }
}
