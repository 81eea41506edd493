/*
 * Binds the list field and the empty_view field of a PersonalPhotoFragment to views found in
 * source by id. unbind clears both fields and the stored target.
 */
package com.drasalin.game.fragment.personalhomepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class PersonalPhotoFragment_ViewBinding<T extends PersonalPhotoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalPhotoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvPersonalPhoto = Utils.findRequiredViewAsType(source, R.id.rv_personal_photo, "field 'rvPersonalPhoto'", RecyclerView.class);
    // The view with id empty_view must be a LinearLayout; any other view type makes the cast fail
    // when the binding is made.
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPersonalPhoto = null;
    target.empty_view = null;

    this.target = null;
  }
}
