/*
 * Hosts the trends feed as a child page. init creates a TrendsListViewHolder inside the fl_trends
 * container of the trends module's layout, attaches it to that container and subscribes it to the
 * activity lifecycle. onDestroy runs the base teardown and then release, which adds nothing.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.trends.R;
import com.pelbelia.trends.view.TrendsListViewHolder;

public class MainTrendTrendsViewHolder extends AbsMainHomeChildViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in init and null before it; it is the only content placed in the layout's container.
     */
    private TrendsListViewHolder holder;


    public MainTrendTrendsViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getLayoutId() {
        // The layout comes from the trends module's R, not from main's R.
        return R.layout.view_trend_info;
    }

    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4824, new Class[0], Void.TYPE);
            return;
        }
        holder = new TrendsListViewHolder(mContext, (FrameLayout) findViewById(R.id.fl_trends), null);
        holder.addToParent();
        // This holder forwards no pause or resume calls to the nested holder; those reach it only
        // through this subscription.
        holder.subscribeActivityLifeCycle();
    }

    @Override
    public void release() {
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4825, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4825, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        release();
    }

}
