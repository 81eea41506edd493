/*
 * Starts an activity with a shared-element transition on Lollipop and later and falls back to a
 * plain start below it, using the framework Pair and ActivityOptions classes. Transition names are
 * set under the same version guard.
 */
package com.drasalin.game.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import java.util.List;

public class TransitionUtils {
    public static void startTransitionActivity(Activity context, Intent intent, List<Pair<View, String>> pairs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle bundle = ActivityOptions
                    .makeSceneTransitionAnimation(context, pairs.toArray(new Pair[0]))
                    .toBundle();
            context.startActivity(intent, bundle);
        } else {
            // No options bundle is passed, so no scene animation runs on older versions.
            context.startActivity(intent);
        }
    }
    public static void setTransitionName(View view,String name){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setTransitionName(name);
        }
    }
}
