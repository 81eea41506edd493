/*
 * Turns the visibility hint into callbacks. Becoming visible sets isVisible and runs lazyLoad
 * through onVisible; losing visibility clears the flag and calls the empty onInvisible hook.
 * isNeedReload defaults to true and is only stored here.
 */
package com.pelbelia.ecommerce.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseLazyFragment extends Fragment {

    protected boolean isVisible = false;
    protected boolean isNeedReload = true;

    public boolean isNeedReload() {
        return isNeedReload;
    }

    public void setNeedReload(boolean needReload) {
        isNeedReload = needReload;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    public void onVisible() {
        lazyLoad();
    }

    public void onInvisible() {
    }

    public abstract void lazyLoad();
}
