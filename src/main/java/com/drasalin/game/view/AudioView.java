/*
 * Draws a fixed badge sized from its measured bounds: a pair of 90° arcs left and right of centre
 * at two radii, an outer ring, a filled inner disc and a white right-pointing triangle. onMeasure
 * derives every radius, stroke width and arc rectangle from the shorter side and builds the four
 * paints. onDraw only paints from those values, so it relies on a measure pass first. The fill
 * colour comes from the av_color attribute.
 */
package com.drasalin.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drasalin.game.R;

public class AudioView extends View {
    /**
     * 宽度
     */
    private int mWidth;

    /**
     * 高度
     */
    private int mHeight;

    /**
     * 圆形与圆弧的颜色
     */
    private int mColor;

    /**
     * 圆形大半径
     */
    private int bigRadius;
    /**
     * 圆形小半径
     */
    private int smallRadius;
    /**
     * 中间开始按钮 三角形的边长
     */
    private int startWidth;
    /**
     * 中间开始按钮 三角形的颜色
     */
    private int starColor = Color.parseColor("#ffffff");
    /**
     * 圆弧的画笔
     */
    private Paint arcPaint;

    /**
     * 开始按钮的画笔
     */
    private Paint starPaint;
    /**
     * 大圆的画笔
     */
    private Paint bigRadiusPaint;
    /**
     * 小圆的画笔
     */
    private Paint smallPaint;
    /**
     * 画笔宽度
     */
    private int strockWidth;
    /**
     * 圆弧画笔宽度
     */
    private int arcStrockWidth;

    /**
     * 圆心坐标
     */
    private int cx, cy;

    /**
     * Bounds of the inner arc pair: the inner radius plus four arc strokes.
     */
    private RectF arcSmallRectf=new RectF();

    /**
     * Bounds of the outer arc pair: the inner radius plus eight arc strokes.
     */
    private RectF arcBigRectf=new RectF();

    private int progress;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioView);
        // Falls back to the default colour if the attribute is unset.
        mColor = typedArray.getColor(R.styleable.AudioView_av_color,Color.parseColor("#ED6C9E"));
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();
        mWidth = measureWidth(minWidth, widthMeasureSpec);
        mHeight = measureHeight(minHeight, heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);

        // All sizes follow the shorter side. For a 200×300 view: bigRadius 100, smallRadius 40,
        // ring stroke 5, arc stroke 6, triangle side 26 and centre (100, 150).
        bigRadius = Math.min(mWidth, mHeight) / 2;
        smallRadius = Math.min(mWidth, mHeight) / 5;
        strockWidth = bigRadius / 20;
        arcStrockWidth=bigRadius/16;
        startWidth = smallRadius * 2 / 3;
        cx = mWidth / 2;
        cy = mHeight / 2;

        // Continuing that example, the inner arcs sit 64 px from the centre and the outer ones 88
        // px, inside the ring drawn at a 95 px radius.
        arcSmallRectf.set(cx - smallRadius - arcStrockWidth * 4, cy - smallRadius - arcStrockWidth * 4,
                cx + smallRadius + arcStrockWidth * 4, cy + smallRadius + arcStrockWidth * 4);

        arcBigRectf.set(cx - smallRadius - arcStrockWidth * 8, cy - smallRadius - arcStrockWidth * 8,
                cx + smallRadius + arcStrockWidth * 8, cy + smallRadius + arcStrockWidth * 8);

        // Paints are rebuilt on every measure pass so they pick up the new stroke widths.
        smallPaint = new Paint();
        smallPaint.setAntiAlias(true);
        smallPaint.setColor(mColor);

        bigRadiusPaint = new Paint();
        bigRadiusPaint.setStrokeCap(Paint.Cap.ROUND);
        bigRadiusPaint.setStyle(Paint.Style.STROKE);
        bigRadiusPaint.setAntiAlias(true);
        bigRadiusPaint.setColor(mColor);
        bigRadiusPaint.setStrokeWidth(strockWidth);

        arcPaint=new Paint();
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(mColor);
        arcPaint.setStrokeWidth(arcStrockWidth);

        starPaint = new Paint();
        starPaint.setAntiAlias(true);
        starPaint.setColor(starColor);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArcBig(canvas);


        drawArcSmall(canvas);
        drawBigCircle(canvas);
        drawSmallCircle(canvas);
        drawStart(canvas);
    }


    private void drawArcBig(Canvas canvas) {


        // Android angles run clockwise from three o'clock, so -225 sweeping 90 covers the left
        // side (135° to 225°) and -45 sweeping 90 covers the right side.
        canvas.drawArc(arcBigRectf, -225, 90, false, arcPaint);
        canvas.drawArc(arcBigRectf, -45, 90, false, arcPaint);
    }

    private void drawArcSmall(Canvas canvas) {
        canvas.drawArc(arcSmallRectf, -225, 90, false, arcPaint);
        canvas.drawArc(arcSmallRectf, -45, 90, false, arcPaint);
    }

    private void drawBigCircle(Canvas canvas){
        // Inset by one stroke width so the ring's outer edge stays inside the view.
        canvas.drawCircle(cx,cy,bigRadius-strockWidth,bigRadiusPaint);
    }

    private void drawSmallCircle(Canvas canvas){
        canvas.drawCircle(cx, cy, smallRadius, smallPaint);
    }

    /**
     * The triangle's left edge sits at centre − side/2 and its tip at centre + side/2 on the
     * horizontal axis, so it points right; the halves of mWidth and mHeight equal cx and cy.
     */
    private void drawStart(Canvas canvas){
        Path path = new Path();
        path.moveTo(mWidth / 2 - startWidth / 2, mHeight / 2 - startWidth / 2);
        path.lineTo(mWidth / 2 + startWidth / 2, mHeight / 2);
        path.lineTo(mWidth / 2 - startWidth / 2, mHeight / 2 + startWidth / 2);
        path.close();
        canvas.drawPath(path, starPaint);
    }

    /**
     * EXACTLY uses the given size, and UNSPECIFIED takes the larger of size and minimum. Any other
     * mode, such as AT_MOST, returns the suggested minimum unchanged.
     */
    private int measureWidth(int defaultWidth,int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                defaultWidth = Math.max(defaultWidth,size);
                break;
            case MeasureSpec.EXACTLY:
                defaultWidth = size;
                break;
        }
        return defaultWidth;
    }

    /**
     * Same rules as measureWidth, applied to height.
     */
    private int measureHeight(int defaultHeight,int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                defaultHeight = Math.max(defaultHeight,size);
                break;
            case MeasureSpec.EXACTLY:
                defaultHeight = size;
                break;
        }
        return defaultHeight;
    }
}
