/*
 * Starts an activity with a shared-element scene transition built from view and name pairs given
 * by the caller. Both public overloads pass those pairs through createSafeTransitionParticipants,
 * which copies them into an array. They then hand the intent and that array to startActivity,
 * which wraps them in ActivityOptionsCompat and starts the activity with its bundle. The class
 * overload builds an explicit intent for the target, while the intent overload uses the caller's
 * intent unchanged.
 */
package com.drasalin.game.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransitionUtil {

    /**
     * 过渡动画，淡入淡出
     */
    public static final int FADE_TRANSITION = 0;
    /**
     * 过渡动画，爆炸样式
     */
    public static final int EXPLODE_TRANSITION = 1;
    /**
     * 过渡动画，滑动样式
     */
    public static final int SLIDE_TRANSITION = 2;

    /**
     * 页面跳转
     */
    public static void transitionToActivity(final Activity activity, Class target, @Nullable Pair... otherParticipants) {
        Pair<View, String>[] pairs = createSafeTransitionParticipants(activity, false, otherParticipants);
        // Explicit intent from the calling activity to the target class, carrying no extras or
        // flags.
        Intent i = new Intent(activity, target);
        startActivity(activity, i, pairs);
    }

    /**
     * 页面跳转
     */
    public static void transitionToActivity(final Activity activity, Intent intent, @Nullable Pair... otherParticipants) {
        Pair<View, String>[] pairs = createSafeTransitionParticipants(activity, false, otherParticipants);
        startActivity(activity, intent, pairs);
    }

    private static void startActivity(Activity context, Intent i, Pair<View, String>[] pairs) {
        ActivityOptionsCompat transitionActivityOptions;
        // Each pair ties a view in the current activity to the transition name by which the
        // started activity matches it.
        transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(context, pairs);
        context.startActivity(i, transitionActivityOptions.toBundle());
    }

    /**
     * 创建共享对象
     */
    private static Pair<View, String>[] createSafeTransitionParticipants(@NonNull Activity activity, boolean includeStatusBar, @Nullable Pair... otherParticipants) {

        // Create pair of transition participants.
        List<android.support.v4.util.Pair> participants = new ArrayList<>(3);
        //add the Pairs passed in, skipping a single null participant
        if (otherParticipants != null && (otherParticipants.length != 1 || otherParticipants[0] != null)) {
            // Only a lone null argument, as from a call passing a single null pair, is skipped.
            // With no varargs the array is empty and nothing is added, and nulls among several
            // pairs are copied as they are.
            participants.addAll(Arrays.asList(otherParticipants));
        }
        return participants.toArray(new android.support.v4.util.Pair[participants.size()]);
    }

    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
        // getTransitionName exists only from Lollipop, so on older versions, or for a null view,
        // nothing is added to the list.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            participants.add(new Pair<>(view, view.getTransitionName()));
        }
    }

}
