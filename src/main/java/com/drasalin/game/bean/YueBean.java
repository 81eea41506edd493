/*
 * Holds six strings of one payment, each set through its setter and returned unchanged.
 */
package com.drasalin.game.bean;

/**
 * A payment from the balance, as an h5 page hands it to the app.
 */
public class YueBean {
    /**
     * All six fields are strings, including the amount and the count, and nothing here converts or
     * checks them.
     */
    private String channel;
    private String pay_type;
    /**
     * total_fee is text, not a number, so any arithmetic needs parsing first, and a null or
     * malformed value fails at that point.
     */
    private String total_fee;
    private String out_trade_no;
    /**
     * gole_count is also text and reads null until set.
     */
    private String gole_count;
    private String feeid;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getGole_count() {
        return gole_count;
    }

    public void setGole_count(String gole_count) {
        this.gole_count = gole_count;
    }

    public String getFeeid() {
        return feeid;
    }

    public void setFeeid(String feeid) {
        this.feeid = feeid;
    }
}
