// Stand-in for Banner 1.4 (com.youth.banner): loads one page's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the item given to Banner.setImages in the page's image view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The image view of a page; a plain cropped ImageView unless overridden. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
