/*
 * A RoundedImageView that measures itself as a square. After the normal measure it sets the height
 * to the width times RATIO. With RATIO at 1, a 300 px width gives a 300 px height.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded image whose height follows its width (square).
 */
public class RatioRoundImageView extends RoundedImageView {

    //高 / 宽
    private static final float RATIO = 1f;

    public RatioRoundImageView(Context context) {
        super(context);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A zero width keeps the height the parent measure gave.
        if (width > 0) {
            setMeasuredDimension(width, (int) (width * RATIO));
        }
    }
}
