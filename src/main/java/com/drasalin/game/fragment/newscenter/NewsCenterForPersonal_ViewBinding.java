/*
 * Connects NewsCenterForPersonal to its layout: the constructor looks up the list and refresh
 * views by id and stores them in the fragment's fields, and unbind() nulls both fields again. A
 * second unbind() finds target already null and throws.
 */
package com.drasalin.game.fragment.newscenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCenterForPersonal_ViewBinding<T extends NewsCenterForPersonal> implements Unbinder {
  protected T target;

  @UiThread
  public NewsCenterForPersonal_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // requested class, so a layout mismatch shows up at bind time.
    target.rvNewsCenterPersonal = Utils.findRequiredViewAsType(source, R.id.rv_news_center_personal, "field 'rvNewsCenterPersonal'", RecyclerView.class);
    target.refreshPersonalNewsCenter = Utils.findRequiredViewAsType(source, R.id.refresh_personal_news_center, "field 'refreshPersonalNewsCenter'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are cleared, the fragment's onFailure null check keeps late network
    // replies away from the detached layout.
    target.rvNewsCenterPersonal = null;
    target.refreshPersonalNewsCenter = null;

    this.target = null;
  }
}
