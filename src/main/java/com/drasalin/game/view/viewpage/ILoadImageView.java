package com.drasalin.game.view.viewpage;

import android.view.View;

/**
 * Binds one page of an ImageViewPager: rootView is the page inflated from the image layout, data
 * the item shown on it.
 */
public interface ILoadImageView {
    void show(View rootView, Object data, int position);
}
