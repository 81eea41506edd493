package com.pelbelia.common.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page of the main screen: its data is loaded when it is first shown.
 */
public abstract class AbsMainViewHolder extends AbsViewHolder {

    private boolean mLoaded;
    private boolean mShowed;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public AbsMainViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public void loadData() {
    }

    /**
     * true on the first call only.
     */
    protected boolean isFirstLoadData() {
        if (!mLoaded) {
            mLoaded = true;
            return true;
        }
        return false;
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }

    public boolean isShowed() {
        return mShowed;
    }
}
