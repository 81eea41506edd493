/*
 * Mutable record of trade, fee, coupon, id, count and state values, plus a description, a unit and
 * a comment flag. String getters return an empty string in place of null. Every other field is a
 * primitive that reads 0 or 0.0 until set.
 */
package com.drasalin.game.bean;

public  class AtListBean {

    private int seqid;
    private String out_trade_no;
    /**
     * Fees are doubles, so totals and unit prices are binary floating point; sum or compare them
     * with that in mind, since 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double total_fee;
    private double unit_fee;
    /**
     * Reads 0 when no coupon id was supplied, which cannot be told apart from an explicit id of 0.
     */
    private int coupons_id;
    private double coupons_fee;
    private int userid;
    private int yka_userid;
    private int yka_id;
    private int play_count;
    /**
     * pay_state, exe_state and reverse_exe_state are raw ints; this class gives their values no
     * meaning and does not check them.
     */
    private int pay_state;
    private int exe_state;
    private String order_desc;
    private String unit;
    private int reverse_exe_state;
    private int is_comments;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getOut_trade_no() {
        // A null trade number comes back as an empty string, so a caller cannot tell a missing one
        // from a blank one.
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

    public int getYka_userid() {
        return yka_userid;
    }

    public void setYka_userid(int yka_userid) {
        this.yka_userid = yka_userid;
    }

    public int getYka_id() {
        return yka_id;
    }

    public void setYka_id(int yka_id) {
        this.yka_id = yka_id;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public double getUnit_fee() {
        return unit_fee;
    }

    public void setUnit_fee(double unit_fee) {
        this.unit_fee = unit_fee;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getPay_state() {
        return pay_state;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }

    public int getExe_state() {
        return exe_state;
    }

    public void setExe_state(int exe_state) {
        this.exe_state = exe_state;
    }

    public String getOrder_desc() {
        return order_desc==null?"":order_desc;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public String getUnit() {
        // Like the other String getters here, this turns null into an empty string.
        return unit==null?"":unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getCoupons_id() {
        return coupons_id;
    }

    public void setCoupons_id(int coupons_id) {
        this.coupons_id = coupons_id;
    }

    public double getCoupons_fee() {
        return coupons_fee;
    }

    public void setCoupons_fee(double coupons_fee) {
        this.coupons_fee = coupons_fee;
    }

    public int getReverse_exe_state() {
        return reverse_exe_state;
    }

    public void setReverse_exe_state(int reverse_exe_state) {
        this.reverse_exe_state = reverse_exe_state;
    }

    public int getIs_comments() {
        return is_comments;
    }

    public void setIs_comments(int is_comments) {
        this.is_comments = is_comments;
    }
}
