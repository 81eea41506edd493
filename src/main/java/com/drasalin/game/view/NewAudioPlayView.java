/*
 * Custom View that draws a round play button: a large white disc, a smaller disc in the arc
 * colour, a white play triangle, and up to two pairs of bracket-shaped arcs on either side. Sizes
 * all derive from one unit, radius, computed in onMeasure as a tenth of the larger side.
 * setProgress and setShow only store state and invalidate. onDraw then chooses which arc pairs
 * appear from progress and the two show flags.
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

public class NewAudioPlayView extends View {
    private Paint bigCirclePait;    //大圆画笔
    private Paint bigArcPait;//大圆外边框画笔
    private Paint smallArcPait;//大圆内边框画笔
    private Paint smallCirclePait;//小圆画笔
    private Paint smallTrianglePait;//小三角形画笔

    private Paint defaultPaint;//默认画笔
    /**
     * Static and shared by every instance, it is the stroke width of the paints and the inset used
     * for all the rectangles.
     */
    private static int circle_line_width = 3;//画笔宽度


    private int arcColor;//边框颜色

    private int whiteColor = Color.parseColor("#FFFFFF");


    /**
     * Per instance, set when this view is measured.
     */
    private int radius;//半径单位
    private int mWidth, mHeight;
    private RectF bigCircleRecf,smallCircleRecf,bigArcRecf, smallArcRecf;//大小圈范围
    private int cx, cy; //中心点

    private int progress;
    public NewAudioPlayView(Context context) {
        this(context, null);
    }

    public NewAudioPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAudioPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        defaultPaint = new Paint();
        defaultPaint.setStyle(Paint.Style.STROKE);
        defaultPaint.setAntiAlias(true);
        defaultPaint.setColor(whiteColor);
        defaultPaint.setStrokeWidth(circle_line_width);//画笔宽度

        bigCirclePait = new Paint();
        bigCirclePait.setAntiAlias(true);
        bigCirclePait.setColor(whiteColor);//白色圆圈

        bigArcPait = new Paint();
        bigArcPait.setColor(arcColor);//边框颜色
        bigArcPait.setStrokeCap(Paint.Cap.ROUND);//圆点
        bigArcPait.setAntiAlias(true);
        bigArcPait.setStyle(Paint.Style.STROKE);
        bigArcPait.setStrokeWidth(circle_line_width);//画笔宽度

        smallArcPait = new Paint();
        smallArcPait.setColor(arcColor);//边框颜色
        smallArcPait.setAntiAlias(true);
        smallArcPait.setStrokeCap(Paint.Cap.ROUND);//圆点
        smallArcPait.setStyle(Paint.Style.STROKE);
        smallArcPait.setStrokeWidth(circle_line_width);//画笔宽度

        smallCirclePait = new Paint();
        smallCirclePait.setAntiAlias(true);
        smallCirclePait.setColor(arcColor);//内部圆颜色

        smallTrianglePait = new Paint();
        smallTrianglePait.setAntiAlias(true);
        smallTrianglePait.setColor(whiteColor);//白色三角形
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewAudioPlayView);
        // The purple default applies when the attribute is absent.
        arcColor = typedArray.getColor(R.styleable.NewAudioPlayView_napv_arc_color, Color.parseColor("#A671FF"));
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int minimumWidth = getSuggestedMinimumWidth();
        int minimumHeight = getSuggestedMinimumHeight();

        mWidth = measureWidth(minimumWidth, widthMeasureSpec);
        mHeight = measureHeight(minimumHeight, heightMeasureSpec);

        setMeasuredDimension(mWidth, mHeight);
        cx = mWidth / 2;
        cy = mHeight / 2;

        // For a 200 x 200 view, radius is 20 and cx and cy are both 100.
        radius = Math.max(mHeight, mWidth) / 10;

        bigCircleRecf = new RectF();
        bigCircleRecf.set(radius * 5 + circle_line_width, radius * 5 + circle_line_width,mWidth - radius * 5 - circle_line_width, mHeight - radius * 5 - circle_line_width);

        bigArcRecf = new RectF();
        // With radius 20 the inset is 63, giving 63..137 on both axes, so these arcs have a radius
        // of 37.
        bigArcRecf.set(radius * 3 + circle_line_width, radius * 3 + circle_line_width,mWidth - radius * 3 - circle_line_width, mHeight - radius * 3 - circle_line_width);

        smallArcRecf = new RectF();
        // Smaller inset of 43, giving 43..157, so the arcs drawn in this rectangle sit outside the
        // bigArcRecf ones, with a radius of 57 for a 200 px view.
        smallArcRecf.set(radius * 2 + circle_line_width, radius * 2 + circle_line_width,mWidth - radius * 2 - circle_line_width, mHeight - radius * 2 - circle_line_width);

        smallCircleRecf = new RectF();
        smallCircleRecf.set(radius  + circle_line_width, radius  + circle_line_width,mWidth -radius - circle_line_width, mHeight- radius - circle_line_width);
    }


    /**
     * AT_MOST (wrap_content) falls through to the suggested minimum, so a wrap_content side may
     * measure as 0. Radius still comes from the larger side.
     */
    private int measureWidth(int defaultWidth, int measureSpec) {
        int result = defaultWidth;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.EXACTLY://match_parent fill_parent
                result = specSize;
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
            case MeasureSpec.EXACTLY://match_parent fill_parent
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the triangle is painted after the inner disc so it sits on top of it, and
        // the arcs last.
        drawDefault(canvas);

        drawTriangle(canvas);
        drawMPlayStroke(canvas);
    }

    private void drawMPlayStroke(Canvas canvas) {
        // At 0 or 100 both arc pairs show. In between, isShowOne adds the inner pair (bigArcRecf)
        // and isShowTwo adds both. With neither flag set, no arcs appear.
        if(progress == 0|| progress == 100){
            drawCircleThree(canvas);
            drawCircleTwo(canvas);
        }else{
            if (isShowOne){
                drawCircleTwo(canvas);
            }

            if (isShowTwo){
                drawCircleThree(canvas);
                drawCircleTwo(canvas);
            }
        }
    }

    private void drawDefault(Canvas canvas) {
        // With radius 20, the outer disc radius is 100 - 3/2 = 99 in integer maths, and the inner
        // one is 100/3 - 1 = 32.
        canvas.drawCircle(cx, cy, radius * 5 - circle_line_width / 2, bigCirclePait);
        canvas.drawCircle(cx, cy, radius * 5/3 - circle_line_width / 2, smallCirclePait);
    }

    //大圆弧线
    private void drawCircleTwo(Canvas canvas) {
        // Canvas angles start at 3 o'clock and run clockwise. 135 to 225 traces the left side and
        // 315 to 45 the right side, drawing two facing brackets.
        canvas.drawArc(bigArcRecf, 135, 90, false, bigArcPait);
        canvas.drawArc(bigArcRecf, 315, 90, false, bigArcPait);
    }

    //小圆弧线
    private void drawCircleThree(Canvas canvas) {
        canvas.drawArc(smallArcRecf, 135, 90, false, smallArcPait);
        canvas.drawArc(smallArcRecf, 315, 90, false, smallArcPait);
    }

    //绘制三角形
    private void drawTriangle(Canvas canvas) {
        Path mPath = new Path();
        // For a 200 px view with radius 20, the points are (90, 88), (90, 112) and (110, 100): a
        // right-pointing triangle slightly taller than it is wide.
        mPath.moveTo(mWidth / 2 - radius / 2, mHeight / 2 - radius / 2-2);
        mPath.lineTo(mWidth / 2 - radius / 2, mHeight / 2 + radius / 2+2);
        mPath.lineTo(mWidth/2 + radius / 2 , mHeight / 2 );
        canvas.drawPath(mPath, smallTrianglePait);
    }

    /**
     * Only the values 0 and 100 change the drawing by themselves; any other value defers to the
     * setShow flags.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    private boolean isShowOne, isShowTwo;
    /**
     * Both flags are read only while progress is strictly between 0 and 100.
     */
    public void setShow(boolean isShowOne,boolean isShowTwo){
        this.isShowOne = isShowOne;
        this.isShowTwo = isShowTwo;
        invalidate();
    }
}
