package com.dalrario.baseitemdecoration.library;

import android.content.Context;

/**
 * Item spacing in the units of a design designWidth wide; the same decoration as the app's
 * com.drasalin.game.view.BaseItemDecoration.
 */
public class BaseItemDecoration extends com.drasalin.game.view.BaseItemDecoration {

    public BaseItemDecoration(Context context, int designWidth, int space, int left, int top, int right, int bottom) {
        super(context, designWidth, space, left, top, right, bottom);
    }
}
