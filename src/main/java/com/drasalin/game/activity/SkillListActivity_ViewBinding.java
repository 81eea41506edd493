/*
 * Wires a skill list screen's views into the fields of a SkillListActivity and sends clicks on six
 * of them to its single onViewClicked method. The constructor finds each view by id under the
 * given source view, checks its type, stores it on the target and registers a debouncing click
 * listener on every clickable one. It also keeps private references to the clickable views,
 * because unbind needs them after it has nulled the target's fields. unbind reverses all of this
 * once; a second call throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class SkillListActivity_ViewBinding<T extends SkillListActivity> implements Unbinder {
    protected T target;

    /**
     * Private references to the clickable views, kept so unbind can still remove their listeners
     * after the matching target fields are set to null.
     */
    private View rlSkillListBackView;
    private View rlSkillListShelvesView;
    private View rlSkillListDownShelvesView;
    private View rlSkillListAuditView;
    private View rlSkillListFailView;
    /**
     * The publish view has no field on the target, so this is the only reference the binding holds
     * to it.
     */
    private View publishPlayWithPublishView;

    @UiThread
    public SkillListActivity_ViewBinding(final T target, View source) {
        // A non-null target marks the binding as live; unbind relies on this to refuse running
        // twice.
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source; the description
        // string only feeds that error message.
        view = Utils.findRequiredView(source, R.id.rl_skill_list_back, "field 'rlSkillListBack' and method 'onViewClicked'");
        // castView throws if the found view is not a RelativeLayout, so a layout change to another
        // view type fails here at bind time.
        target.rlSkillListBack = Utils.castView(view, R.id.rl_skill_list_back, "field 'rlSkillListBack'", RelativeLayout.class);
        rlSkillListBackView = view;
        // The debouncing listener ignores a click that arrives too soon after an earlier one, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to the same method, which must tell the views apart
                // by their ids.
                target.onViewClicked(p0);
            }
        });
        // These views are not clickable, so they are looked up and type-checked in one call, with
        // no listener and no private reference.
        target.tvSkillListTitle = Utils.findRequiredViewAsType(source, R.id.tv_skill_list_title, "field 'tvSkillListTitle'", TextView.class);
        target.rlSkillListParent = Utils.findRequiredViewAsType(source, R.id.rl_skill_list_parent, "field 'rlSkillListParent'", RelativeLayout.class);
        target.tvSkillListShelves = Utils.findRequiredViewAsType(source, R.id.tv_skill_list_shelves, "field 'tvSkillListShelves'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_skill_list_shelves, "field 'rlSkillListShelves' and method 'onViewClicked'");
        target.rlSkillListShelves = Utils.castView(view, R.id.rl_skill_list_shelves, "field 'rlSkillListShelves'", RelativeLayout.class);
        rlSkillListShelvesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSkillListDownShelves = Utils.findRequiredViewAsType(source, R.id.tv_skill_list_down_shelves, "field 'tvSkillListDownShelves'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_skill_list_down_shelves, "field 'rlSkillListDownShelves' and method 'onViewClicked'");
        target.rlSkillListDownShelves = Utils.castView(view, R.id.rl_skill_list_down_shelves, "field 'rlSkillListDownShelves'", RelativeLayout.class);
        rlSkillListDownShelvesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSkillListAudit = Utils.findRequiredViewAsType(source, R.id.tv_skill_list_audit, "field 'tvSkillListAudit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_skill_list_audit, "field 'rlSkillListAudit' and method 'onViewClicked'");
        target.rlSkillListAudit = Utils.castView(view, R.id.rl_skill_list_audit, "field 'rlSkillListAudit'", RelativeLayout.class);
        rlSkillListAuditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSkillListFail = Utils.findRequiredViewAsType(source, R.id.tv_skill_list_fail, "field 'tvSkillListFail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_skill_list_fail, "field 'rlSkillListFail' and method 'onViewClicked'");
        target.rlSkillListFail = Utils.castView(view, R.id.rl_skill_list_fail, "field 'rlSkillListFail'", RelativeLayout.class);
        rlSkillListFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSkillList = Utils.findRequiredViewAsType(source, R.id.rv_skill_list, "field 'rvSkillList'", RecyclerView.class);
        // This view is bound only for its click, so nothing is assigned on the target.
        view = Utils.findRequiredView(source, R.id.tv_publish_play_with_publish, "method 'onViewClicked'");
        publishPlayWithPublishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null after a completed unbind, so a repeated call fails here before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlSkillListBack = null;
        target.tvSkillListTitle = null;
        target.rlSkillListParent = null;
        target.tvSkillListShelves = null;
        target.rlSkillListShelves = null;
        target.tvSkillListDownShelves = null;
        target.rlSkillListDownShelves = null;
        target.tvSkillListAudit = null;
        target.rlSkillListAudit = null;
        target.tvSkillListFail = null;
        target.rlSkillListFail = null;
        target.rvSkillList = null;

        // Each anonymous listener captures target, so clearing them stops the views from keeping
        // the activity reachable after unbind.
        rlSkillListBackView.setOnClickListener(null);
        rlSkillListBackView = null;
        rlSkillListShelvesView.setOnClickListener(null);
        rlSkillListShelvesView = null;
        rlSkillListDownShelvesView.setOnClickListener(null);
        rlSkillListDownShelvesView = null;
        rlSkillListAuditView.setOnClickListener(null);
        rlSkillListAuditView = null;
        rlSkillListFailView.setOnClickListener(null);
        rlSkillListFailView = null;
        publishPlayWithPublishView.setOnClickListener(null);
        publishPlayWithPublishView = null;

        // Clearing the target last makes any later unbind call hit the check above.
        this.target = null;
    }
}
