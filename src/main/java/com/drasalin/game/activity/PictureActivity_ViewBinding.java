/*
 * Binds PictureActivity's five views by id and sends debounced clicks on the back area to
 * onViewClicked. unbind nulls the fields, removes that listener and clears target, so a repeated
 * call throws.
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

public class PictureActivity_ViewBinding<T extends PictureActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back area so unbind can still remove its listener after the activity's fields are
   * cleared.
   */
  private View rlTrendsImageBackParentView;

  @UiThread
  public PictureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivTrendsImageBackIc = Utils.findRequiredViewAsType(source, R.id.iv_trends_image_back_ic, "field 'ivTrendsImageBackIc'", ImageView.class);
    target.tvTrendsImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_trends_image_title, "field 'tvTrendsImageTitle'", TextView.class);
    // Found untyped first so the same View can be cast into the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_trends_image_back_parent, "field 'rlTrendsImageBackParent' and method 'onViewClicked'");
    target.rlTrendsImageBackParent = Utils.castView(view, R.id.rl_trends_image_back_parent, "field 'rlTrendsImageBackParent'", RelativeLayout.class);
    rlTrendsImageBackParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTrendsImageTitleParent = Utils.findRequiredViewAsType(source, R.id.rl_trends_image_title_parent, "field 'rlTrendsImageTitleParent'", RelativeLayout.class);
    // The pager is cast to MyViewPager; if the layout has a different class under this id, binding
    // fails here.
    target.vpTrendsImage = Utils.findRequiredViewAsType(source, R.id.vp_trends_image, "field 'vpTrendsImage'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTrendsImageBackIc = null;
    target.tvTrendsImageTitle = null;
    target.rlTrendsImageBackParent = null;
    target.rlTrendsImageTitleParent = null;
    target.vpTrendsImage = null;

    // The listener captures target, so it is removed to stop the view from keeping the activity
    // reachable.
    rlTrendsImageBackParentView.setOnClickListener(null);
    rlTrendsImageBackParentView = null;

    this.target = null;
  }
}
