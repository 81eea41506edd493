/*
 * Finds the search screen's seven views in a source view, stores them in the target
 * SearchActivity, and sends clicks on the back and clear views to its onViewClicked. unbind undoes
 * this and can run only once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View view2131690286;

  private View view2131690288;

  /**
   * If any of the seven ids is missing from source, or points to a view of another type, Butter
   * Knife's Utils throws with the quoted field name.
   */
  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlSearchParent = Utils.findRequiredViewAsType(source, R.id.rl_search_parent, "field 'rlSearchParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rv_search_back, "field 'rvSearchBack' and method 'onViewClicked'");
    target.rvSearchBack = Utils.castView(view, R.id.rv_search_back, "field 'rvSearchBack'", RelativeLayout.class);
    view2131690286 = view;
    // Both listeners are debouncing and call the same method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rv_clear_search, "field 'rvClearSearch' and method 'onViewClicked'");
    target.rvClearSearch = Utils.castView(view, R.id.rv_clear_search, "field 'rvClearSearch'", RelativeLayout.class);
    view2131690288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSerchHead = Utils.findRequiredViewAsType(source, R.id.rl_serch_head, "field 'rlSerchHead'", RelativeLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.ivSearchEmpty = Utils.findRequiredViewAsType(source, R.id.iv_search_empty, "field 'ivSearchEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSearchParent = null;
    target.rvSearchBack = null;
    target.etSearchContent = null;
    target.rvClearSearch = null;
    target.rlSerchHead = null;
    target.rvSearchResult = null;
    target.ivSearchEmpty = null;

    // Detaching the listeners removes from the views the anonymous listeners that captured the
    // activity.
    view2131690286.setOnClickListener(null);
    view2131690286 = null;
    view2131690288.setOnClickListener(null);
    view2131690288 = null;

    this.target = null;
  }
}
