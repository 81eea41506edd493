/*
 * Links one fragment's list view to its layout through ButterKnife: the constructor looks up the
 * RecyclerView by id and stores it on the target, and unbind() clears that field and the target.
 * The binding can be released only once.
 */
package com.drasalin.game.fragment.personalhomepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class PersonalSkillFragment_ViewBinding<T extends PersonalSkillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalSkillFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.rvPersonalSkill = Utils.findRequiredViewAsType(source, R.id.rv_personal_skill, "field 'rvPersonalSkill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPersonalSkill = null;

    this.target = null;
  }
}
