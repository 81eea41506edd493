package com.drasalin.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A floating text button that the finger can drag anywhere inside its parent. A tap still clicks
 * it; a drag does not, and on release the button slides to the nearer side edge.
 */
public class DragFloatTextView extends TextView {

    private final DragFloatTouch drag = new DragFloatTouch(this);

    public DragFloatTextView(Context context) {
        this(context, null);
    }

    public DragFloatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DragFloatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return drag.onTouchEvent(event, super::onTouchEvent);
    }
}
