/*
 * Bottom sheet that lets the user pick a share channel for a product. The GoodsBean comes from the
 * "bean" argument. The horizontal list of MobBean channels is built from the video share types in
 * the app config. If the arguments, the bean or the config are missing, the list gets no adapter
 * and shows nothing. Tapping a channel, when canClick allows it, dismisses the dialog and reports
 * both the channel and the product to the ActionListener given to setActionListener.
 */
package com.pelbelia.ecommerce.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.mob.MobBean;
import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.GoodsShareAdapter;
import com.pelbelia.ecommerce.bean.GoodsBean;

import java.util.List;

public class GoodsShareDialogFragment extends AbsDialogFragment
        implements OnItemClickListener<MobBean> {

    /**
     * Product read from the arguments in onActivityCreated. It stays null if they lack it, and is
     * the second value passed to onShare.
     */
    private GoodsBean bean;
    private ActionListener listener;

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_goods_share;
    }

    @Override
    public int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    /**
     * Makes the window full width, as tall as its content and pinned to the bottom, sliding in
     * with bottomToTopAnim.
     */
    @Override
    public void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bean = (GoodsBean) bundle.getSerializable("bean");
            if (bean != null) {
                RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                List<MobBean> shareList = null;
                // Channels come from the video share type setting, so products offer the same
                // channels as videos.
                ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
                if (configBean != null) {
                    shareList = MobBean.getVideoShareTypeList(configBean.getVideoShareTypes());
                }
                if (shareList != null) {
                    GoodsShareAdapter adapter = new GoodsShareAdapter(mContext, shareList);
                    adapter.setOnItemClickListener(this);
                    mRecyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void onItemClick(MobBean bean, int position) {
        if(canClick()){
            dismiss();
            if (listener != null) {
                listener.onShare(bean, this.bean);
            }
        }
    }

    /**
     * Implemented by the host to perform the share with the chosen channel and product.
     */
    public interface ActionListener {
        void onShare(MobBean mobBean, GoodsBean bean);
    }
}
