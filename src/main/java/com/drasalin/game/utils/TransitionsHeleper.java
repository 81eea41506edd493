/*
 * Holds one eagerly created instance behind a private constructor. The isCircle overload of
 * startAcitivty starts the given intent directly with no transition options, and clz and
 * targetView are not read there.
 */
package com.drasalin.game.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * 转场动画助手
 */

public class TransitionsHeleper {

	/**
	 * Created when the class loads; getInstance returns this same object every time.
	 */
	private static TransitionsHeleper INSTANCE = new TransitionsHeleper();

	private TransitionsHeleper() {
	}

	public static TransitionsHeleper getInstance() {
		return INSTANCE;
	}

	public static void startAcitivty(Activity activity, Intent intent, Class<?> clz, View targetView) {
	}

	public static void startAcitivty(Activity activity, Intent intent, Class<?> clz, View targetView,
	                                 Integer imgId) {
	}

	public static void startAcitivty(Activity activitys, Intent intent, Class<?> clz, View targetView,
	                                 boolean isCircle) {
		// The reference is read right after creation while the parameter still holds the activity
		// strongly, so get() returns that activity here.
		WeakReference<Activity> weakReference1 = new WeakReference<>(activitys);
		Activity activity = weakReference1.get();
		activity.startActivity(intent);
	}

	public static void unBind(Activity activity) {
	}

	public void show(Activity activity, ImageView targetView) {
	}

}
