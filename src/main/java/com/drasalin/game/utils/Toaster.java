/*
 * Shows short styled toasts through Toasty in four styles. Each style accepts either text or a
 * string resource id; the id is resolved through the context and passed on to the text overload.
 * initToaster sets colours, the typeface and a text size of 16 on the shared Toasty.Config in one
 * chain ending in apply. It must therefore run before toasts are meant to carry these styles.
 */
package com.drasalin.game.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.widget.Toast;

public class Toaster {

    private static Toasty toaster;
    @ColorInt
    private static int DEFAULT_TEXT_COLOR = Color.parseColor("#FFFFFF");
    @ColorInt
    private static int NORMAL_COLOR = Color.parseColor("#353A3E");
    /**
     * Only success uses this pink. Error, info and warning share the dark NORMAL_COLOR, and all
     * styles use white text.
     */
    @ColorInt
    private static int SUCCESS_COLOR = Color.parseColor("#ED6C9E");

    private static final Typeface LOADED_TOAST_TYPEFACE =
            Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    public static void initToaster(){
        Toasty.Config.getInstance()
                .setErrorColor(NORMAL_COLOR)
                .setInfoColor(NORMAL_COLOR)
                .setSuccessColor(SUCCESS_COLOR)
                .setWarningColor(NORMAL_COLOR)
                .setTextColor(DEFAULT_TEXT_COLOR)
                .tintIcon(true)
                .setToastTypeface(LOADED_TOAST_TYPEFACE)
                .setTextSize(16)
                .apply();
    }

    public static void showSuccess(Context context,String successValue) {
        Toasty.success(context, successValue, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * The id must name a string resource; getString throws for an id it cannot find.
     */
    public static void showSuccess(Context context,int successValue) {
        showSuccess(context, context.getResources().getString(successValue));
    }

    public static void showError(Context context,String errorValue) {
        Toasty.error(context, errorValue, Toast.LENGTH_SHORT, true).show();
    }

    public static void showError(Context context,int errorValue) {
        showError(context, context.getResources().getString(errorValue));
    }

    public static void showWarning(Context context,String warningValue) {
        Toasty.warning(context, warningValue, Toast.LENGTH_SHORT, true).show();
    }

    public static void showWarning(Context context,int warningValue) {
        showWarning(context, context.getResources().getString(warningValue));
    }

    /**
     * The normal style uses the two-argument call, with no duration or icon flag passed.
     */
    public static void showNormal(Context context,String normalValue) {
        Toasty.normal(context, normalValue).show();
    }

    public static void showNormal(Context context,int normalValue) {
        showNormal(context, context.getResources().getString(normalValue));
    }
}
