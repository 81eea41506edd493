/*
 * Binds GoCommentActivity: the comment RecyclerView is stored in the activity, and the back layout
 * is stored and given a debounced click that passes the view to onViewClicked. unbind nulls both
 * fields, clears the listener and drops the target, throwing if the bindings were already cleared.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class GoCommentActivity_ViewBinding<T extends GoCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener after the activity field has been nulled.
   */
  private View rlPlayWithGoCommentBackView;

  @UiThread
  public GoCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvPlayWithComment = Utils.findRequiredViewAsType(source, R.id.rv_play_with_comment, "field 'rvPlayWithComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_play_with_go_comment_back, "field 'rlPlayWithGoCommentBack' and method 'onViewClicked'");
    target.rlPlayWithGoCommentBack = Utils.castView(view, R.id.rl_play_with_go_comment_back, "field 'rlPlayWithGoCommentBack'", RelativeLayout.class);
    rlPlayWithGoCommentBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets the shared onViewClicked branch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPlayWithComment = null;
    target.rlPlayWithGoCommentBack = null;

    rlPlayWithGoCommentBackView.setOnClickListener(null);
    rlPlayWithGoCommentBackView = null;

    this.target = null;
  }
}
