/*
 * Bottom dialog that shows a horizontal row of share targets for one trend and passes the chosen
 * target, with the trend, to an ActionListener. onActivityCreated needs a TrendsBean under the
 * "bean" argument; if the arguments or that bean are missing, it returns before building the row.
 * The targets come from MobBean.getVideoShareTypeList applied to the app config's video share
 * types, so when no config is loaded no adapter is attached. A tap reaches onItemClick, which
 * closes the dialog and then calls onShare.
 */
package com.pelbelia.trends.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.mob.MobBean;
import com.pelbelia.trends.R;
import com.pelbelia.trends.adapter.TrendsShareAdapter;
import com.pelbelia.trends.bean.TrendsBean;

import java.util.List;

public class TrendsShareDialogFragment extends AbsDialogFragment implements OnItemClickListener<MobBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActionListener listener;
    /**
     * Trend being shared; the onItemClick parameter named bean hides this field, so this.bean is
     * needed there.
     */
    private TrendsBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trends_share;
    }

    @Override
    public int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void setWindowAttributes(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, this, changeQuickRedirect, false, 5137, new Class[]{Window.class}, Void.TYPE).isSupported) {
            return;
        }
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5138, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        bean = (TrendsBean) args.getSerializable("bean");
        if (bean == null) {
            return;
        }
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The RecyclerView's own size does not depend on its items, so adapter changes do not
        // force a relayout of the view itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<MobBean> list = null;
        ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
        if (configBean != null) {
            list = MobBean.getVideoShareTypeList(configBean.getVideoShareTypes());
        }
        // list stays null when the config is missing; then the RecyclerView has no adapter and
        // shows nothing.
        if (list != null) {
            TrendsShareAdapter adapter = new TrendsShareAdapter(mContext, list);
            adapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onItemClick(MobBean bean, int position) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, changeQuickRedirect, false, 5139, new Class[]{MobBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // canClick() from AbsDialogFragment gates the tap; when it returns false, nothing happens
        // and the dialog stays open.
        if (canClick()) {
            dismiss();
            if (listener != null) {
                // Passes the chosen share target and the stored trend; the listener is skipped
                // when none is set, but the dialog is already dismissed.
                listener.onShare(bean, this.bean);
            }
        }
    }


    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onShare(MobBean mobBean, TrendsBean bean);
    }


}
