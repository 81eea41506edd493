package com.drasalin.game.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A floating action button that the finger can drag anywhere inside its parent. A tap still clicks
 * it; a drag does not, and on release the button slides to the nearer side edge.
 */
public class DragFloatActionButton extends FloatingActionButton {

    private int touchSlop;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                animate().cancel();
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDrag && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop && getParent() instanceof View) {
                    isDrag = true;
                    // The press turns into a drag: the pending click and long press are dropped.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (isDrag) {
                    View parent = (View) getParent();
                    setX(clamp(getX() + rawX - lastRawX, 0, parent.getWidth() - getWidth()));
                    setY(clamp(getY() + rawY - lastRawY, 0, parent.getHeight() - getHeight()));
                    lastRawX = rawX;
                    lastRawY = rawY;
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    View parent = (View) getParent();
                    float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    animate().x(target).setDuration(200).start();
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}
