package com.drasalin.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling can be switched off, e.g. while the finger holds a record button
 * inside it: with setIsIntercept(false) it neither takes the touches from its children nor scrolls.
 */
public class CanScrollView extends ScrollView {

    private boolean isIntercept = true;

    public CanScrollView(Context context) {
        super(context);
    }

    public CanScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isIntercept && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isIntercept && super.onTouchEvent(ev);
    }
}
