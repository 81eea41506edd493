/*
 * Connects JuBaoActivity's view fields and click handler to a laid-out view tree, and later undoes
 * that connection. The constructor looks up each id in source, casts it to the field's type and
 * assigns it on target. For the seven ids that onViewClicked handles, it also keeps the view in a
 * private field and installs a DebouncingOnClickListener that forwards to target.onViewClicked.
 * unbind must follow construction and run once: it nulls the target's view fields, removes the
 * seven listeners and drops target, so a second call throws.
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

public class JuBaoActivity_ViewBinding<T extends JuBaoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeat unbind is
   * detected.
   */
  protected T target;

  /**
   * Each saved view lets unbind detach the listener from exactly the view it was installed on.
   */
  private View view2131689862;

  private View view2131689864;

  private View view2131689867;

  private View view2131689870;

  private View view2131689873;

  private View view2131689876;

  private View view2131689880;

  @UiThread
  public JuBaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from source, so a
    // layout lacking any bound id stops construction here.
    view = Utils.findRequiredView(source, R.id.rl_jubao_back, "field 'rlJubaoBack' and method 'onViewClicked'");
    // castView checks the found view against the declared field type before it is assigned.
    target.rlJubaoBack = Utils.castView(view, R.id.rl_jubao_back, "field 'rlJubaoBack'", RelativeLayout.class);
    view2131689862 = view;
    // The debouncing listener ignores a repeat click arriving in quick succession, so two
    // near-simultaneous taps reach onViewClicked as one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clicked use findRequiredViewAsType, which combines lookup and cast; no
    // reference is kept for them here.
    target.tvJubaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_jubao_title, "field 'tvJubaoTitle'", TextView.class);
    target.rlJubaoParent = Utils.findRequiredViewAsType(source, R.id.rl_jubao_parent, "field 'rlJubaoParent'", RelativeLayout.class);
    target.ivJubaoSe = Utils.findRequiredViewAsType(source, R.id.iv_jubao_se, "field 'ivJubaoSe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jubao_se, "field 'rlJubaoSe' and method 'onViewClicked'");
    target.rlJubaoSe = Utils.castView(view, R.id.rl_jubao_se, "field 'rlJubaoSe'", RelativeLayout.class);
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJubaoAdv = Utils.findRequiredViewAsType(source, R.id.iv_jubao_adv, "field 'ivJubaoAdv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jubao_adv, "field 'rlJubaoAdv' and method 'onViewClicked'");
    target.rlJubaoAdv = Utils.castView(view, R.id.rl_jubao_adv, "field 'rlJubaoAdv'", RelativeLayout.class);
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJubaoPolity = Utils.findRequiredViewAsType(source, R.id.iv_jubao_polity, "field 'ivJubaoPolity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jubao_polity, "field 'rlJubaoPolity' and method 'onViewClicked'");
    target.rlJubaoPolity = Utils.castView(view, R.id.rl_jubao_polity, "field 'rlJubaoPolity'", RelativeLayout.class);
    view2131689870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJubaoCheat = Utils.findRequiredViewAsType(source, R.id.iv_jubao_cheat, "field 'ivJubaoCheat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jubao_cheat, "field 'rlJubaoCheat' and method 'onViewClicked'");
    target.rlJubaoCheat = Utils.castView(view, R.id.rl_jubao_cheat, "field 'rlJubaoCheat'", RelativeLayout.class);
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJubaoLaw = Utils.findRequiredViewAsType(source, R.id.iv_jubao_law, "field 'ivJubaoLaw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_jubao_law, "field 'rlJubaoLaw' and method 'onViewClicked'");
    target.rlJubaoLaw = Utils.castView(view, R.id.rl_jubao_law, "field 'rlJubaoLaw'", RelativeLayout.class);
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJubaoOther = Utils.findRequiredViewAsType(source, R.id.et_jubao_other, "field 'etJubaoOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jubao_submit, "field 'tvJubaoSubmit' and method 'onViewClicked'");
    target.tvJubaoSubmit = Utils.castView(view, R.id.tv_jubao_submit, "field 'tvJubaoSubmit'", TextView.class);
    view2131689880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five label TextViews are bound last; onViewClicked reads their text as the report type
    // labels, so these ids must exist in the layout.
    target.tvJubaoSe = Utils.findRequiredViewAsType(source, R.id.tv_jubao_se, "field 'tvJubaoSe'", TextView.class);
    target.tvJubaoAdv = Utils.findRequiredViewAsType(source, R.id.tv_jubao_adv, "field 'tvJubaoAdv'", TextView.class);
    target.tvJubaoPolity = Utils.findRequiredViewAsType(source, R.id.tv_jubao_polity, "field 'tvJubaoPolity'", TextView.class);
    target.tvJubaoCheat = Utils.findRequiredViewAsType(source, R.id.tv_jubao_cheat, "field 'tvJubaoCheat'", TextView.class);
    target.tvJubaoLaw = Utils.findRequiredViewAsType(source, R.id.tv_jubao_law, "field 'tvJubaoLaw'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call is rejected before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields releases its references into the view tree; after this the
    // activity sees null in each of them.
    target.rlJubaoBack = null;
    target.tvJubaoTitle = null;
    target.rlJubaoParent = null;
    target.ivJubaoSe = null;
    target.rlJubaoSe = null;
    target.ivJubaoAdv = null;
    target.rlJubaoAdv = null;
    target.ivJubaoPolity = null;
    target.rlJubaoPolity = null;
    target.ivJubaoCheat = null;
    target.rlJubaoCheat = null;
    target.ivJubaoLaw = null;
    target.rlJubaoLaw = null;
    target.etJubaoOther = null;
    target.tvJubaoSubmit = null;
    target.tvJubaoSe = null;
    target.tvJubaoAdv = null;
    target.tvJubaoPolity = null;
    target.tvJubaoCheat = null;
    target.tvJubaoLaw = null;

    // Listeners are removed before each saved view reference is dropped, so the views stop calling
    // back into the activity.
    view2131689862.setOnClickListener(null);
    view2131689862 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;
    view2131689880.setOnClickListener(null);
    view2131689880 = null;

    // Cleared last so that the null check at the top catches any later call.
    this.target = null;
  }
}
