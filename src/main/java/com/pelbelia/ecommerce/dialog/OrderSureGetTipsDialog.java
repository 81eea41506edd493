/*
 * Confirm-receipt dialog: the question is fixed, and a confirm tap forwards to the listener set
 * with setSureOrderListener. With no listener set, confirming only closes the dialog.
 */
package com.pelbelia.ecommerce.dialog;

/**
 * Asks before the receipt of an order is confirmed.
 */
public class OrderSureGetTipsDialog extends AbsTipsDialog {

    private SureOrderListener mListener;

    public void setSureOrderListener(SureOrderListener listener) {
        mListener = listener;
    }

    @Override
    protected String getTips() {
        return "确认已收到商品吗？";
    }

    @Override
    protected void onSure() {
        if (mListener != null) {
            mListener.onSureGetListener();
        }
    }

    public interface SureOrderListener {
        void onSureGetListener();
    }
}
