package com.drasalin.game.bean;

/**
 * The order created to buy or renew a membership.
 */
public class VipOrderBean {
    private String order_no;
    private double dues_fee;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public double getDues_fee() {
        return dues_fee;
    }

    public void setDues_fee(double dues_fee) {
        this.dues_fee = dues_fee;
    }
}
