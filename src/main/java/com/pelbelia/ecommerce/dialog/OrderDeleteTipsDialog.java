/*
 * Confirm-before-delete dialog: the question is fixed, and a confirm tap forwards to the listener
 * set with setOrderDeleteListener. With no listener set, confirming only closes the dialog.
 */
package com.pelbelia.ecommerce.dialog;

/**
 * Asks before an order is deleted.
 */
public class OrderDeleteTipsDialog extends AbsTipsDialog {

    private DeleteOrderListener mListener;

    public void setOrderDeleteListener(DeleteOrderListener listener) {
        mListener = listener;
    }

    @Override
    protected String getTips() {
        return "确定删除该订单吗？";
    }

    @Override
    protected void onSure() {
        if (mListener != null) {
            mListener.onDeleteGetListener();
        }
    }

    public interface DeleteOrderListener {
        void onDeleteGetListener();
    }
}
