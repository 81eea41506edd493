/*
 * Holds a dues_title, a pay_time string and a dues_fee amount, each filled by its setter and
 * returned as stored.
 */
package com.drasalin.game.bean;

/**
 * One past membership purchase.
 */
public class VipBuyDetailBean {
    private String dues_title;
    private String pay_time;
    /**
     * A double, so it reads 0.0 until set and carries binary rounding; for example, 0.1 is not
     * stored exactly.
     */
    private double dues_fee;

    public String getDues_title() {
        return dues_title;
    }

    public void setDues_title(String dues_title) {
        this.dues_title = dues_title;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public double getDues_fee() {
        return dues_fee;
    }

    public void setDues_fee(double dues_fee) {
        this.dues_fee = dues_fee;
    }
}
