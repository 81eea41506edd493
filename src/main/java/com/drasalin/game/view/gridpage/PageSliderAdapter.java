package com.drasalin.game.view.gridpage;

import android.view.View;

import java.util.List;

/**
 * Callback of a PagerSlider: bindView fills one grid cell (view, inflated from the slider's item
 * layout) with list.get(position); onSliderPageSelected reports the page turned to.
 */
public abstract class PageSliderAdapter<T> {

    public abstract void bindView(View view, List<T> list, int position);

    public void onSliderPageSelected(int position) {
    }
}
