/*
 * A footer row for a comment list that switches between a "more" button and a progress indicator.
 * init looks up both views and wires a click on the button to the loading state. setLoadingSuccess
 * brings the button back, and setLoadFinish hides both. The setters rely on init having run first,
 * since until then both view fields are null.
 */
package com.pelbelia.trends.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.custom.DrawableTextView;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.trends.R;

public class FooterMoreLoadViewHolder extends AbsViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout ll_progress;
    private DrawableTextView dtv_more;

    public FooterMoreLoadViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);

    }

    @Override
    public int getLayoutId() {
        return R.layout.footer_comment_moreload;
    }

    @Override
    public void init() {

        // Each PatchProxy check lets an installed Robust patch run in place of the method; when it
        // reports isSupported, the original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dtv_more = findViewById(R.id.dtv_more);
        ll_progress = findViewById(R.id.ll_progress);

        dtv_more.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5199, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setLoading();
            }
        });

    }

    private void setLoading() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the button's space, so the footer keeps its height
        // while the progress layout shows in its place.
        dtv_more.setVisibility(View.INVISIBLE);
        ll_progress.setVisibility(View.VISIBLE);
    }

    public void setLoadingSuccess() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dtv_more.setVisibility(View.VISIBLE);
        ll_progress.setVisibility(View.INVISIBLE);
    }

    public void setLoadFinish() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // GONE on both views removes their space as well as hiding them, so the footer's content
        // collapses entirely.
        dtv_more.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
    }
}
