/*
 * Builds each toast from Toast.makeText and then swaps its view for a horizontal LinearLayout. The
 * layout holds a rounded background in the type's colour, an optional sign TextView, then the
 * message TextView. The look lives in static fields read at each build, so changes reach only
 * later toasts. Config copies those fields when it is made, and its setters change only the copy
 * and chain. apply() writes every field back at once.
 */
package com.drasalin.game.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Coloured toasts: a rounded box in the type's colour with an optional type sign (✓, ✕, !) before
 * the text. Colours, text and sign style come from Config; Toaster sets them at start.
 */
public class Toasty {

    @ColorInt
    private static int DEFAULT_TEXT_COLOR = Color.parseColor("#FFFFFF");
    @ColorInt
    private static int ERROR_COLOR = Color.parseColor("#D50000");
    @ColorInt
    private static int INFO_COLOR = Color.parseColor("#3F51B5");
    @ColorInt
    private static int SUCCESS_COLOR = Color.parseColor("#388E3C");
    @ColorInt
    private static int WARNING_COLOR = Color.parseColor("#FFA900");
    /**
     * Final and outside Config, so normal toasts keep this grey whatever apply() sets.
     */
    @ColorInt
    private static final int NORMAL_COLOR = Color.parseColor("#353A3E");

    private static Typeface currentTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
    private static int textSize = 16; // in SP
    private static boolean tintIcon = true;

    private Toasty() {
    }

    public static Toast normal(Context context, String message) {
        return custom(context, message, null, NORMAL_COLOR, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, String message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "✓" : null, SUCCESS_COLOR, duration);
    }

    public static Toast error(Context context, String message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "✕" : null, ERROR_COLOR, duration);
    }

    public static Toast warning(Context context, String message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "!" : null, WARNING_COLOR, duration);
    }

    private static Toast custom(Context context, String message, String sign, @ColorInt int tintColor, int duration) {
        // The application context is used when the given context has one, else the given context
        // itself; the toast and all its views are built on it.
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // A null message becomes an empty string, used both for makeText and for the visible
        // TextView.
        String text = message == null ? "" : message;
        // makeText keeps the text on the toast; the coloured view replaces its default look.
        Toast toast = Toast.makeText(appContext, text, duration);

        float density = appContext.getResources().getDisplayMetrics().density;
        // Each toast gets a new layout; no views are reused across toasts.
        LinearLayout layout = new LinearLayout(appContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are dp turned to pixels by density and truncated: at density 2.5 the padding is 60
        // px sideways, 30 px up and down, and the corner radius 60 px.
        int padH = (int) (24 * density);
        int padV = (int) (12 * density);
        layout.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(tintColor);
        background.setCornerRadius(24 * density);
        layout.setBackground(background);

        if (sign != null) {
            TextView icon = new TextView(appContext);
            icon.setText(sign);
            // The sign is two sp larger than the message: 18 sp against the default 16.
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 2);
            icon.setTypeface(Typeface.DEFAULT_BOLD);
            // With tinting the sign takes the text colour, else it keeps a plain white.
            icon.setTextColor(tintIcon ? DEFAULT_TEXT_COLOR : Color.WHITE);
            icon.setPadding(0, 0, (int) (8 * density), 0);
            layout.addView(icon);
        }

        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setTextColor(DEFAULT_TEXT_COLOR);
        textView.setTypeface(currentTypeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        layout.addView(textView);

        toast.setView(layout);
        return toast;
    }

    /**
     * Global look of the toasts; apply() makes it take effect.
     */
    public static class Config {
        @ColorInt
        private int DEFAULT_TEXT_COLOR = Toasty.DEFAULT_TEXT_COLOR;
        @ColorInt
        private int ERROR_COLOR = Toasty.ERROR_COLOR;
        @ColorInt
        private int INFO_COLOR = Toasty.INFO_COLOR;
        @ColorInt
        private int SUCCESS_COLOR = Toasty.SUCCESS_COLOR;
        @ColorInt
        private int WARNING_COLOR = Toasty.WARNING_COLOR;

        private Typeface typeface = Toasty.currentTypeface;
        private int textSize = Toasty.textSize;
        private boolean tintIcon = Toasty.tintIcon;

        private Config() {
        }

        /**
         * Each call snapshots the current globals. apply() writes all fields, not only the ones
         * set, so applying an older Config undoes values another Config applied since.
         */
        public static Config getInstance() {
            return new Config();
        }

        public Config setTextColor(@ColorInt int textColor) {
            DEFAULT_TEXT_COLOR = textColor;
            return this;
        }

        public Config setErrorColor(@ColorInt int errorColor) {
            ERROR_COLOR = errorColor;
            return this;
        }

        public Config setInfoColor(@ColorInt int infoColor) {
            INFO_COLOR = infoColor;
            return this;
        }

        public Config setSuccessColor(@ColorInt int successColor) {
            SUCCESS_COLOR = successColor;
            return this;
        }

        public Config setWarningColor(@ColorInt int warningColor) {
            WARNING_COLOR = warningColor;
            return this;
        }

        public Config setToastTypeface(Typeface typeface) {
            // The typeface is handed as is to setTypeface at each later toast's build.
            this.typeface = typeface;
            return this;
        }

        /**
         * Stored as sp; custom() passes it with COMPLEX_UNIT_SP, so a value of 14 shows 14 sp text
         * and a 16 sp sign.
         */
        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        /**
         * Nothing changes before this call; toasts already made keep the views they were built
         * with.
         */
        public void apply() {
            Toasty.DEFAULT_TEXT_COLOR = DEFAULT_TEXT_COLOR;
            Toasty.ERROR_COLOR = ERROR_COLOR;
            Toasty.INFO_COLOR = INFO_COLOR;
            Toasty.SUCCESS_COLOR = SUCCESS_COLOR;
            Toasty.WARNING_COLOR = WARNING_COLOR;
            Toasty.currentTypeface = typeface;
            Toasty.textSize = textSize;
            Toasty.tintIcon = tintIcon;
        }
    }
}
