/*
 * Finds the report screen's views inside a source view, stores them in the target activity's
 * fields, and routes clicks on nine of them to the target's onViewClicked; unbind reverses both.
 * The constructor must run on the UI thread before the activity reads those fields. unbind may run
 * only once afterwards, because it nulls target and a second call throws. The private View fields
 * are the state the two methods share: they hold exactly the views that were given listeners, so
 * unbind can detach them.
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

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields keeps one view that received a click listener. unbind clears the
   * activity's fields first and still needs these views to remove the listeners.
   */
  private View view2131690269;

  private View view2131690271;

  private View view2131690273;

  private View view2131690275;

  private View view2131690277;

  private View view2131690280;

  private View view2131690281;

  private View view2131690282;

  private View view2131690283;

  /**
   * All fifteen views must exist in source with the declared types, otherwise Butter Knife's Utils
   * throws and names the quoted field description in its message.
   */
  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views go through findRequiredView and then castView because the untyped View is
    // needed both for the activity's field and for the listener. Views that are only read use
    // findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.rl_report_back, "field 'rlReportBack' and method 'onViewClicked'");
    target.rlReportBack = Utils.castView(view, R.id.rl_report_back, "field 'rlReportBack'", RelativeLayout.class);
    view2131690269 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onViewClicked once. All nine listeners call the same method,
    // which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlReportParent = Utils.findRequiredViewAsType(source, R.id.rl_report_parent, "field 'rlReportParent'", RelativeLayout.class);
    target.ivReportSe = Utils.findRequiredViewAsType(source, R.id.iv_report_se, "field 'ivReportSe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_report_se, "field 'rlReportSe' and method 'onViewClicked'");
    target.rlReportSe = Utils.castView(view, R.id.rl_report_se, "field 'rlReportSe'", RelativeLayout.class);
    view2131690271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReportAdv = Utils.findRequiredViewAsType(source, R.id.iv_report_adv, "field 'ivReportAdv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_report_adv, "field 'rlReportAdv' and method 'onViewClicked'");
    target.rlReportAdv = Utils.castView(view, R.id.rl_report_adv, "field 'rlReportAdv'", RelativeLayout.class);
    view2131690273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReportQin = Utils.findRequiredViewAsType(source, R.id.iv_report_qin, "field 'ivReportQin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_report_qin, "field 'rlReportQin' and method 'onViewClicked'");
    target.rlReportQin = Utils.castView(view, R.id.rl_report_qin, "field 'rlReportQin'", RelativeLayout.class);
    view2131690275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReportOther = Utils.findRequiredViewAsType(source, R.id.iv_report_other, "field 'ivReportOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_report_other, "field 'rlReportOther' and method 'onViewClicked'");
    target.rlReportOther = Utils.castView(view, R.id.rl_report_other, "field 'rlReportOther'", RelativeLayout.class);
    view2131690277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field gets no listener, so only the reference is stored and unbind has nothing to
    // detach for it.
    target.eteReportUploadContent = Utils.findRequiredViewAsType(source, R.id.ete_report_upload_content, "field 'eteReportUploadContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_report_upload_pic_1, "field 'ivReportUploadPic1' and method 'onViewClicked'");
    target.ivReportUploadPic1 = Utils.castView(view, R.id.iv_report_upload_pic_1, "field 'ivReportUploadPic1'", ImageView.class);
    view2131690280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report_upload_pic_2, "field 'ivReportUploadPic2' and method 'onViewClicked'");
    target.ivReportUploadPic2 = Utils.castView(view, R.id.iv_report_upload_pic_2, "field 'ivReportUploadPic2'", ImageView.class);
    view2131690281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_report_upload_pic_3, "field 'ivReportUploadPic3' and method 'onViewClicked'");
    target.ivReportUploadPic3 = Utils.castView(view, R.id.iv_report_upload_pic_3, "field 'ivReportUploadPic3'", ImageView.class);
    view2131690282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_start, "field 'tvReportStart' and method 'onViewClicked'");
    target.tvReportStart = Utils.castView(view, R.id.tv_report_start, "field 'tvReportStart'", TextView.class);
    view2131690283 = view;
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
    // A second call fails here instead of going on to dereference the views it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are cleared, any activity code that reads the views afterwards gets null.
    target.rlReportBack = null;
    target.rlReportParent = null;
    target.ivReportSe = null;
    target.rlReportSe = null;
    target.ivReportAdv = null;
    target.rlReportAdv = null;
    target.ivReportQin = null;
    target.rlReportQin = null;
    target.ivReportOther = null;
    target.rlReportOther = null;
    target.eteReportUploadContent = null;
    target.ivReportUploadPic1 = null;
    target.ivReportUploadPic2 = null;
    target.ivReportUploadPic3 = null;
    target.tvReportStart = null;

    // Removing each listener drops the anonymous listener, which captured target, from the view.
    // Nulling the field right after means the binding holds no views either.
    view2131690269.setOnClickListener(null);
    view2131690269 = null;
    view2131690271.setOnClickListener(null);
    view2131690271 = null;
    view2131690273.setOnClickListener(null);
    view2131690273 = null;
    view2131690275.setOnClickListener(null);
    view2131690275 = null;
    view2131690277.setOnClickListener(null);
    view2131690277 = null;
    view2131690280.setOnClickListener(null);
    view2131690280 = null;
    view2131690281.setOnClickListener(null);
    view2131690281 = null;
    view2131690282.setOnClickListener(null);
    view2131690282 = null;
    view2131690283.setOnClickListener(null);
    view2131690283 = null;

    // This is done last, so the null check above reports cleared bindings only after every step
    // has finished.
    this.target = null;
  }
}
