/*
 * A loading spinner: four thin grey concentric circles, each with a coloured arc, the arcs turning
 * in alternate directions. start launches a background thread that every 100 ms advances a shared
 * progress angle by 4 degrees and asks for a redraw. onDraw turns progress into each arc's start
 * angle. The runing flag, set by start and cleared by stop, is what ends the thread. Sizes and arc
 * bounds come from onMeasure, which must run before the first draw.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class WaitView extends View {


    /**
     * Bounds for the four arcs, innermost first; rebuilt on every measure.
     */
    private RectF circleOneRectf, circleTwoRectf, circleThreeRectf, circleFourRectf;

    private int cx, cy;

    /**
     * volatile because the UI thread writes it and the animation thread reads it.
     */
    private volatile boolean runing;

    private int defaultColor = Color.parseColor("#CCCCCC");
    private int circleOneColor = Color.parseColor("#A671FF");
    private int circleTwoColor = Color.parseColor("#CCCC00");
    private int circleThreeColor = Color.parseColor("#FF9966");
    private int circleFourColor = Color.parseColor("#663399");


    /**
     * Rotation in degrees, 0 to 360, written by the animation thread and read in onDraw.
     */
    private int progress;
    private int mHeight;
    private int mWidth;
    /**
     * Width of one ring: an eighth of the larger side.
     */
    private int radius;
    private int default_line_width = 1;
    private int circle_line_width = 6;

    private Paint defaultPaint = new Paint();
    private Paint circleOnePaint, circleTwoPaint, circleThreePaint, circleFourPaint;


    private AniRunnable aniRunnable;


    public WaitView(Context context) {
        this(context, null);
    }

    public WaitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //默认圆圈的画笔
        defaultPaint.setStyle(Paint.Style.STROKE);
        defaultPaint.setAntiAlias(true);
        defaultPaint.setColor(defaultColor);
        defaultPaint.setStrokeWidth(default_line_width);

        //圆圈1画笔
        circleOnePaint = new Paint();
        circleOnePaint.setStyle(Paint.Style.STROKE);
        circleOnePaint.setStrokeCap(Paint.Cap.ROUND);
        circleOnePaint.setAntiAlias(true);
        circleOnePaint.setColor(circleOneColor);
        circleOnePaint.setStrokeWidth(circle_line_width);

        //圆圈2画笔
        circleTwoPaint = new Paint();
        circleTwoPaint.setStrokeCap(Paint.Cap.ROUND);

        circleTwoPaint.setStyle(Paint.Style.STROKE);
        circleTwoPaint.setAntiAlias(true);
        circleTwoPaint.setColor(circleTwoColor);
        circleTwoPaint.setStrokeWidth(circle_line_width);


        //圆圈3画笔
        circleThreePaint = new Paint();
        circleThreePaint.setStrokeCap(Paint.Cap.ROUND);

        circleThreePaint.setStyle(Paint.Style.STROKE);
        circleThreePaint.setAntiAlias(true);
        circleThreePaint.setColor(circleThreeColor);
        circleThreePaint.setStrokeWidth(circle_line_width);

        //圆圈4画笔
        circleFourPaint = new Paint();
        circleFourPaint.setStrokeCap(Paint.Cap.ROUND);

        circleFourPaint.setStyle(Paint.Style.STROKE);
        circleFourPaint.setAntiAlias(true);
        circleFourPaint.setColor(circleFourColor);
        circleFourPaint.setStrokeWidth(circle_line_width);


        // Created here, and again in start after stop clears it.
        aniRunnable = new AniRunnable(this);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defaultWidth = getSuggestedMinimumWidth();
        int defaultHeight = getSuggestedMinimumHeight();
        // AT_MOST falls into the default case and returns the suggested minimum, so wrap_content
        // sizes the view to its minimum, which may be zero.
        mWidth = measureWidth(defaultWidth, widthMeasureSpec);
        mHeight = measureHeight(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);

        cx = mWidth / 2;
        cy = mHeight / 2;
        // Example: a 200 x 200 view gives cx = cy = 100 and radius = 25.
        radius = Math.max(mHeight, mWidth) / 8;
        circleOneRectf = new RectF();
        // Each rect is inset by whole rings plus half the stroke, so the 6 px stroke stays inside
        // its ring. For 200 x 200 this rect spans 78..122, an arc radius of 22, the same as the
        // first grey circle (25 - 3).
        circleOneRectf.set(0 + radius * 3 + circle_line_width / 2, 0 + radius * 3 + circle_line_width / 2,
                mWidth - radius * 3 - circle_line_width / 2, mHeight - radius * 3 - circle_line_width / 2);


        circleTwoRectf = new RectF();
        circleTwoRectf.set(0 + radius * 2 + circle_line_width / 2, 0 + radius * 2 + circle_line_width / 2,
                mWidth - radius * 2 - circle_line_width / 2, mHeight - radius * 2 - circle_line_width / 2);


        circleThreeRectf = new RectF();
        circleThreeRectf.set(0 + radius + circle_line_width / 2, 0 + radius + circle_line_width / 2,
                mWidth - radius - circle_line_width / 2, mHeight - radius - circle_line_width / 2);


        circleFourRectf = new RectF();
        // The outer arc uses the whole view less half the stroke: radius 97 in the example.
        circleFourRectf.set(0 + circle_line_width / 2, 0 + circle_line_width / 2,
                mWidth - circle_line_width / 2, mHeight - circle_line_width / 2);


    }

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
                break;
            default:
                break;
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
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawDefault(canvas);
        drawCircleOne(canvas);
        drawCircleTwo(canvas);
        drawCircleThree(canvas);
        drawCircleFour(canvas);
    }


    private void drawDefault(Canvas canvas) {
        // Grey guides sit at 1, 2, 3 and 4 rings, each less half the arc stroke, so on a square
        // view the arcs lie on them: 22, 47, 72 and 97 for radius 25.
        canvas.drawCircle(cx, cy, radius - circle_line_width / 2, defaultPaint);
        canvas.drawCircle(cx, cy, radius * 2 - circle_line_width / 2, defaultPaint);
        canvas.drawCircle(cx, cy, radius * 3 - circle_line_width / 2, defaultPaint);
        canvas.drawCircle(cx, cy, radius * 4 - circle_line_width / 2, defaultPaint);
    }

    private void drawCircleOne(Canvas canvas) {

        // Canvas angles grow clockwise from three o'clock. Subtracting progress turns arcs one and
        // three counter-clockwise, and adding it turns two and four clockwise. The sweeps are 50,
        // 60, 120 and 240 degrees.
        canvas.drawArc(circleOneRectf, -210 - progress, 50, false, circleOnePaint);
    }

    private void drawCircleTwo(Canvas canvas) {
        canvas.drawArc(circleTwoRectf, progress - 100, 60, false, circleTwoPaint);
    }

    private void drawCircleThree(Canvas canvas) {
        canvas.drawArc(circleThreeRectf, -120 - progress, 120, false, circleThreePaint);
    }

    private void drawCircleFour(Canvas canvas) {
        canvas.drawArc(circleFourRectf, progress - 130, 240, false, circleFourPaint);
    }


    private Point getPoint(int radius, int angle) {
        Point p = new Point();
        p.x = (int) (mWidth / 2 + radius * Math.cos(angle * 3.14 / 180));
        p.y = (int) (mHeight / 2 + radius * Math.sin(angle * 3.14 / 180));
        return p;
    }


    /**
     * 开始动画
     */
    public void start() {
        // A start while already running returns here and launches no thread.
        if (runing) {
            return;
        }
        runing = true;
        // stop clears the runnable, so a restart builds a fresh one around this view.
        if (aniRunnable == null) {
            aniRunnable = new AniRunnable(this);
        }
        // Each start while stopped launches a new background thread that advances progress until
        // runing becomes false.
        new Thread(aniRunnable).start();
    }


    /**
     * 停止动画
     */
    public void stop() {
        // The thread sees this at its next loop check, up to about 100 ms later, and exits; it is
        // not interrupted.
        runing = false;
        aniRunnable = null;
    }


    /**
     * Static and holding the view weakly, so the running thread does not keep the view alive.
     */
    public static final class AniRunnable implements Runnable {
        private WeakReference<WaitView> weakReference;

        public AniRunnable(WaitView waitView) {
            weakReference = new WeakReference<WaitView>(waitView);
        }

        @Override
        public void run() {

            if (weakReference.get() == null) {
                return;
            }
            WaitView waitView = weakReference.get();
            while (waitView != null && waitView.runing) {
                // Dropping the strong reference during the sleep lets the view be collected while
                // the thread waits.
                waitView = null;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt is only logged and the loop goes on; it ends only when runing
                    // is cleared or the view is collected.
                    e.printStackTrace();
                }

                // 视图已被回收时结束线程
                waitView = weakReference.get();
                if (waitView == null) {
                    return;
                }
                // The values run 0, 4, ..., 360 and then back to 0: 91 steps, about 9.1 s per
                // cycle at 100 ms each.
                if (waitView.progress >= 360) {
                    waitView.progress = 0;
                } else {
                    waitView.progress += 4;
                }
                // postInvalidate because this runs off the UI thread; the redraw happens later on
                // the UI thread.
                waitView.postInvalidate();

            }

        }
    }


}
