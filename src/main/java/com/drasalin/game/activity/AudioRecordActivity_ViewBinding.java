/*
 * Connects the recording screen's layout views to the activity's fields and wires four of them to
 * one click handler, in the ButterKnife binding style. The constructor looks up each view by id in
 * the given source view and assigns it to the target. For the clickable views it also keeps its
 * own reference so the listener can be removed later. unbind reverses all of this exactly once,
 * clearing the activity's fields and the listeners before dropping the target.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

/**
 * The type parameter lets a subclass of the activity reuse this binding. Only the fields and
 * handler named below must exist on it.
 */
public class AudioRecordActivity_ViewBinding<T extends AudioRecordActivity> implements Unbinder {
    protected T target;

    private View rlAudioRecordBackParentView;
    private View rlAudioRecordStartParentView;
    private View ivAudioRecordResetView;
    private View ivAudioRecordFinishView;

    /**
     * Must run on the UI thread after the activity's content view is set. Each required lookup
     * throws with the quoted field description if the layout lacks that id.
     */
    @UiThread
    public AudioRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivAudioRecordBackIc = Utils.findRequiredViewAsType(source, R.id.iv_audio_record_back_ic, "field 'ivAudioRecordBackIc'", ImageView.class);
        View view;
        // A view that is both a field and a click source is found once, then cast. It is also
        // stored in a private field, because unbind must reach it even after the target's field is
        // nulled.
        view = Utils.findRequiredView(source, R.id.rl_audio_record_back_parent, "field 'rlAudioRecordBackParent' and method 'onViewClicked'");
        target.rlAudioRecordBackParent = Utils.castView(view, R.id.rl_audio_record_back_parent, "field 'rlAudioRecordBackParent'", RelativeLayout.class);
        rlAudioRecordBackParentView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled. A quick double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views share this handler and pass the tapped view, so the
                // activity must tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler only need a typed lookup; nothing else keeps a reference
        // to them.
        target.rlAudioRecordTitleParent = Utils.findRequiredViewAsType(source, R.id.rl_audio_record_title_parent, "field 'rlAudioRecordTitleParent'", RelativeLayout.class);
        target.tvAudioRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_record_time, "field 'tvAudioRecordTime'", TextView.class);
        target.tvAudioRecordRecord = Utils.findRequiredViewAsType(source, R.id.tv_audio_record_record, "field 'tvAudioRecordRecord'", TextView.class);
        target.ivAudioRecordStatus = Utils.findRequiredViewAsType(source, R.id.iv_audio_record_status, "field 'ivAudioRecordStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_audio_record_start_parent, "field 'rlAudioRecordStartParent' and method 'onViewClicked'");
        target.rlAudioRecordStartParent = Utils.castView(view, R.id.rl_audio_record_start_parent, "field 'rlAudioRecordStartParent'", RelativeLayout.class);
        rlAudioRecordStartParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_record_reset, "field 'ivAudioRecordReset' and method 'onViewClicked'");
        target.ivAudioRecordReset = Utils.castView(view, R.id.iv_audio_record_reset, "field 'ivAudioRecordReset'", ImageView.class);
        ivAudioRecordResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_audio_record_finish, "field 'ivAudioRecordFinish' and method 'onViewClicked'");
        target.ivAudioRecordFinish = Utils.castView(view, R.id.iv_audio_record_finish, "field 'ivAudioRecordFinish'", ImageView.class);
        ivAudioRecordFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAudioRecordReset = Utils.findRequiredViewAsType(source, R.id.tv_audio_record_reset, "field 'tvAudioRecordReset'", TextView.class);
        target.tvAudioRecordFinish = Utils.findRequiredViewAsType(source, R.id.tv_audio_record_finish, "field 'tvAudioRecordFinish'", TextView.class);
        target.tvAudioRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_audio_record_status, "field 'tvAudioRecordStatus'", TextView.class);
    }

    /**
     * Callers should invoke this when the activity is destroyed, so the views and the anonymous
     * listeners, which capture the target, stop holding the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: a second unbind call fails here instead of hitting
        // null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAudioRecordBackIc = null;
        target.rlAudioRecordBackParent = null;
        target.rlAudioRecordTitleParent = null;
        target.tvAudioRecordTime = null;
        target.tvAudioRecordRecord = null;
        target.ivAudioRecordStatus = null;
        target.rlAudioRecordStartParent = null;
        target.ivAudioRecordReset = null;
        target.ivAudioRecordFinish = null;
        target.tvAudioRecordReset = null;
        target.tvAudioRecordFinish = null;
        target.tvAudioRecordStatus = null;

        // Listeners are detached through the saved views, since the target's fields were already
        // cleared above.
        rlAudioRecordBackParentView.setOnClickListener(null);
        rlAudioRecordBackParentView = null;
        rlAudioRecordStartParentView.setOnClickListener(null);
        rlAudioRecordStartParentView = null;
        ivAudioRecordResetView.setOnClickListener(null);
        ivAudioRecordResetView = null;
        ivAudioRecordFinishView.setOnClickListener(null);
        ivAudioRecordFinishView = null;

        // Clearing target last marks the binding as used up for the check at the top.
        this.target = null;
    }
}
