/*
 * Connects SelectGameActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the back area and the two mode tabs to the activity's onViewClicked through
 * debouncing listeners. The constructor has to run before the activity reads any of these fields.
 * unbind reverses it by nulling the fields, removing the three listeners and clearing target, so a
 * second unbind throws IllegalStateException.
 */
package com.drasalin.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasalin.game.R;

public class SelectGameActivity_ViewBinding<T extends SelectGameActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the three clickable views so unbind can still detach their listeners after the
     * activity's own fields have been nulled.
     */
    private View view2131690318;
    private View view2131690320;
    private View view2131690321;

    @UiThread
    public SelectGameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequired call fails with an error carrying the given description when the id is
        // absent from the layout, so binding stops there rather than leaving a null field.
        target.ivSelectGameBackIc = Utils.findRequiredViewAsType(source, R.id.iv_select_game_back_ic, "field 'ivSelectGameBackIc'", ImageView.class);
        view2131690318 = Utils.findRequiredView(source, R.id.rl_select_game_back_parent, "field 'rlSelectGameBackParent' and method 'onViewClicked'");
        target.rlSelectGameBackParent = Utils.castView(view2131690318, R.id.rl_select_game_back_parent, "field 'rlSelectGameBackParent'", RelativeLayout.class);
        // DebouncingOnClickListener turns taps that come in quick succession into one call to
        // onViewClicked.
        view2131690318.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSelectGameParent = Utils.findRequiredViewAsType(source, R.id.rl_select_game_parent, "field 'rlSelectGameParent'", RelativeLayout.class);

        view2131690320 = Utils.findRequiredView(source, R.id.tv_select_game_online, "field 'tvSelectGameOnline' and method 'onViewClicked'");
        target.tvSelectGameOnline = Utils.castView(view2131690320, R.id.tv_select_game_online, "field 'tvSelectGameOnline'", TextView.class);
        view2131690320.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view2131690321 = Utils.findRequiredView(source, R.id.tv_select_game_unline, "field 'tvSelectGameUnline' and method 'onViewClicked'");
        target.tvSelectGameUnline = Utils.castView(view2131690321, R.id.tv_select_game_unline, "field 'tvSelectGameUnline'", TextView.class);
        view2131690321.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSelectGame = Utils.findRequiredViewAsType(source, R.id.rv_select_game, "field 'rvSelectGame'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of this method, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivSelectGameBackIc = null;
        target.rlSelectGameBackParent = null;
        target.rlSelectGameParent = null;
        target.tvSelectGameOnline = null;
        target.tvSelectGameUnline = null;
        target.rvSelectGame = null;

        // Removing the listeners means the views no longer hold anonymous classes that reference
        // target.
        view2131690318.setOnClickListener(null);
        view2131690318 = null;
        view2131690320.setOnClickListener(null);
        view2131690320 = null;
        view2131690321.setOnClickListener(null);
        view2131690321 = null;

        this.target = null;
    }
}
