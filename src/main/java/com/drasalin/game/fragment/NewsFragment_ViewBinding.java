/*
 * Connects a NewsFragment to its layout. The constructor finds four required views in source,
 * stores them in the fragment's fields and sends clicks on the settings icon to onViewClicked;
 * unbind reverses all of this. Binding must come before unbind, and unbind clears the target, so
 * only the first unbind succeeds.
 */
package com.drasalin.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View ivNewsSettingsView;

  @UiThread
  public NewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without it fails when
    // the binding is made rather than later.
    view = Utils.findRequiredView(source, R.id.iv_news_settings, "field 'ivNewsSettings' and method 'onViewClicked'");
    target.ivNewsSettings = Utils.castView(view, R.id.iv_news_settings, "field 'ivNewsSettings'", ImageView.class);
    ivNewsSettingsView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshNews = Utils.findRequiredViewAsType(source, R.id.refresh_news, "field 'refreshNews'", SmartRefreshLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.tvNewstitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewstitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbinding twice is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNewsSettings = null;
    target.refreshNews = null;
    target.rvNews = null;
    target.tvNewstitle = null;

    // The listener is removed before the view reference is dropped, so the view no longer holds
    // the fragment through the anonymous listener.
    ivNewsSettingsView.setOnClickListener(null);
    ivNewsSettingsView = null;

    this.target = null;
  }
}
