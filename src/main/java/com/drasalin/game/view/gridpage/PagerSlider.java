/*
 * Lays a list out over ViewPager pages built on demand. Builder collects the settings; the
 * constructor raises rows and columns to at least 1 and replaces null data with an empty list.
 * show() works out the page count and installs a PagerAdapter whose pages come from createPage,
 * which binds each filled cell through callBack. It also adds a page listener that recolours the
 * dots and then builds the indicator. The data list is kept as given, not copied, and the page
 * count is fixed when show() runs.
 */
package com.drasalin.game.view.gridpage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a list out as pages of rows x columns cells on a ViewPager (the chat's emoji and gift
 * panels), filling each page row by row. The indicator gets one dot per page, the current page's
 * dot darker. Built by Builder; show() puts it on the pager.
 */
public class PagerSlider<T> {

    private static final int DOT_SELECTED = 0xFF888888;
    private static final int DOT_DEFAULT = 0xFFDDDDDD;

    private ViewPager viewPager;
    private LinearLayout indicator;
    private int columns;
    private int rows;
    private int layoutId;
    private List<T> data;
    private PageSliderAdapter<T> callBack;

    private PagerSlider(Builder<T> builder) {
        viewPager = builder.viewPager;
        indicator = builder.indicator;
        // Raising zero or negative counts to 1 keeps pageSize above zero in show().
        columns = Math.max(1, builder.columns);
        rows = Math.max(1, builder.rows);
        layoutId = builder.layoutId;
        // No data means zero pages and an empty indicator.
        data = builder.data == null ? new ArrayList<T>() : builder.data;
        // May be null: cells are still inflated but left unbound, and page changes are not
        // reported.
        callBack = builder.callBack;
    }

    public void show() {
        final int pageSize = rows * columns;
        // Ceiling division: ten items at 2 x 4 give (10 + 7) / 8 = 2 pages, and an empty list
        // gives 0.
        final int pageCount = (data.size() + pageSize - 1) / pageSize;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page view itself is the key object that instantiateItem returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Page n starts at data index n * pageSize, so page 1 of a 2 x 4 grid starts at
                // index 8.
                View page = createPage(container.getContext(), position * pageSize);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // A removed page is rebuilt and rebound by instantiateItem when the pager needs it
                // again.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                if (callBack != null) {
                    callBack.onSliderPageSelected(position);
                }
            }
        });
        // Runs after the new adapter is set, so the dot initIndicator selects comes from that
        // adapter's current item.
        initIndicator(pageCount);
        viewPager.setCurrentItem(0);
    }

    /**
     * One page: rows of equal height, each with columns equal cells; cells past the end of the
     * data stay empty.
     */
    private View createPage(Context context, int first) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            for (int c = 0; c < columns; c++) {
                // Page 1 (first = 8), row 1, column 2 with four columns gives 8 + 4 + 2 = 14.
                int index = first + r * columns + c;
                View cell;
                if (index < data.size()) {
                    // Inflated against the row without attaching, then added with the weighted
                    // cell params below in place of its own.
                    cell = inflater.inflate(layoutId, row, false);
                    if (callBack != null) {
                        callBack.bindView(cell, data, index);
                    }
                } else {
                    // A blank view keeps the cells on a partly filled last page as wide as on a
                    // full page.
                    cell = new View(context);
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
        }
        return page;
    }

    private void initIndicator(int pageCount) {
        if (indicator == null) {
            return;
        }
        indicator.removeAllViews();
        // The indicator is emptied first; one page or none shows no dots.
        if (pageCount < 2) {
            return;
        }
        Context context = indicator.getContext();
        // Dots are 6 dp, with half that as the margin on each side, so neighbouring dots sit one
        // dot width apart.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        if (indicator == null) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A fresh oval is set on every dot each time, and only the dot whose index equals
            // position gets the darker colour.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? DOT_SELECTED : DOT_DEFAULT);
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    public static class Builder<T> {
        private ViewPager viewPager;
        private LinearLayout indicator;
        /**
         * Defaults of four columns and two rows give eight cells a page.
         */
        private int columns = 4;
        private int rows = 2;
        /**
         * Stays 0 unless set; createPage inflates it for every filled cell, so it must name a real
         * layout whenever data is not empty.
         */
        private int layoutId;
        private List<T> data;
        private PageSliderAdapter<T> callBack;

        /**
         * Required: show() uses the pager without a null check, while the indicator may be left
         * unset.
         */
        public Builder<T> setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder<T> setIndicator(LinearLayout indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder<T> setColumns(int columns) {
            this.columns = columns;
            return this;
        }

        public Builder<T> setRows(int rows) {
            this.rows = rows;
            return this;
        }

        public Builder<T> setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder<T> setData(List<T> data) {
            this.data = data;
            return this;
        }

        public Builder<T> setCallBack(PageSliderAdapter<T> callBack) {
            this.callBack = callBack;
            return this;
        }

        /**
         * Values are passed through as set; the constructor clamps rows and columns and replaces
         * null data.
         */
        public PagerSlider<T> build() {
            return new PagerSlider<>(this);
        }
    }
}
