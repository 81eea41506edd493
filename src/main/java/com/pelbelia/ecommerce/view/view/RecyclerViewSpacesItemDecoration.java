/*
 * Item decoration that gives every item the same four pixel margins, read by key from a map at
 * each layout pass.
 */
package com.pelbelia.ecommerce.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Space around every item, in px, from the keys "top_decoration", "bottom_decoration",
 * "left_decoration" and "right_decoration" (missing keys mean 0).
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TOP_DECORATION = "top_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";
    public static final String LEFT_DECORATION = "left_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";

    private final HashMap<String, Integer> mSpaceValue;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> spaceValue) {
        // A null map becomes empty, so all offsets are 0. A given map is kept rather than copied,
        // so later changes to it affect the next layout.
        mSpaceValue = spaceValue == null ? new HashMap<String, Integer>() : spaceValue;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every position gets the same offsets, so the space between two adjacent items is bottom
        // plus top, e.g. 10 and 10 give 20px.
        outRect.top = value(TOP_DECORATION);
        outRect.bottom = value(BOTTOM_DECORATION);
        outRect.left = value(LEFT_DECORATION);
        outRect.right = value(RIGHT_DECORATION);
    }

    private int value(String key) {
        Integer value = mSpaceValue.get(key);
        // A missing key reads as 0; the Integer is unboxed only after the null check.
        return value == null ? 0 : value;
    }
}
