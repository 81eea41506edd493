/*
 * Holds one play order with fees, the yx_name, yx_area, yx_server and yx_type ids, free-text
 * details, several state codes, a trade number and time strings. Getters and setters copy values
 * straight through with no checks or conversions, and most String getters return "" for null.
 * pay_state, play_state and order_state are independent ints that the class never relates to one
 * another, so keeping them consistent is up to whatever code sets them.
 */
package com.drasalin.game.bean;

public class HelpPlayBean {

    private double ensure_fee;
    /**
     * ensure_fee and fee are doubles, so sums of amounts pick up floating-point rounding; 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double fee;
    /**
     * The four yx_ fields are ints stored as received, and an unset one reads 0.
     */
    private int yx_name;
    private int yx_area;
    private int yx_server;
    private int yx_type;
    private String details;
    private int pay_state;
    private String play_desc;
    private int play_state;
    private int order_state;
    private String updateTime;
    private String createTime;
    /**
     * Held as a String, so every character of the trade number is kept exactly, including leading
     * zeros.
     */
    private String out_trade_no;
    /**
     * require_time is kept as text, and no parsing or comparison with createTime happens here.
     */
    private String require_time;
    private int seqid;
    private int userid;

    public String getPlay_desc() {
        // This getter returns play_desc as stored and can return null, unlike the getters for
        // details or require_time.
        return play_desc;
    }

    public void setPlay_desc(String play_desc) {
        this.play_desc = play_desc;
    }

    public String getRequire_time() {
        return require_time==null?"":require_time;
    }

    public void setRequire_time(String require_time) {
        this.require_time = require_time;
    }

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

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public double getEnsure_fee() {
        return ensure_fee;
    }

    public void setEnsure_fee(double ensure_fee) {
        this.ensure_fee = ensure_fee;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getYx_name() {
        return yx_name;
    }

    public void setYx_name(int yx_name) {
        this.yx_name = yx_name;
    }

    public int getYx_area() {
        return yx_area;
    }

    public void setYx_area(int yx_area) {
        this.yx_area = yx_area;
    }

    public int getYx_server() {
        return yx_server;
    }

    public void setYx_server(int yx_server) {
        this.yx_server = yx_server;
    }

    public int getYx_type() {
        return yx_type;
    }

    public void setYx_type(int yx_type) {
        this.yx_type = yx_type;
    }

    public String getDetails() {
        return details==null?"":details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getPay_state() {
        return pay_state;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }

    public int getPlay_state() {
        return play_state;
    }

    public void setPlay_state(int play_state) {
        this.play_state = play_state;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getUpdateTime() {
        return updateTime==null?"":updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
