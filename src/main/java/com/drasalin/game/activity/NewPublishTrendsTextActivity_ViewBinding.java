/*
 * Connects the views of the text-publishing screen to the target's fields by resource id. Clicks
 * on the back area and on the add text are forwarded to the target's onViewClicked. The two
 * clickable views are kept here so unbind can detach their listeners after it nulls the target's
 * fields. unbind can run only once: a second call finds the target null and throws
 * IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class NewPublishTrendsTextActivity_ViewBinding<T extends NewPublishTrendsTextActivity> implements Unbinder {
  protected T target;

  /**
   * Saved so the back area's listener can be removed in unbind.
   */
  private View rlPublishTrendsBackView;

  private View tvPublishTrendsAddView;

  @UiThread
  public NewPublishTrendsTextActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivPublishTrendsBackIc = Utils.findRequiredViewAsType(source, R.id.iv_publish_trends_back_ic, "field 'ivPublishTrendsBackIc'", ImageView.class);
    target.tvPublishTrendsTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_trends_title, "field 'tvPublishTrendsTitle'", TextView.class);
    View view;
    // Throws if the layout has no view with this id. The message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.rl_publish_trends_back, "field 'rlPublishTrendsBack' and method 'onViewClicked'");
    target.rlPublishTrendsBack = Utils.castView(view, R.id.rl_publish_trends_back, "field 'rlPublishTrendsBack'", RelativeLayout.class);
    rlPublishTrendsBackView = view;
    // The library's debouncing listener drops rapid repeat clicks before it forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_trends_add, "field 'tvPublishTrendsAdd' and method 'onViewClicked'");
    target.tvPublishTrendsAdd = Utils.castView(view, R.id.tv_publish_trends_add, "field 'tvPublishTrendsAdd'", TextView.class);
    tvPublishTrendsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTrendsParent = Utils.findRequiredViewAsType(source, R.id.rl_trends_parent, "field 'rlTrendsParent'", RelativeLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvPublishTrendsContentCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_trends_content_count, "field 'tvPublishTrendsContentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPublishTrendsBackIc = null;
    target.tvPublishTrendsTitle = null;
    target.rlPublishTrendsBack = null;
    target.tvPublishTrendsAdd = null;
    target.rlTrendsParent = null;
    target.etContent = null;
    target.tvPublishTrendsContentCount = null;

    // The saved views are used here because the target fields were set to null just above.
    rlPublishTrendsBackView.setOnClickListener(null);
    rlPublishTrendsBackView = null;
    tvPublishTrendsAddView.setOnClickListener(null);
    tvPublishTrendsAddView = null;

    this.target = null;
  }
}
