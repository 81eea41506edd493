/*
 * Holds an order taker's deposit data: id fields, a payment state, a deposit fee and two separate
 * order numbers. Both order-number getters return an empty string in place of null, and the int
 * and double fields read 0 until set. Unlike PlayForOrderBean, it does not implement Serializable.
 */
package com.drasalin.game.bean;

public class PlayForOrderRecieverBean {

    private int rece_id,seqid,pay_state;

    public String getEnsure_out_trade_no() {
        return ensure_out_trade_no==null?"":ensure_out_trade_no;
    }

    public void setEnsure_out_trade_no(String ensure_out_trade_no) {
        this.ensure_out_trade_no = ensure_out_trade_no;
    }

    private String ensure_out_trade_no;// 接单者确认保证金 产生的订单编号
    private String out_trade_no;// 接单者取消 产生的订单编号
    private double ensure_fee;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getOut_trade_no() {
        return out_trade_no==null?"":out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getRece_id() {
        return rece_id;
    }

    public void setRece_id(int rece_id) {
        this.rece_id = rece_id;
    }

    public double getEnsure_fee() {
        return ensure_fee;
    }

    public void setEnsure_fee(double ensure_fee) {
        this.ensure_fee = ensure_fee;
    }

    public int getPay_state() {
        return pay_state;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }
}
