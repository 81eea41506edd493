/*
 * A spinner view that draws twelve rounded bars around its centre with fading alpha and spins by
 * animating its own rotation property. The drawing itself never changes. startAnimation and
 * stopAnimation only drive the ObjectAnimator created in init.
 */
package com.drasalin.game.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RefreshView extends View {
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;

    private float width;
    private float height;
    private float lineWdith;// 小矩形的宽
    private float lineHeight;// 小矩形的长
    public int state;
    private ObjectAnimator objectAnimator;

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        state = STATE_STOP;
        // Animates View.rotation from 0 to 360 once per second, linearly and repeating forever, so
        // the canvas drawing stays the same between frames.
        objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0.0f, 360.0f);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 画笔的颜色
        paint.setColor(Color.GREEN);
        width = getWidth();
        height = getHeight();
        // Each bar is a twelfth of the width wide and a third of the height long. In a 120×120
        // view each bar is 10 by 40 and starts 60 above the centre.
        lineWdith = width / 12;
        lineHeight = height * 2 / 6;
        // Moving the origin to the centre lets every bar use the same rectangle, placed by
        // rotating the canvas.
        canvas.translate(width / 2, height / 2);
        RectF rectF = new RectF(0 - lineWdith / 2, -width / 2, 0 + lineWdith / 2, -width / 2 + lineHeight);
        // 一共12个小矩形
        for (int i = 0; i < 12; i++) {
            // Alpha falls from 255 on the first bar to 60, and bars 7 through 11 all use 60.
            if (i == 0) {// 第一个矩形
                paint.setAlpha(255);
            } else if (i == 1) {
                paint.setAlpha(230);
            } else if (i == 2) {
                paint.setAlpha(210);
            } else if (i == 3) {
                paint.setAlpha(180);
            } else if (i == 4) {
                paint.setAlpha(150);
            } else if (i == 5) {
                paint.setAlpha(120);
            } else if (i == 6) {
                paint.setAlpha(90);
            } else {
                paint.setAlpha(60);
            }
            // 画圆角矩形
            canvas.drawRoundRect(rectF, lineWdith / 2, lineWdith / 2, paint);
            // Eleven 30° rotations spread the twelve bars evenly around the circle. The last
            // rotation is skipped because no bar follows it.
            if (i != 11) {
                // 画布旋转30度
                canvas.rotate(30);
            }
        }
    }

    /**
     * 开启动画
     */
    public void startAnimation() {
        // The guard stops a second call from restarting the rotation from 0.
        if (!objectAnimator.isRunning()) {
            objectAnimator.start();
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // end() jumps rotation to its end value of 360°, which looks the same as 0°.
        objectAnimator.end();
    }
}
