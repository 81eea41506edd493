/*
 * Shows a list of image URLs as a grid of square cells that Glide fills, with a "+n" overlay when
 * photos are left out. setUrlList copies the URLs and bind() rebuilds the child views at once.
 * onMeasure and onLayout then recompute the shown count, column count and cell size from the same
 * fields, so children and layout agree. setIsShowAll only changes what the next setUrlList builds,
 * so it must be called first.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of a trend: one photo as a larger square, four as 2 x 2, any other count in rows
 * of three square cells. Unless setIsShowAll(true), at most nine show and the ninth carries "+n"
 * for the photos left out. The cells take no clicks, so a tap anywhere reaches the layout's own
 * click listener.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_SHOW = 9;

    private List<String> urlList = new ArrayList<>();
    private boolean isShowAll;
    private int gap;
    private TextView moreView;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Three dp in pixels, used as both the horizontal and the vertical gap between cells.
        gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setUrlList(List<String> urlList) {
        // The URLs go into this view's own list, so later changes to the caller's list do not
        // reach the grid; a null list leaves the grid empty.
        this.urlList.clear();
        if (urlList != null) {
            this.urlList.addAll(urlList);
        }
        bind();
    }

    private int showCount() {
        return isShowAll ? urlList.size() : Math.min(urlList.size(), MAX_SHOW);
    }

    private int columns(int count) {
        // One photo gives one column, four give two, and every other count gives three, so two
        // photos leave the third cell of their row empty.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private void bind() {
        removeAllViews();
        // Cleared here so that onLayout never positions an overlay that was just removed.
        moreView = null;
        int count = showCount();
        RequestOptions options = new RequestOptions().centerCrop();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(0xFFEEEEEE);
            addView(imageView);
            // Child index equals URL index, which onLayout relies on to place each cell.
            Glide.with(getContext()).load(urlList.get(i)).apply(options).into(imageView);
        }
        // Only true when not showing all: twelve URLs give a count of nine and the text "+3".
        if (urlList.size() > count) {
            moreView = new TextView(getContext());
            moreView.setText("+" + (urlList.size() - count));
            moreView.setTextColor(Color.WHITE);
            moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            moreView.setGravity(Gravity.CENTER);
            moreView.setBackgroundColor(0x66000000);
            // Added last, so it draws above the images and sits at index count, past the loop in
            // onLayout.
            addView(moreView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = showCount();
        if (count == 0 || width <= 0) {
            setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    getPaddingTop() + getPaddingBottom());
            return;
        }
        int cell = cellSize(width, count);
        int columns = columns(count);
        // Ceiling division: five photos in three columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns - 1) / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, the overlay included, is measured to exactly one cell.
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // With an inner width of 300 and a gap of 3, a cell is (300 - 6) / 3 = 98, so five photos
        // give 2 * 98 + 3 = 199 plus the vertical padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                getPaddingTop() + getPaddingBottom() + rows * cell + (rows - 1) * gap);
    }

    /**
     * A single photo takes two thirds of the width; otherwise a cell is a third of it less the gaps.
     */
    private int cellSize(int width, int count) {
        // A width of 300 gives one cell of 200; four photos use the ordinary third-width cell, so
        // their 2 x 2 block leaves the right third empty.
        return count == 1 ? width * 2 / 3 : (width - 2 * gap) / 3;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = showCount();
        if (count == 0) {
            return;
        }
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight(), count);
        int columns = columns(count);
        // Cell i sits at column i % columns and row i / columns: with three columns the fifth
        // photo, i = 4, goes to column 1 of row 1.
        for (int i = 0; i < count && i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
        if (moreView != null) {
            // Over the last cell shown.
            View last = getChildAt(count - 1);
            moreView.layout(last.getLeft(), last.getTop(), last.getRight(), last.getBottom());
        }
    }
}
