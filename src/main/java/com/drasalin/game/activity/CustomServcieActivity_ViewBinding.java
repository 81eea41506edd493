/*
 * Binds CustomServcieActivity's eight annotated view fields to the given layout and sends clicks
 * on the back area and the three contact rows to onViewClicked. The four clickable views are also
 * held privately so that unbind can remove their listeners. Unbind clears the activity's fields,
 * detaches the listeners and drops the target, after which a second call throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class CustomServcieActivity_ViewBinding<T extends CustomServcieActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run.
   */
  protected T target;

  private View rlCustomServiceBackView;

  private View llCustomService1View;

  private View llCustomService2View;

  private View llCustomService3View;

  @UiThread
  public CustomServcieActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped first, so the same reference can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_custom_service_back, "field 'rlCustomServiceBack' and method 'onViewClicked'");
    target.rlCustomServiceBack = Utils.castView(view, R.id.rl_custom_service_back, "field 'rlCustomServiceBack'", RelativeLayout.class);
    rlCustomServiceBackView = view;
    // Each listener forwards to the single onViewClicked, which switches on the view id, so all
    // four rows share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCustomServiceParent = Utils.findRequiredViewAsType(source, R.id.rl_custom_service_parent, "field 'rlCustomServiceParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_custom_service_1, "field 'llCustomService1' and method 'onViewClicked'");
    target.llCustomService1 = Utils.castView(view, R.id.ll_custom_service_1, "field 'llCustomService1'", LinearLayout.class);
    llCustomService1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_service_2, "field 'llCustomService2' and method 'onViewClicked'");
    target.llCustomService2 = Utils.castView(view, R.id.ll_custom_service_2, "field 'llCustomService2'", LinearLayout.class);
    llCustomService2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_service_3, "field 'llCustomService3' and method 'onViewClicked'");
    target.llCustomService3 = Utils.castView(view, R.id.ll_custom_service_3, "field 'llCustomService3'", LinearLayout.class);
    llCustomService3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three markers are plain View fields, so they need no cast and get no listener.
    target.vCustomService1 = Utils.findRequiredView(source, R.id.v_custom_service_1, "field 'vCustomService1'");
    target.vCustomService2 = Utils.findRequiredView(source, R.id.v_custom_service_2, "field 'vCustomService2'");
    target.vCustomService3 = Utils.findRequiredView(source, R.id.v_custom_service_3, "field 'vCustomService3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means the bindings were already released, and repeating unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCustomServiceBack = null;
    target.rlCustomServiceParent = null;
    target.llCustomService1 = null;
    target.llCustomService2 = null;
    target.llCustomService3 = null;
    target.vCustomService1 = null;
    target.vCustomService2 = null;
    target.vCustomService3 = null;

    // Listeners are removed from the held views so the views no longer reference the activity.
    rlCustomServiceBackView.setOnClickListener(null);
    rlCustomServiceBackView = null;
    llCustomService1View.setOnClickListener(null);
    llCustomService1View = null;
    llCustomService2View.setOnClickListener(null);
    llCustomService2View = null;
    llCustomService3View.setOnClickListener(null);
    llCustomService3View = null;

    this.target = null;
  }
}
