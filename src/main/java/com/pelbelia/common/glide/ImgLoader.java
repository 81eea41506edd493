/*
 * Every public method first runs the same guard, canLoad, and then hands the URL to Glide with its
 * own RequestOptions: none, a circle crop, an error and fallback image, or the frame at time 0.
 * canLoad unwraps ContextWrapper layers until it reaches an Activity, so a wrapper around a
 * finishing or destroyed activity is caught as well.
 */
package com.pelbelia.common.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. A load for an activity that is already finishing or destroyed is
 * skipped, since Glide refuses it.
 */
public class ImgLoader {

    public static void display(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 头像，圆形裁剪
     */
    public static void displayAvatar(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 加载失败或 url 为空时显示 errorRes
     */
    public static void displayWithError(Context context, String url, ImageView imageView, int errorRes) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().error(errorRes).fallback(errorRes)).into(imageView);
    }

    public static void displayWithError(Context context, String url, ImageView imageView, Drawable errorDrawable) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().error(errorDrawable).fallback(errorDrawable)).into(imageView);
    }

    /**
     * 视频第一帧作为封面，url 可以是本地视频路径
     */
    public static void displayVideoThumb(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        // frameOf takes its time in microseconds, so 0 selects the start of the video.
        Glide.with(context).load(url).apply(RequestOptions.frameOf(0)).into(imageView);
    }

    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        // Walks down getBaseContext and stops at an Activity, at a context that is not a wrapper,
        // or when the base is null or is the wrapper itself, so a self-referencing chain cannot
        // loop forever. Example: a ContextThemeWrapper around an Activity yields that Activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any context that is still not an Activity after unwrapping, such as the application
        // context, counts as loadable.
        return true;
    }
}
