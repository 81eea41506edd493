/*
 * Connects a ProblemActivity to its layout. The constructor finds each view in the given source
 * view, checks its type and stores it in the matching activity field. It also gives the back row
 * and the six question rows a click listener that forwards to onViewClicked. Those seven clickable
 * views are kept in this object's own fields, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run only once per instance.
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

public class ProblemActivity_ViewBinding<T extends ProblemActivity> implements Unbinder {
  protected T target;

  /**
   * These seven fields hold the clickable rows apart from the activity's fields, because unbind
   * nulls those first and still needs the views to remove their listeners.
   */
  private View view2131690116;

  private View view2131690118;

  private View view2131690122;

  private View view2131690126;

  private View view2131690130;

  private View view2131690134;

  private View view2131690138;

  @UiThread
  public ProblemActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped first, so the same reference can be cast into the field,
    // kept in view2131690116 and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_problem_back, "field 'rlProblemBack' and method 'onViewClicked'");
    target.rlProblemBack = Utils.castView(view, R.id.rl_problem_back, "field 'rlProblemBack'", RelativeLayout.class);
    view2131690116 = view;
    // The listener drops taps that arrive before the main thread returns to its queue, so a quick
    // double tap toggles a row only once. It also captures target, which is why unbind has to
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.tvProblemTitle = Utils.findRequiredViewAsType(source, R.id.tv_problem_title, "field 'tvProblemTitle'", TextView.class);
    target.rlProblemParent = Utils.findRequiredViewAsType(source, R.id.rl_problem_parent, "field 'rlProblemParent'", RelativeLayout.class);
    // Each question row binds its title, detail text and arrow icon before the row itself, the
    // same order in which unbind clears them.
    target.tvProblemOne = Utils.findRequiredViewAsType(source, R.id.tv_problem_one, "field 'tvProblemOne'", TextView.class);
    target.tvProblemOneDetail = Utils.findRequiredViewAsType(source, R.id.tv_problem_one_detail, "field 'tvProblemOneDetail'", TextView.class);
    target.ivProblemOne = Utils.findRequiredViewAsType(source, R.id.iv_problem_one, "field 'ivProblemOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_one, "field 'rlProblemOne' and method 'onViewClicked'");
    target.rlProblemOne = Utils.castView(view, R.id.rl_problem_one, "field 'rlProblemOne'", RelativeLayout.class);
    view2131690118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows two to six follow row one's pattern, each with its own listener field.
    target.tvProblemTwo = Utils.findRequiredViewAsType(source, R.id.tv_problem_two, "field 'tvProblemTwo'", TextView.class);
    target.tvProblemTwoDetail = Utils.findRequiredViewAsType(source, R.id.tv_problem_two_detail, "field 'tvProblemTwoDetail'", TextView.class);
    target.ivProblemTwo = Utils.findRequiredViewAsType(source, R.id.iv_problem_two, "field 'ivProblemTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_two, "field 'rlProblemTwo' and method 'onViewClicked'");
    target.rlProblemTwo = Utils.castView(view, R.id.rl_problem_two, "field 'rlProblemTwo'", RelativeLayout.class);
    view2131690122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProblemThree = Utils.findRequiredViewAsType(source, R.id.tv_problem_three, "field 'tvProblemThree'", TextView.class);
    target.tvProblemThreeDetail = Utils.findRequiredViewAsType(source, R.id.tv_problem_three_detail, "field 'tvProblemThreeDetail'", TextView.class);
    target.ivProblemThree = Utils.findRequiredViewAsType(source, R.id.iv_problem_three, "field 'ivProblemThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_three, "field 'rlProblemThree' and method 'onViewClicked'");
    target.rlProblemThree = Utils.castView(view, R.id.rl_problem_three, "field 'rlProblemThree'", RelativeLayout.class);
    view2131690126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProblemFour = Utils.findRequiredViewAsType(source, R.id.tv_problem_four, "field 'tvProblemFour'", TextView.class);
    target.tvProblemFourDetail = Utils.findRequiredViewAsType(source, R.id.tv_problem_four_detail, "field 'tvProblemFourDetail'", TextView.class);
    target.ivProblemFour = Utils.findRequiredViewAsType(source, R.id.iv_problem_four, "field 'ivProblemFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_four, "field 'rlProblemFour' and method 'onViewClicked'");
    target.rlProblemFour = Utils.castView(view, R.id.rl_problem_four, "field 'rlProblemFour'", RelativeLayout.class);
    view2131690130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProblemFive = Utils.findRequiredViewAsType(source, R.id.tv_problem_five, "field 'tvProblemFive'", TextView.class);
    target.tvProblemFiveDetail = Utils.findRequiredViewAsType(source, R.id.tv_problem_five_detail, "field 'tvProblemFiveDetail'", TextView.class);
    target.ivProblemFive = Utils.findRequiredViewAsType(source, R.id.iv_problem_five, "field 'ivProblemFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_five, "field 'rlProblemFive' and method 'onViewClicked'");
    target.rlProblemFive = Utils.castView(view, R.id.rl_problem_five, "field 'rlProblemFive'", RelativeLayout.class);
    view2131690134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProblemSix = Utils.findRequiredViewAsType(source, R.id.tv_problem_six, "field 'tvProblemSix'", TextView.class);
    target.tvProblemSixDetail = Utils.findRequiredViewAsType(source, R.id.tv_problem_six_detail, "field 'tvProblemSixDetail'", TextView.class);
    target.ivProblemSix = Utils.findRequiredViewAsType(source, R.id.iv_problem_six, "field 'ivProblemSix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_six, "field 'rlProblemSix' and method 'onViewClicked'");
    target.rlProblemSix = Utils.castView(view, R.id.rl_problem_six, "field 'rlProblemSix'", RelativeLayout.class);
    view2131690138 = view;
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
    // target doubles as the bound flag: after the first call it is null, so a second call throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to the views of its layout.
    target.rlProblemBack = null;
    target.tvProblemTitle = null;
    target.rlProblemParent = null;
    target.tvProblemOne = null;
    target.tvProblemOneDetail = null;
    target.ivProblemOne = null;
    target.rlProblemOne = null;
    target.tvProblemTwo = null;
    target.tvProblemTwoDetail = null;
    target.ivProblemTwo = null;
    target.rlProblemTwo = null;
    target.tvProblemThree = null;
    target.tvProblemThreeDetail = null;
    target.ivProblemThree = null;
    target.rlProblemThree = null;
    target.tvProblemFour = null;
    target.tvProblemFourDetail = null;
    target.ivProblemFour = null;
    target.rlProblemFour = null;
    target.tvProblemFive = null;
    target.tvProblemFiveDetail = null;
    target.ivProblemFive = null;
    target.rlProblemFive = null;
    target.tvProblemSix = null;
    target.tvProblemSixDetail = null;
    target.ivProblemSix = null;
    target.rlProblemSix = null;

    // Removing each listener also drops that listener's captured reference to the activity before
    // the stored view is released.
    view2131690116.setOnClickListener(null);
    view2131690116 = null;
    view2131690118.setOnClickListener(null);
    view2131690118 = null;
    view2131690122.setOnClickListener(null);
    view2131690122 = null;
    view2131690126.setOnClickListener(null);
    view2131690126 = null;
    view2131690130.setOnClickListener(null);
    view2131690130 = null;
    view2131690134.setOnClickListener(null);
    view2131690134 = null;
    view2131690138.setOnClickListener(null);
    view2131690138 = null;

    // Marks the bindings as cleared for the check at the top.
    this.target = null;
  }
}
