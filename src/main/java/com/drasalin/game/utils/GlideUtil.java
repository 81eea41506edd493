/*
 * Loads image URLs into ImageViews through Glide. The methods are instance methods, so callers
 * need a GlideUtil object.
 */
package com.drasalin.game.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    private Context context;
    private String url;
    private ImageView imageView;

    public void load(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the context's lifecycle, so loading stops when an
        // Activity context is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView, @DrawableRes int placeholer, @DrawableRes int error) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadhead(Context context, String url, ImageView imageView) {

    }

    public void loadHRectangle(Context context, String url, ImageView imageView) {

    }

    public void loadVRectangle(Context context, String url, ImageView imageView) {
    }

    public void loadSquare(Context context, String url, ImageView imageView){

    }


}
