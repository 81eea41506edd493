/*
 * Connects TrendsImageActivity's annotated fields to the views in its layout and sends clicks on
 * the back container and the delete label to onViewClicked. The constructor does the lookups and
 * attaches the listeners. unbind later clears those fields and listeners, and a second unbind call
 * throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.drasalin.game.view.viewpage.MyViewPager;

public class TrendsImageActivity_ViewBinding<T extends TrendsImageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from this view after the target's field has
   * been cleared.
   */
  private View rlTrendsImageBackParentView;

  private View tvTrendsImageDeleteView;

  @UiThread
  public TrendsImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // With the ButterKnife helpers, a view that is missing or of the wrong type fails here with an
    // exception that quotes the field description.
    target.ivTrendsImageBackIc = Utils.findRequiredViewAsType(source, R.id.iv_trends_image_back_ic, "field 'ivTrendsImageBackIc'", ImageView.class);
    target.tvTrendsImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_trends_image_title, "field 'tvTrendsImageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_trends_image_back_parent, "field 'rlTrendsImageBackParent' and method 'onViewClicked'");
    target.rlTrendsImageBackParent = Utils.castView(view, R.id.rl_trends_image_back_parent, "field 'rlTrendsImageBackParent'", RelativeLayout.class);
    rlTrendsImageBackParentView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trends_image_delete, "field 'tvTrendsImageDelete' and method 'onViewClicked'");
    target.tvTrendsImageDelete = Utils.castView(view, R.id.tv_trends_image_delete, "field 'tvTrendsImageDelete'", TextView.class);
    tvTrendsImageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTrendsImageTitleParent = Utils.findRequiredViewAsType(source, R.id.rl_trends_image_title_parent, "field 'rlTrendsImageTitleParent'", RelativeLayout.class);
    target.vpTrendsImage = Utils.findRequiredViewAsType(source, R.id.vp_trends_image, "field 'vpTrendsImage'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing this.target at the end makes any second call fail here rather than run on an
    // already-cleared object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTrendsImageBackIc = null;
    target.tvTrendsImageTitle = null;
    target.rlTrendsImageBackParent = null;
    target.tvTrendsImageDelete = null;
    target.rlTrendsImageTitleParent = null;
    target.vpTrendsImage = null;

    rlTrendsImageBackParentView.setOnClickListener(null);
    rlTrendsImageBackParentView = null;
    tvTrendsImageDeleteView.setOnClickListener(null);
    tvTrendsImageDeleteView = null;

    this.target = null;
  }
}
