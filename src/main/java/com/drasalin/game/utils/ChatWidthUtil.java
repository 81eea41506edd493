/*
 * Sets a view's layout width to 15 pixels per unit of secord, truncated toward zero; 2.5 gives 37.
 */
package com.drasalin.game.utils;

import android.view.View;
import android.view.ViewGroup;

public class ChatWidthUtil {
    public static void reSetWidth(View view, float secord) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) (secord*15);
        view.setLayoutParams(layoutParams);
    }
}
