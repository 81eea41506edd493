/*
 * Binds SettingAutoReplyActivity's layout views into its fields and sends clicks on the back,
 * default and submit views to onViewClicked, which tells them apart by id. A lookup fails with a
 * message naming the field when an id is missing or has the wrong type. The three clicked views
 * are kept in private fields so unbind can remove their listeners. unbind then clears all ten
 * target fields and the target itself, and a second call throws.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.zcw.togglebutton.ToggleButton;

public class SettingAutoReplyActivity_ViewBinding<T extends SettingAutoReplyActivity> implements Unbinder {
  /**
   * Set to null by unbind; the guard there uses it to reject a repeated call.
   */
  protected T target;

  /**
   * Copies of the three clicked views, kept only for removing their listeners in unbind.
   */
  private View view2131297442;

  private View view2131297432;

  private View view2131297433;

  @UiThread
  public SettingAutoReplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivSettingAutoReplyIc = Utils.findRequiredViewAsType(source, R.id.iv_setting_auto_reply_ic, "field 'ivSettingAutoReplyIc'", ImageView.class);
    target.tvSettingAutoReplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_auto_reply_title, "field 'tvSettingAutoReplyTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_center_back, "field 'rlVipCenterBack' and method 'onViewClicked'");
    target.rlVipCenterBack = Utils.castView(view, R.id.rl_vip_center_back, "field 'rlVipCenterBack'", RelativeLayout.class);
    view2131297442 = view;
    // Each wrapper forwards the clicked view unchanged and drops taps that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSettingAutoReplyParent = Utils.findRequiredViewAsType(source, R.id.rl_setting_auto_reply_parent, "field 'rlSettingAutoReplyParent'", RelativeLayout.class);
    // The watcher added in the activity's init writes the count into tvAutoReplySize, so both
    // fields must be bound before any edit.
    target.etAutoReply = Utils.findRequiredViewAsType(source, R.id.et_auto_reply, "field 'etAutoReply'", EditText.class);
    target.tvAutoReplySize = Utils.findRequiredViewAsType(source, R.id.tv_auto_reply_size, "field 'tvAutoReplySize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_auto_reply_default, "field 'tvSettingAutoReplyDefault' and method 'onViewClicked'");
    target.tvSettingAutoReplyDefault = Utils.castView(view, R.id.tv_setting_auto_reply_default, "field 'tvSettingAutoReplyDefault'", TextView.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_auto_reply_submit, "field 'tvSettingAutoReplySubmit' and method 'onViewClicked'");
    target.tvSettingAutoReplySubmit = Utils.castView(view, R.id.tv_setting_auto_reply_submit, "field 'tvSettingAutoReplySubmit'", TextView.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click listener is attached to the switch here; its changes reach the activity through the
    // toggle listener set in init.
    target.tbSettingAutoReplySwitch = Utils.findRequiredViewAsType(source, R.id.tb_setting_auto_reply_switch, "field 'tbSettingAutoReplySwitch'", ToggleButton.class);
    target.llOpenAutoReply = Utils.findRequiredViewAsType(source, R.id.ll_open_auto_reply, "field 'llOpenAutoReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSettingAutoReplyIc = null;
    target.tvSettingAutoReplyTitle = null;
    target.rlVipCenterBack = null;
    target.rlSettingAutoReplyParent = null;
    target.etAutoReply = null;
    target.tvAutoReplySize = null;
    target.tvSettingAutoReplyDefault = null;
    target.tvSettingAutoReplySubmit = null;
    target.tbSettingAutoReplySwitch = null;
    target.llOpenAutoReply = null;

    // Only the three listeners set here are removed; the toggle listener set by the activity is
    // left in place.
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;

    this.target = null;
  }
}
