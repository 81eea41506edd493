/*
 * Binds the comments screen. The constructor finds six required views under the source, assigns
 * them to the activity and attaches a debounced listener on the back area that calls the
 * no-argument onViewClicked. unbind nulls those fields, removes that listener and clears the
 * target, throwing if the target was already cleared.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentsActivity_ViewBinding<T extends CommentsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back listener after the activity's own field has been nulled.
   */
  private View view2131689776;

  @UiThread
  public CommentsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_comments_back, "field 'rlCommentsBack' and method 'onViewClicked'");
    target.rlCommentsBack = Utils.castView(view, R.id.rl_comments_back, "field 'rlCommentsBack'", RelativeLayout.class);
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view here, so only one clickable view can share it.
        target.onViewClicked();
      }
    });
    target.rlCommentsParent = Utils.findRequiredViewAsType(source, R.id.rl_comments_parent, "field 'rlCommentsParent'", RelativeLayout.class);
    target.flComments = Utils.findRequiredViewAsType(source, R.id.fl_comments, "field 'flComments'", FlowLayout.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    target.refreshComments = Utils.findRequiredViewAsType(source, R.id.refresh_comments, "field 'refreshComments'", SmartRefreshLayout.class);
    target.llNoComment = Utils.findRequiredViewAsType(source, R.id.ll_no_comment, "field 'llNoComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlCommentsBack = null;
    target.rlCommentsParent = null;
    target.flComments = null;
    target.rvComments = null;
    target.refreshComments = null;
    target.llNoComment = null;

    view2131689776.setOnClickListener(null);
    view2131689776 = null;

    this.target = null;
  }
}
