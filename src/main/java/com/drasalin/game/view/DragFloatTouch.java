package com.drasalin.game.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The drag of the floating buttons (DragFloatActionButton, DragFloatTextView): the finger can drag
 * the view anywhere inside its parent. A tap still clicks it; a drag does not, and on release the
 * view slides to the nearer side edge.
 */
class DragFloatTouch {

    /** The view's own touch handling (its click and long press). */
    interface Own {
        boolean onTouchEvent(MotionEvent event);
    }

    private final View view;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;
    private boolean isDrag;

    DragFloatTouch(View view) {
        this.view = view;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    boolean onTouchEvent(MotionEvent event, Own own) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downRawX = lastRawX = rawX;
                downRawY = lastRawY = rawY;
                view.animate().cancel();
                own.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDrag && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop && view.getParent() instanceof View) {
                    isDrag = true;
                    // The press turns into a drag: the pending click and long press are dropped.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    own.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (isDrag) {
                    View parent = (View) view.getParent();
                    view.setX(clamp(view.getX() + rawX - lastRawX, 0, parent.getWidth() - view.getWidth()));
                    view.setY(clamp(view.getY() + rawY - lastRawY, 0, parent.getHeight() - view.getHeight()));
                    lastRawX = rawX;
                    lastRawY = rawY;
                    return true;
                }
                return own.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    View parent = (View) view.getParent();
                    float target = view.getX() + view.getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - view.getWidth();
                    view.animate().x(target).setDuration(200).start();
                    return true;
                }
                return own.onTouchEvent(event);
            default:
                return own.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}
