package com.drasalin.game.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts matched only by their action.
 */
public class BroadCastReceiverUtils {

    public static void sendBroadCastReceiver(Context context, String action) {
        // No component or package is set, so any receiver registered for this action receives it.
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
}
