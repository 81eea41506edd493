package com.pelbelia.trends.utils;

import android.content.Context;

/**
 * The same space between the items and at the edges, on a 750-wide design; the same decoration
 * as the app's com.drasalin.game.view.BaseItemDecoration.
 */
public class BaseItemDecoration extends com.drasalin.game.view.BaseItemDecoration {

    public BaseItemDecoration(Context context, int space) {
        super(context, space);
    }
}
