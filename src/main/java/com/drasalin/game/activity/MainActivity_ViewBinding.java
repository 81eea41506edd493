/*
 * Attaches the main screen's four tab labels and its news-count label to a MainActivity, and
 * detaches them again in unbind. The constructor finds each id under source, casts it to TextView
 * and writes it into the target's field. Clicks on the four tab labels all go to the target's
 * onViewClicked(View), while the count label only displays text. The tab views are also kept in
 * fields here so unbind can remove their listeners. unbind can run only once per instance, because
 * it ends by clearing target and a second call throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.drasalin.game.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the three View fields below do the same
   * for the other tabs.
   */
  private View view_tv_main_home;

  private View view_tv_main_trends;

  private View view_tv_main_news;

  private View view_tv_main_me;

  /**
   * A missing id, or a view that is not a TextView, makes the lookup throw, so a layout lacking
   * any of the five ids fails here rather than leaving a null field.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_main_home, "field 'tvMainHome' and method 'onViewClicked'");
    target.tvMainHome = Utils.castView(view, R.id.tv_main_home, "field 'tvMainHome'", TextView.class);
    view_tv_main_home = view;
    // The anonymous listener captures target, which is why unbind removes it. One handler serves
    // all four tabs, and the target tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_trends, "field 'tvMainTrends' and method 'onViewClicked'");
    target.tvMainTrends = Utils.castView(view, R.id.tv_main_trends, "field 'tvMainTrends'", TextView.class);
    view_tv_main_trends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_news, "field 'tvMainNews' and method 'onViewClicked'");
    target.tvMainNews = Utils.castView(view, R.id.tv_main_news, "field 'tvMainNews'", TextView.class);
    view_tv_main_news = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_me, "field 'tvMainMe' and method 'onViewClicked'");
    target.tvMainMe = Utils.castView(view, R.id.tv_main_me, "field 'tvMainMe'", TextView.class);
    view_tv_main_me = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set on this label, so unbind has nothing to detach for it.
    target.tvMainNewsCount = Utils.findRequiredViewAsType(source, R.id.tv_main_news_count, "field 'tvMainNewsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMainHome = null;
    target.tvMainTrends = null;
    target.tvMainNews = null;
    target.tvMainMe = null;
    target.tvMainNewsCount = null;

    view_tv_main_home.setOnClickListener(null);
    view_tv_main_home = null;
    view_tv_main_trends.setOnClickListener(null);
    view_tv_main_trends = null;
    view_tv_main_news.setOnClickListener(null);
    view_tv_main_news = null;
    view_tv_main_me.setOnClickListener(null);
    view_tv_main_me = null;

    this.target = null;
  }
}
