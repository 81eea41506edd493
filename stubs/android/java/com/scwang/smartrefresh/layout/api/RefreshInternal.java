// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): what a header or footer shows.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshInternal {
    View getView();

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** colors[0] is the background, colors[1] (if any) the text colour. */
    void setPrimaryColors(int... colors);
}
