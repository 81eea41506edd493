/*
 * Shows a full-screen list by placing a MainListViewHolder in the root layout. main creates the
 * holder, attaches it and loads its data in that order, and onDestroy releases it before calling
 * the superclass.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.views.MainListViewHolder;

public class MainListActivity extends AbsActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until main runs, which is why onDestroy checks it before release.
     */
    private MainListViewHolder mMainListViewHolder;

    public static void forward(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 4336, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 4336, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        context.startActivity(new Intent(context, MainListActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main_list;
    }

    @Override
    public void main() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4337, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4337, new Class[0], Void.TYPE);
            return;
        }
        // Uses the root view of activity_main_list as the parent that addToParent attaches to.
        mMainListViewHolder = new MainListViewHolder(this, ((ViewGroup) findViewById(R.id.root)));
        mMainListViewHolder.addToParent();
        mMainListViewHolder.loadData();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4338, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 4338, new Class[0], Void.TYPE);
        } else {
            // Release comes before super.onDestroy so the holder is freed while the activity still
            // exists.
            if (mMainListViewHolder != null) {
                mMainListViewHolder.release();
            }
            super.onDestroy();
        }
    }
}
