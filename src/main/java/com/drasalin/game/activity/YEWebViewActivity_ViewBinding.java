/*
 * Binds YEWebViewActivity to the web page layout: the back bar, title, parent, web view, progress
 * bar and refresh layout are found in source by id and stored in its fields, and the back bar's
 * taps are passed to onViewClicked. Construction fails at once on a missing or mistyped view;
 * unbind reverses it once.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.drasalin.game.view.MyWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YEWebViewActivity_ViewBinding<T extends YEWebViewActivity> implements Unbinder {
  protected T target;

  /**
   * A second reference to the back bar that survives the clearing of target.rlWebBack, so unbind
   * can still detach its listener.
   */
  private View rlWebBackView;

  @UiThread
  public YEWebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_web_back, "field 'rlWebBack' and method 'onViewClicked'");
    target.rlWebBack = Utils.castView(view, R.id.rl_web_back, "field 'rlWebBack'", RelativeLayout.class);
    rlWebBackView = view;
    // The debouncer drops repeat taps that come before the main thread's next posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvWebviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_webview_title, "field 'tvWebviewTitle'", TextView.class);
    target.rlWebParent = Utils.findRequiredViewAsType(source, R.id.rl_web_parent, "field 'rlWebParent'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlWebBack = null;
    target.tvWebviewTitle = null;
    target.rlWebParent = null;
    target.webView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;

    rlWebBackView.setOnClickListener(null);
    rlWebBackView = null;

    this.target = null;
  }
}
