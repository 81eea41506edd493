/*
 * Binds PublishTrendsActivity's header, text box, counter and grid views to its fields, and sends
 * clicks on the back row, the publish button and the video view to its onViewClicked. The
 * constructor finds each view by id and throws IllegalStateException when one is missing or of the
 * wrong type. It keeps each clicked view so that unbind can clear its listener, and a second
 * unbind throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class PublishTrendsActivity_ViewBinding<T extends PublishTrendsActivity> implements Unbinder {
  /**
   * Non-null while bound. unbind checks it first and clears it last.
   */
  protected T target;

  private View view2131689938;

  private View view2131689941;

  private View view2131689690;

  @UiThread
  public PublishTrendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_publish_trends_back, "field 'rlPublishTrendsBack' and method 'onViewClicked'");
    target.rlPublishTrendsBack = Utils.castView(view, R.id.rl_publish_trends_back, "field 'rlPublishTrendsBack'", RelativeLayout.class);
    view2131689938 = view;
    // All three listeners debounce repeated clicks and pass the clicked view, so onViewClicked
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublishTrendsTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_trends_title, "field 'tvPublishTrendsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish_trends_add, "field 'tvPublishTrendsAdd' and method 'onViewClicked'");
    target.tvPublishTrendsAdd = Utils.castView(view, R.id.tv_publish_trends_add, "field 'tvPublishTrendsAdd'", TextView.class);
    view2131689941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvPublishTrendsContentCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_trends_content_count, "field 'tvPublishTrendsContentCount'", TextView.class);
    target.rv_publish_trends = Utils.findRequiredViewAsType(source, R.id.rv_publish_trends, "field 'rv_publish_trends'", RecyclerView.class);
    // The video view is bound for its click only. The activity has no field for it, so this
    // private copy is the only reference kept.
    view = Utils.findRequiredView(source, R.id.videoView, "method 'onViewClicked'");
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlPublishTrendsBack = null;
    target.tvPublishTrendsTitle = null;
    target.tvPublishTrendsAdd = null;
    target.etContent = null;
    target.tvPublishTrendsContentCount = null;
    target.rv_publish_trends = null;

    // Removing the listeners drops the anonymous objects that hold target. The activity fields are
    // nulled just above.
    view2131689938.setOnClickListener(null);
    view2131689938 = null;
    view2131689941.setOnClickListener(null);
    view2131689941 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;

    this.target = null;
  }
}
