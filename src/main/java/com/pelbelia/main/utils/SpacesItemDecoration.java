/*
 * Spaces RecyclerView items evenly. Every item gets the configured gap on its left, right and
 * bottom edges, and only the item at layout position 0 also gets it on top, so neighbouring items
 * are separated by one gap rather than two.
 */
package com.pelbelia.main.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Offset written into the Rect edges, in the same pixel units RecyclerView uses for item
     * offsets.
     */
    private  int space;

    public SpacesItemDecoration(int space){
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 4667, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 4667, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // Example with space 10: item 0 gets top 10 and bottom 10, item 1 gets top 0, so exactly
        // 10 separates them and 10 sits above the first item.
        if (parent.getChildLayoutPosition(view) == 0){
            outRect.top = space;
        } else {
            outRect.top = 0;
        }

    }
}
