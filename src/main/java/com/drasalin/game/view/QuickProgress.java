/*
 * Draws a circular loading spinner: a grey full ring with a 290° blue arc whose start angle
 * advances while a background thread runs. onMeasure derives the ring geometry and the paints that
 * onDraw needs. start and stop control the animating thread through the shared progress, shutDown
 * and generation fields. The thread only changes progress and calls postInvalidate, so drawing
 * itself stays on the UI thread.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class QuickProgress extends View {

    private int defaultColor = Color.parseColor("#dadada");
    private int progressColor = Color.parseColor("#01A2FF");

    private int stockWidth;
    private RectF progressRectf;
    private Paint defaultPaint;
    private Paint progressPaint;
    private int[] colors = new int[]{Color.parseColor("#01A2FF"), Color.parseColor("#5501A2FF")};
    private int mWidth;
    private int mHeight;
    private int radius;
    private int cx;
    private int cy;
    private int progress;
    private volatile boolean shutDown;
    /**
     * Each start() increments this. A runnable keeps the value from when it was created and quits
     * once the view's value differs.
     */
    private volatile int generation;

    public QuickProgress(Context context) {
        this(context, null);
    }

    public QuickProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();
        mWidth = measureWidth(minimumWidth, widthMeasureSpec);
        mHeight = measureHeight(minimumHeight, heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
        // The stroke width is an eighth of the smaller side. Example: 80×80 gives stroke 10,
        // centre (40,40), radius 40, and an arc rectangle inset by 5 so the stroke stays inside
        // the view.
        stockWidth = Math.min(mWidth, mHeight) / 8;
        cx = mWidth / 2;
        cy = mHeight / 2;
        radius = Math.min(mWidth, mHeight) / 2;
        progressRectf = new RectF(stockWidth / 2, stockWidth / 2, mWidth - stockWidth / 2, mHeight - stockWidth / 2);

        // The paints are created here, so onDraw relies on a measure pass having happened first.
        defaultPaint = new Paint();
        defaultPaint.setStyle(Paint.Style.STROKE);
        defaultPaint.setAntiAlias(true);
        defaultPaint.setColor(defaultColor);
        defaultPaint.setStrokeWidth(stockWidth);

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(stockWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDefault(canvas);
        drawProgress(canvas);
    }

    /**
     * UNSPECIFIED takes the larger of the suggested minimum and the spec size, and EXACTLY takes
     * the spec size. AT_MOST falls through and keeps the suggested minimum.
     */
    private int measureWidth(int defaultWidth, int measureSpec) {
        int result = defaultWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
        }
        return result;
    }

    private int measureHeight(int defaultHeight, int measureSpec) {
        int result = defaultHeight;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultHeight, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
        }
        return result;
    }

    /**
     * 画进度圈
     *
     * @param canvas
     */
    private void drawDefault(Canvas canvas) {
        // The radius is reduced by half the stroke so the centred stroke is not clipped at the
        // view edge.
        canvas.drawCircle(cx, cy, radius - stockWidth / 2, defaultPaint);
    }

    /**
     * 画进度
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // Subtracting 90 moves angle 0 from the 3 o'clock position to 12 o'clock. As progress runs
        // from 0 to 360, the 290° arc turns clockwise once.
        canvas.drawArc(progressRectf, progress - 90, 290, false, progressPaint);
    }


    public void start() {
        shutDown = false;
        generation++;
        // Each call starts another thread, and any earlier thread exits once it sees the newer
        // generation. All of them stop together through the shared shutDown flag.
        new Thread(new QuickProgress.ProgressRunnable(this)).start();
    }

    public void stop() {
        // The thread notices this at its next loop check, so one more step may run after the call.
        shutDown = true;
    }

    public static class ProgressRunnable implements Runnable {
        /**
         * The weak reference lets the view be garbage-collected while the thread is still running.
         * run() also drops its strong reference before each sleep.
         */
        private WeakReference<QuickProgress> weakReference;
        private final int generation;

        public ProgressRunnable(QuickProgress view) {
            weakReference = new WeakReference<QuickProgress>(view);
            generation = view.generation;
        }

        @Override
        public void run() {
            QuickProgress view = weakReference.get();
            while (view != null && !view.shutDown && view.generation == generation) {
                view = null;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                view = weakReference.get();
                // This is re-checked after the sleep so that a thread replaced by a newer start()
                // stops without touching progress.
                if (view == null || view.generation != generation) {
                    break;
                }
                // Steps of 5 about every 100 ms give 0, 5, …, 360 and then back to 0, so one turn
                // takes about 7.3 seconds.
                if (view.progress >= 360) {
                    view.progress = 0;
                } else {
                    view.progress += 5;
                }
                // postInvalidate is used rather than invalidate because this runs off the UI
                // thread.
                view.postInvalidate();
            }
        }
    }
}
