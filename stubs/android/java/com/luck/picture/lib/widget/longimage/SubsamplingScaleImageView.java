// Stand-in for PictureSelector 2 (com.luck.picture.lib): a zoomable view for long images.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Shows a whole bitmap and lets it be zoomed and panned. With SCALE_TYPE_CUSTOM the scales are
 * view pixels per image pixel, limited by setMinScale and setMaxScale; otherwise they are relative
 * to the image fitted inside the view.
 */
public class SubsamplingScaleImageView extends PhotoView {
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    public static final int SCALE_TYPE_CUSTOM = 3;

    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private ImageViewState pendingState;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        resetZoom();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setImage(ImageSource source, ImageViewState state) {
        pendingState = state;
        setImageBitmap(source.bitmap != null ? source.bitmap : BitmapFactory.decodeFile(source.uri));
    }

    @Override
    protected void updateBaseMatrix(int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        if (minimumScaleType == SCALE_TYPE_CUSTOM) {
            baseMatrix.reset();
        } else {
            super.updateBaseMatrix(imageWidth, imageHeight, viewWidth, viewHeight);
        }
    }

    @Override
    protected void resetZoom() {
        super.resetZoom();
        if (pendingState != null && getDrawable() != null && getWidth() > 0) {
            float scale = Math.max(minScale, Math.min(maxScale, pendingState.scale));
            suppMatrix.reset();
            suppMatrix.postScale(scale, scale);
            suppMatrix.postTranslate(getWidth() / 2f - pendingState.center.x * scale,
                    getHeight() / 2f - pendingState.center.y * scale);
            pendingState = null;
            applyMatrix();
        }
    }
}
