/*
 * A ViewPager whose touch interception never lets an IllegalArgumentException from the base class
 * reach the caller. Such an exception is printed, and the event is reported as not intercepted, so
 * the touch goes on to the child pages instead of being claimed for a swipe.
 */
package com.pelbelia.trends.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FixMultiViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FixMultiViewPager(@NonNull Context context) {
        super(context);
    }

    public FixMultiViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        // When a Robust patch is installed for this method, PatchProxy reports isSupported and the
        // patch's boolean result is returned in place of the body below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 5194, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }
}
