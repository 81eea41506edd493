/*
 * Connects the views of a trends-publishing screen to the target activity's fields by resource id,
 * looking each one up in the source view. Clicks on the back area and on the add text are routed
 * to the target's onViewClicked. The constructor fills every field and keeps the two clickable
 * views in fields of its own. unbind reverses this by clearing the target's fields and detaching
 * both listeners. It works once only: after the first call the stored target is null, so a second
 * call throws IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class NewPublishTrendsImageActivity_ViewBinding<T extends NewPublishTrendsImageActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null at the end of unbind. A null value means the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Kept here so unbind can still reach this view and remove its listener after the target's field
   * has been nulled.
   */
  private View rlPublishTrendsBackView;

  private View tvPublishTrendsAddView;

  @UiThread
  public NewPublishTrendsImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivPublishTrendsBackIc = Utils.findRequiredViewAsType(source, R.id.iv_publish_trends_back_ic, "field 'ivPublishTrendsBackIc'", ImageView.class);
    target.tvPublishTrendsTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_trends_title, "field 'tvPublishTrendsTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the source. The description string names
    // the field and the method, and it appears in that error message.
    view = Utils.findRequiredView(source, R.id.rl_publish_trends_back, "field 'rlPublishTrendsBack' and method 'onViewClicked'");
    target.rlPublishTrendsBack = Utils.castView(view, R.id.rl_publish_trends_back, "field 'rlPublishTrendsBack'", RelativeLayout.class);
    rlPublishTrendsBackView = view;
    // The library's debouncing listener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same target method, and the target tells them apart by
        // view id.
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
    target.rvPublishTrends = Utils.findRequiredViewAsType(source, R.id.rv_publish_trends, "field 'rvPublishTrends'", RecyclerView.class);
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
    target.rvPublishTrends = null;

    // The listeners are removed through the saved views because the target's fields were already
    // set to null above.
    rlPublishTrendsBackView.setOnClickListener(null);
    rlPublishTrendsBackView = null;
    tvPublishTrendsAddView.setOnClickListener(null);
    tvPublishTrendsAddView = null;

    this.target = null;
  }
}
