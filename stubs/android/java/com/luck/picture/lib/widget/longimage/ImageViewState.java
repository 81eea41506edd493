// Stand-in for PictureSelector 2 (com.luck.picture.lib): the zoom a SubsamplingScaleImageView opens with.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    /** View pixels per image pixel. */
    final float scale;
    /** The image point to show in the middle of the view (moved as far as the edges allow). */
    final PointF center;
    final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
