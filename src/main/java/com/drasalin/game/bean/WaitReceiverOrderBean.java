package com.drasalin.game.bean;

/**
 * The user's newest order still waiting to be taken; stype 0 means none.
 */
public class WaitReceiverOrderBean {
    private String orderId;
    private int stype;

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStype() {
        return stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }
}
