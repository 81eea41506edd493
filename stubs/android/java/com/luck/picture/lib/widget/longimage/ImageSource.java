// Stand-in for PictureSelector 2 (com.luck.picture.lib): the image a SubsamplingScaleImageView shows.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

public final class ImageSource {
    final Bitmap bitmap;
    final String uri;

    private ImageSource(Bitmap bitmap, String uri) {
        this.bitmap = bitmap;
        this.uri = uri;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        return new ImageSource(bitmap, null);
    }

    /**
     * A null uri is stored here without a check and a plain path is kept as given. The library's
     * ImageSource.uri throws NullPointerException on null and adds a file scheme to a string that
     * has none.
     */
    public static ImageSource uri(String uri) {
        return new ImageSource(null, uri);
    }
}
