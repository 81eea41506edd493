package com.drasalin.game.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A floating action button that the finger can drag anywhere inside its parent. A tap still clicks
 * it; a drag does not, and on release the button slides to the nearer side edge.
 */
public class DragFloatActionButton extends FloatingActionButton {

    private final DragFloatTouch drag = new DragFloatTouch(this);

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag.onTouchEvent(event, super::onTouchEvent);
    }
}
