/*
 * Binds the activity's audioplay field to the AudioPlayView with id audioplay inside the source
 * view at construction, and sets it back to null on unbind. The target is cleared after the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.drasalin.game.view.AudioPlayView;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TestActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.audioplay = Utils.findRequiredViewAsType(source, R.id.audioplay, "field 'audioplay'", AudioPlayView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.audioplay = null;

        this.target = null;
    }
}
