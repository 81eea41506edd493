/*
 * Connects SearchMoreActivity to its layout. The constructor finds each required view by id in
 * source and stores it in the matching target field. The back and clear buttons also get a
 * DebouncingOnClickListener that forwards clicks to target.onViewClicked. Those two views are kept
 * here so unbind can detach their listeners. unbind nulls every field it set, removes both
 * listeners and clears target, so a second call throws IllegalStateException.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMoreActivity_ViewBinding<T extends SearchMoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this button's listener; the target's own field is cleared
   * separately.
   */
  private View rvSearchMoreBackView;

  private View rvClearSearchMoreView;

  @UiThread
  public SearchMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlSearchMoreParent = Utils.findRequiredViewAsType(source, R.id.rl_search_more_parent, "field 'rlSearchMoreParent'", RelativeLayout.class);
    // The untyped view is found first because it is needed three times: for the typed field, for
    // the listener and for rvSearchMoreBackView.
    view = Utils.findRequiredView(source, R.id.rv_search_more_back, "field 'rvSearchMoreBack' and method 'onViewClicked'");
    target.rvSearchMoreBack = Utils.castView(view, R.id.rv_search_more_back, "field 'rvSearchMoreBack'", RelativeLayout.class);
    rvSearchMoreBackView = view;
    // Both buttons forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearchMoreContent = Utils.findRequiredViewAsType(source, R.id.et_search_more_content, "field 'etSearchMoreContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rv_clear_search_more, "field 'rvClearSearchMore' and method 'onViewClicked'");
    target.rvClearSearchMore = Utils.castView(view, R.id.rv_clear_search_more, "field 'rvClearSearchMore'", RelativeLayout.class);
    rvClearSearchMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSerchMoreHead = Utils.findRequiredViewAsType(source, R.id.rl_serch_more_head, "field 'rlSerchMoreHead'", RelativeLayout.class);
    target.rvSearchResultMore = Utils.findRequiredViewAsType(source, R.id.rv_search_result_more, "field 'rvSearchResultMore'", RecyclerView.class);
    target.refreshSearchMore = Utils.findRequiredViewAsType(source, R.id.refresh_search_more, "field 'refreshSearchMore'", SmartRefreshLayout.class);
    target.ivSearchMoreEmpty = Utils.findRequiredViewAsType(source, R.id.iv_search_more_empty, "field 'ivSearchMoreEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSearchMoreParent = null;
    target.rvSearchMoreBack = null;
    target.etSearchMoreContent = null;
    target.rvClearSearchMore = null;
    target.rlSerchMoreHead = null;
    target.rvSearchResultMore = null;
    target.refreshSearchMore = null;
    target.ivSearchMoreEmpty = null;

    rvSearchMoreBackView.setOnClickListener(null);
    rvSearchMoreBackView = null;
    rvClearSearchMoreView.setOnClickListener(null);
    rvClearSearchMoreView = null;

    // Clearing target is what makes the check above fire on a second call.
    this.target = null;
  }
}
