/*
 * A ViewPager subclass whose page can only be changed from code, since both touch hooks return
 * false. scrollTo and the two setCurrentItem overloads first offer the call to Robust's
 * PatchProxy. They fall through to the normal ViewPager behavior only when no patch handles the
 * call.
 */
package com.pelbelia.ecommerce.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyViewPageView extends ViewPager {
    /**
     * Shared by all instances. Each proxied method passes it with this as the receiver and false
     * for non-static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyViewPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPageView(Context context) {
        super(context);
    }

    public void scrollTo(int x, int y) {
        if (PatchProxy.proxy(new Object[]{new Integer(x),new Integer(y)}, this, changeQuickRedirect, false, 1651, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.scrollTo(x, y);
    }

    // Touch input is ignored, so pages can't be swiped.
    public boolean onTouchEvent(MotionEvent arg0) {
        return false;
    }

    /**
     * Returning false means the pager never takes over a touch sequence from its children, so
     * child views still receive their touches.
     */
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        return false;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // The boolean goes into the argument array as a Byte of 1 or 0, while the type list still
        // declares Boolean.TYPE for it.
        if (!PatchProxy.proxy(new Object[]{new Integer(item),new Byte(smoothScroll ?  (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1652, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    /**
     * When this overload is not patched, it uses ViewPager's default for whether the move is
     * animated.
     */
    public void setCurrentItem(int item) {
        if (!PatchProxy.proxy(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, 1653, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            super.setCurrentItem(item);
        }
    }
}
