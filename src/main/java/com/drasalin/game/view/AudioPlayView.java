/*
 * Draws a progress indicator: a stadium-shaped outline in the default color, a play-colored trace
 * that grows clockwise from the top center as progress rises, and up to five vertical rounded bars
 * in the middle. onMeasure stores the size, and each onDraw derives all geometry from that width
 * and height, rebuilds the three paints, then draws the outline and the progress layer. Callers
 * drive it with setProgress for the trace and setShow for which bar groups appear, and these and
 * the color setters invalidate to redraw. At progress 0 or 100 the whole outline and every bar are
 * drawn in the play color regardless of the flags.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.drasalin.game.R;

/**
 * 录音播放动画
 */
public class AudioPlayView extends View {

    // 默认颜色
    private int mDefaultColor = Color.parseColor("#999999");
    // 播放进度条颜色
    private int mPlayColor = Color.parseColor("#31C6FE");
    /**
     * 进度条线条画笔
     */
    private Paint mDefaultStrokePaint;

    /**
     * Paint for the progress trace. Like the other two paints it is recreated in every onDraw, so
     * it always reflects the current mPlayColor and mStrokeWidth.
     */
    private Paint mPlayStrokePaint;
    /**
     * 中间小矩形画笔
     */
    private Paint mCenterStrokePaint;
    //进度条线条宽度
    private int mStrokeWidth;
    //view高度
    private int mHeight;
    //view宽度
    private int mWidth;
    //最外面圆圈半径
    private int mRadius;
    //半圆周长
    private int mRadioGirth;
    private int mScreenWidth;
    //横线长
    private int mLineWidth;
    //矩形宽度
    private int mCenterStrokeWidth;
    //周长
    private int strokeGirth;

    /**
     * Percentage of the outline perimeter traced in the play color; drawMPlayStroke treats 0 and
     * 100 as the fully drawn state.
     */
    private int progress;

    /**
     * These flags select which bar groups drawMPlayStroke adds while progress is strictly between
     * 0 and 100. Each group also draws the groups inside it, so isShowThree alone gives all five
     * bars.
     */
    private boolean isShowOne;
    private boolean isShowTwo;
    private boolean isShowThree;

    public AudioPlayView(Context context) {
        this(context, null);
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayView);
        // A missing attribute falls back to black, so the field initializer colors are always
        // replaced.
        mDefaultColor = typedArray.getColor(R.styleable.AudioPlayView_apv_b_default_color, Color.BLACK);
        mPlayColor = typedArray.getColor(R.styleable.AudioPlayView_apv_a_play_color, Color.BLACK);
        // The TypedArray is released after both colors are read; it must not be accessed after
        // this.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getSuggestedMinimumWidth();
        int height = getSuggestedMinimumHeight();

        // In AT_MOST mode both helpers fall through to the suggested minimum size, so wrap_content
        // yields the minimum width and height rather than the parent's limit.
        mWidth = measureWidth(width, widthMeasureSpec);
        mHeight = measureHeight(height, heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    private int measureWidth(int defaultWidth, int measureSpec) {
        int result = defaultWidth;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                // For example, a minimum of 0 and a spec size of 300 in UNSPECIFIED mode gives
                // 300.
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
        // All geometry follows from the measured size. For 220 x 70: bar width 10, stroke 5,
        // radius 35 - 5 = 30, half-circle length (int)(3.14*30) = 94, straight segment 110 - 30 =
        // 80, and full perimeter 80*4 + 94*2 = 508.
        mCenterStrokeWidth = mWidth / 22;
        mStrokeWidth = mHeight / 14;
        mRadius = mHeight / 2 - mStrokeWidth;
        mRadioGirth = (int) (3.14 * mRadius);
        mLineWidth = mWidth / 2 - mRadius;
        strokeGirth = mLineWidth * 4 + mRadioGirth * 2;
        // Paints are built after the geometry because they read mStrokeWidth. Building them here
        // also picks up colors changed through the setters.
        initMDefaultStrockPaint();
        initMPlayStrockPaint();
        initMCenterStrockPaint();
        // The outline is drawn first so the play-colored layer paints over it.
        drawMDefaultStroke(canvas);
        drawMPlayStroke(canvas);
    }

    /**
     * 绘制中间矩形
     *
     * @param canvas
     */
    private void drawCenterOne(Canvas canvas) {
        // Centered bar, inset one bar width above and below the stroke band. A corner radius of
        // half the bar width rounds its ends.
        RectF rectF = new RectF(mWidth / 2 - mCenterStrokeWidth / 2, mStrokeWidth + mCenterStrokeWidth,
                mWidth / 2 + mCenterStrokeWidth / 2, mHeight - mStrokeWidth - mCenterStrokeWidth);
        canvas.drawRoundRect(rectF, mCenterStrokeWidth / 2, mCenterStrokeWidth / 2, mCenterStrokePaint);
    }

    /**
     * 绘制第二条中间矩形
     *
     * @param canvas
     */
    private void drawCenterTwo(Canvas canvas) {
        // Pair of bars spanning 2 to 3 bar widths on either side of center, inset 1.8 bar widths,
        // so they are shorter than the middle bar.
        RectF rectF = new RectF(mWidth / 2 - mCenterStrokeWidth * 3, mStrokeWidth + (int) (mCenterStrokeWidth * 1.8),
                mWidth / 2 - mCenterStrokeWidth * 2, mHeight - mStrokeWidth - (int) (mCenterStrokeWidth * 1.8));
        canvas.drawRoundRect(rectF, mCenterStrokeWidth / 2, mCenterStrokeWidth / 2, mCenterStrokePaint);

        RectF rect = new RectF(mWidth / 2 + mCenterStrokeWidth * 2, mStrokeWidth + (int) (mCenterStrokeWidth * 1.8),
                mWidth / 2 + mCenterStrokeWidth * 3, mHeight - mStrokeWidth - (int) (mCenterStrokeWidth * 1.8));
        canvas.drawRoundRect(rect, mCenterStrokeWidth / 2, mCenterStrokeWidth / 2, mCenterStrokePaint);
    }

    /**
     * 绘制第三根矩形
     *
     * @param canvas
     */
    private void drawCenterThree(Canvas canvas) {
        // Outer pair at 4.5 to 5.5 bar widths from center, inset 2.5 bar widths, the shortest of
        // the three groups. With bar width 10 in a 220-wide view, the left one covers x 55 to 65.
        RectF rectF = new RectF(mWidth / 2 - (int) (mCenterStrokeWidth * 5.5), mStrokeWidth + (int) (mCenterStrokeWidth * 2.5),
                mWidth / 2 - (int) (mCenterStrokeWidth * 4.5), mHeight - mStrokeWidth - (int) (mCenterStrokeWidth * 2.5));
        canvas.drawRoundRect(rectF, mCenterStrokeWidth / 2, mCenterStrokeWidth / 2, mCenterStrokePaint);

        RectF rect = new RectF(mWidth / 2 + (int) (mCenterStrokeWidth * 4.5), mStrokeWidth + (int) (mCenterStrokeWidth * 2.5),
                mWidth / 2 + (int) (mCenterStrokeWidth * 5.5), mHeight - mStrokeWidth - (int) (mCenterStrokeWidth * 2.5));
        canvas.drawRoundRect(rect, mCenterStrokeWidth / 2, mCenterStrokeWidth / 2, mCenterStrokePaint);
    }

    /**
     * drawRoundRect
     * 左右起点坐标－结束坐标
     * 上下起点坐标－结束坐标
     *
     * @param canvas
     */
    private void drawMDefaultStroke(Canvas canvas) {
        // The rectangle is inset by half the stroke so the whole stroke width stays inside the
        // view, and corner radius mRadius rounds its short ends.
        RectF rectF = new RectF(mStrokeWidth / 2 + 0, mStrokeWidth / 2, mWidth - mStrokeWidth / 2, mHeight - mStrokeWidth / 2);
        canvas.drawRoundRect(rectF, mRadius, mRadius, mDefaultStrokePaint);
    }

    /**
     * 绘制
     *
     * @param canvas
     */
    private void drawMPlayStroke(Canvas canvas) {
        // At exactly 0 or 100 the whole outline is redrawn in the play color over the default one,
        // with every bar, and the show flags are ignored.
        if (progress == 0 || progress == 100) {
            RectF rectF = new RectF(mStrokeWidth / 2 + 0, mStrokeWidth / 2, mWidth - mStrokeWidth / 2, mHeight - mStrokeWidth / 2);
            canvas.drawRoundRect(rectF, mRadius, mRadius, mPlayStrokePaint);
            drawCenterOne(canvas);
            drawCenterTwo(canvas);
            drawCenterThree(canvas);
        } else {
            // The flags are checked independently, so setting more than one draws the inner bars
            // again on top of themselves.
            if (isShowOne)
                drawCenterOne(canvas);
            if (isShowTwo) {
                drawCenterOne(canvas);
                drawCenterTwo(canvas);
            }
            if (isShowThree) {
                drawCenterOne(canvas);
                drawCenterTwo(canvas);
                drawCenterThree(canvas);
            }
            // Traced length in pixels, in integer arithmetic. With perimeter 508 and progress 50
            // this is 254.
            int mNowGirth = progress * strokeGirth / 100;

            // Segments run clockwise from the top center: right half of the top edge (mLineWidth),
            // right half circle (mRadioGirth), bottom edge (2*mLineWidth), left half circle, then
            // the left half of the top edge. Each branch draws earlier segments in full and the
            // current one only in part.
            if (mNowGirth <= mLineWidth) {
                canvas.drawLine(mWidth / 2, mStrokeWidth / 2, mWidth / 2 + mNowGirth, mStrokeWidth / 2, mPlayStrokePaint);
            } else {
                canvas.drawLine(mWidth / 2, mStrokeWidth / 2, mWidth / 2 + mLineWidth, mStrokeWidth / 2, mPlayStrokePaint);
                if (mNowGirth <= mLineWidth + mRadioGirth) {
                    // The division is done on ints before the float conversion, so the sweep grows
                    // in whole degrees. The arc starts at -90, the top, and runs clockwise.
                    float du = ((mNowGirth - mLineWidth) * 180) / mRadioGirth;
                    RectF rect = new RectF(mWidth - mStrokeWidth / 2 - mRadius * 2, mStrokeWidth / 2, mWidth - mStrokeWidth / 2, mHeight - mStrokeWidth / 2);
                    canvas.drawArc(rect, -90, du, false, mPlayStrokePaint);
                } else {
                    RectF rect = new RectF(mWidth - mStrokeWidth / 2 - mRadius * 2, mStrokeWidth / 2, mWidth - mStrokeWidth / 2, mHeight - mStrokeWidth / 2);
                    canvas.drawArc(rect, -90, 180, false, mPlayStrokePaint);
                    if (mNowGirth <= mLineWidth * 3 + mRadioGirth) {
                        // With the 220 x 70 sizes and progress 50, this is 254 - 94 - 80 = 80, so
                        // the bottom line runs from x 190 back to x 110.
                        float destance = mNowGirth - mRadioGirth - mLineWidth;
                        canvas.drawLine(mWidth / 2 + mLineWidth, mHeight - mStrokeWidth / 2, mWidth / 2 + mLineWidth - destance, mHeight - mStrokeWidth / 2, mPlayStrokePaint);
                    } else {
                        canvas.drawLine(mWidth / 2 + mLineWidth, mHeight - mStrokeWidth / 2, mRadius, mHeight - mStrokeWidth / 2, mPlayStrokePaint);
                        if (mNowGirth <= mLineWidth * 3 + mRadioGirth * 2) {
                            float du = ((mNowGirth - mLineWidth * 3 - mRadioGirth) * 180) / mRadioGirth;
                            RectF rects = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, mStrokeWidth / 2 + mRadius * 2, mHeight - mStrokeWidth / 2);
                            // Start angle 90 is the bottom of the left arc, so the sweep climbs
                            // clockwise up the left side.
                            canvas.drawArc(rects, 90, du, false, mPlayStrokePaint);
                        } else {
                            RectF rects = new RectF(mStrokeWidth / 2, mStrokeWidth / 2, mStrokeWidth / 2 + mRadius * 2, mHeight - mStrokeWidth / 2);
                            canvas.drawArc(rects, 90, 180, false, mPlayStrokePaint);
                            if (mNowGirth <= strokeGirth) {
                                // The last segment runs right from the top of the left arc toward
                                // the center; its length is whatever remains past the first four
                                // segments.
                                canvas.drawLine(mStrokeWidth / 2 + mRadius, mStrokeWidth / 2, mStrokeWidth / 2 + mRadius + mNowGirth - (mLineWidth * 3 + mRadioGirth * 2), mStrokeWidth / 2, mPlayStrokePaint);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化默认画笔
     */
    private void initMDefaultStrockPaint() {
        mDefaultStrokePaint = new Paint();
        mDefaultStrokePaint.setColor(mDefaultColor);
        mDefaultStrokePaint.setStyle(Paint.Style.STROKE);
        mDefaultStrokePaint.setAntiAlias(true);
        mDefaultStrokePaint.setStrokeWidth(mStrokeWidth);
    }

    /**
     * 初始化播放进度条画笔
     */
    private void initMPlayStrockPaint() {
        mPlayStrokePaint = new Paint();
        mPlayStrokePaint.setColor(mPlayColor);
        mPlayStrokePaint.setStyle(Paint.Style.STROKE);
        mPlayStrokePaint.setAntiAlias(true);
        mPlayStrokePaint.setStrokeWidth(mStrokeWidth);
    }

    private void initMCenterStrockPaint() {
        mCenterStrokePaint = new Paint();
        // No style is set, so the bars are filled in the play color rather than stroked.
        mCenterStrokePaint.setColor(mPlayColor);
        mCenterStrokePaint.setAntiAlias(true);
    }

    public int getmDefaultColor() {
        return mDefaultColor;
    }

    /**
     * invalidate leads to onDraw, which rebuilds the paints, so the new color shows on the next
     * frame.
     */
    public void setmDefaultColor(int mDefaultColor) {
        this.mDefaultColor = mDefaultColor;
        invalidate();
    }

    public int getmPlayColor() {
        return mPlayColor;
    }

    public void setmPlayColor(int mPlayColor) {
        this.mPlayColor = mPlayColor;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The value is stored without a range check. Only the exact values 0 and 100 give the
     * full-outline state.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.isShowOne = isShowOne;
        this.isShowTwo = isShowTwo;
        this.isShowThree = isShowThree;
        invalidate();
    }

    /**
     * These flags take effect only while progress is strictly between 0 and 100.
     */
    public void setShow(boolean isShowOne, boolean isShowTwo, boolean isShowThree) {
        this.isShowOne = isShowOne;
        this.isShowTwo = isShowTwo;
        this.isShowThree = isShowThree;
        invalidate();
    }
}
