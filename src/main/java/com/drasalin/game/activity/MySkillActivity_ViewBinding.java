/*
 * Binds MySkillActivity's views by id and sends clicks on the back and add buttons to its
 * onViewClicked. The constructor finds each required view in source and casts it to its field
 * type. It keeps references to the two clickable views so unbind can remove their listeners.
 * unbind nulls every field and listener and then the target, so a second call throws
 * IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySkillActivity_ViewBinding<T extends MySkillActivity> implements Unbinder {
  protected T target;

  private View rlMySkillBackView;

  private View rlMySkillAddView;

  @UiThread
  public MySkillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.rl_my_skill_back, "field 'rlMySkillBack' and method 'onViewClicked'");
    target.rlMySkillBack = Utils.castView(view, R.id.rl_my_skill_back, "field 'rlMySkillBack'", RelativeLayout.class);
    rlMySkillBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMySkillParent = Utils.findRequiredViewAsType(source, R.id.rl_my_skill_parent, "field 'rlMySkillParent'", RelativeLayout.class);
    target.rvMySkill = Utils.findRequiredViewAsType(source, R.id.rv_my_skill, "field 'rvMySkill'", RecyclerView.class);
    target.refreshMySkill = Utils.findRequiredViewAsType(source, R.id.refresh_my_skill, "field 'refreshMySkill'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_my_skill_add, "field 'rl_my_skill_add' and method 'onViewClicked'");
    target.rl_my_skill_add = Utils.castView(view, R.id.rl_my_skill_add, "field 'rl_my_skill_add'", RelativeLayout.class);
    rlMySkillAddView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMySkillBack = null;
    target.rlMySkillParent = null;
    target.rvMySkill = null;
    target.refreshMySkill = null;
    target.rl_my_skill_add = null;

    rlMySkillBackView.setOnClickListener(null);
    rlMySkillBackView = null;
    rlMySkillAddView.setOnClickListener(null);
    rlMySkillAddView = null;

    this.target = null;
  }
}
