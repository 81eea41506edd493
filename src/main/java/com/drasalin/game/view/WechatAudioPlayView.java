package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The voice icon of a chat audio bubble: a dot and two sound-wave arcs. While a message plays,
 * each startAnimation() shows one more part (dot, dot and one arc, all three) and then starts
 * over; stopAnimation() shows the whole icon again. The waves open away from the screen edge the
 * bubble sits at: to the right in a friend's bubble on the left half, to the left in one's own.
 */
public class WechatAudioPlayView extends View {

    private static final int PARTS = 3;

    private Paint paint;
    private RectF oval = new RectF();
    private int[] location = new int[2];
    /**
     * How many parts are drawn: PARTS when idle.
     */
    private int frame = PARTS;
    private boolean playing;

    public WechatAudioPlayView(Context context) {
        this(context, null);
    }

    public WechatAudioPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WechatAudioPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF555555);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Moves to the next frame of the playing animation.
     */
    public void startAnimation() {
        frame = playing ? frame % PARTS + 1 : 1;
        playing = true;
        invalidate();
    }

    public void stopAnimation() {
        playing = false;
        frame = PARTS;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float unit = Math.min(w, h);
        if (unit <= 0) {
            return;
        }
        getLocationOnScreen(location);
        boolean faceLeft = location[0] + getWidth() / 2 > getResources().getDisplayMetrics().widthPixels / 2;
        canvas.save();
        if (faceLeft) {
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
        float cy = getPaddingTop() + h / 2;
        float cx = getPaddingLeft() + (w - unit) / 2 + unit * 0.1f;
        float stroke = unit / 10;
        paint.setStrokeWidth(stroke);

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, stroke, paint);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 1; i < frame; i++) {
            float r = unit * 0.38f * i;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(oval, -45, 90, false, paint);
        }
        canvas.restore();
    }
}
