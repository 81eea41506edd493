/*
 * Connects TrendsDetailActivity's annotated fields and its onViewClicked handler to views found
 * under a given root view. The constructor looks up each required view, casts it to the field's
 * type and stores it, and for the three clickable views sets a debounced listener that forwards
 * the click to onViewClicked. unbind() reverses this by clearing the fields and listeners and
 * dropping the target, so a second call throws IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the binding fill fields of any subclass of the activity.
 */
public class TrendsDetailActivity_ViewBinding<T extends TrendsDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The three views that got click listeners, kept so unbind() can detach them.
     */
    private View view2131690403;
    private View view2131690405;
    private View view2131690408;

    @UiThread
    public TrendsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_trends_detail_back, "field 'rlTrendsDetailBack' and method 'onViewClicked'");
        target.rlTrendsDetailBack = Utils.castView(view, R.id.rl_trends_detail_back, "field 'rlTrendsDetailBack'", RelativeLayout.class);
        view2131690403 = view;
        // Debounced so rapid repeated taps do not call onViewClicked more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTrendsDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_trends_detail_title, "field 'tvTrendsDetailTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_trends_detail_add, "field 'rlTrendsDetailAdd' and method 'onViewClicked'");
        target.rlTrendsDetailAdd = Utils.castView(view, R.id.rl_trends_detail_add, "field 'rlTrendsDetailAdd'", RelativeLayout.class);
        view2131690405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTrendsDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_trends_detail_parent, "field 'rlTrendsDetailParent'", RelativeLayout.class);
        target.rvTrendsDetail = Utils.findRequiredViewAsType(source, R.id.rv_trends_detail, "field 'rvTrendsDetail'", RecyclerView.class);
        target.refreshTrendsDetail = Utils.findRequiredViewAsType(source, R.id.refresh_trends_detail, "field 'refreshTrendsDetail'", SmartRefreshLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_trends_detail_conmment_send, "field 'tv_trends_detail_conmment_send' and method 'onViewClicked'");
        target.tv_trends_detail_conmment_send = Utils.castView(view, R.id.tv_trends_detail_conmment_send, "field 'tv_trends_detail_conmment_send'", TextView.class);
        view2131690408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rlTrendsDetailBack = null;
        target.tvTrendsDetailTitle = null;
        target.rlTrendsDetailAdd = null;
        target.rlTrendsDetailParent = null;
        target.rvTrendsDetail = null;
        target.refreshTrendsDetail = null;
        target.etComment = null;
        target.tv_trends_detail_conmment_send = null;
        target.llBottom = null;

        // Detaching the listeners drops their references to the activity.
        view2131690403.setOnClickListener(null);
        view2131690403 = null;
        view2131690405.setOnClickListener(null);
        view2131690405 = null;
        view2131690408.setOnClickListener(null);
        view2131690408 = null;

        this.target = null;
    }
}
