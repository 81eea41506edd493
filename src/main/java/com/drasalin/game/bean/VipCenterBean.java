package com.drasalin.game.bean;

/**
 * A membership offer. role_lv is not sent by the server: the screen sets the user's level on
 * each offer, and 0 or 2 means the user buys it rather than renews it.
 */
public class VipCenterBean {
    private int seqid;
    private int day_count;
    private double now_price;
    private double renew_price;
    private double original_price;
    private int role_lv;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getDay_count() {
        return day_count;
    }

    public void setDay_count(int day_count) {
        this.day_count = day_count;
    }

    public double getNow_price() {
        return now_price;
    }

    public void setNow_price(double now_price) {
        this.now_price = now_price;
    }

    public double getRenew_price() {
        return renew_price;
    }

    public void setRenew_price(double renew_price) {
        this.renew_price = renew_price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public int getRole_lv() {
        return role_lv;
    }

    public void setRole_lv(int role_lv) {
        this.role_lv = role_lv;
    }
}
