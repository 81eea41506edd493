/*
 * Butter Knife view binding for the user search screen. The constructor finds five required views
 * in the source view, casts them and stores them in the target activity's fields. It also puts a
 * debouncing click listener on the back view that forwards each click to onViewClicked. unbind
 * clears those fields and the listener, and may run only once: a second call finds target null and
 * throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserSearchActivity_ViewBinding<T extends UserSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can still reach it and remove its click listener after the
   * target's own field is nulled.
   */
  private View view2131690419;

  @UiThread
  public UserSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_user_search_back, "field 'rlUserSearchBack' and method 'onViewClicked'");
    target.rlUserSearchBack = Utils.castView(view, R.id.rl_user_search_back, "field 'rlUserSearchBack'", RelativeLayout.class);
    view2131690419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUserSearchParent = Utils.findRequiredViewAsType(source, R.id.rl_user_search_parent, "field 'rlUserSearchParent'", RelativeLayout.class);
    target.etUserSearchContent = Utils.findRequiredViewAsType(source, R.id.et_user_search_content, "field 'etUserSearchContent'", EditText.class);
    target.rvUserSearch = Utils.findRequiredViewAsType(source, R.id.rv_user_search, "field 'rvUserSearch'", RecyclerView.class);
    target.refreshUserSearch = Utils.findRequiredViewAsType(source, R.id.refresh_user_search, "field 'refreshUserSearch'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlUserSearchBack = null;
    target.rlUserSearchParent = null;
    target.etUserSearchContent = null;
    target.rvUserSearch = null;
    target.refreshUserSearch = null;

    // Removing the listener drops the view's hold on the anonymous class, which captures the
    // target activity.
    view2131690419.setOnClickListener(null);
    view2131690419 = null;

    this.target = null;
  }
}
