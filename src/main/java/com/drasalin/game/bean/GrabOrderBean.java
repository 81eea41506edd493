/*
 * Plain holder of one order's fields, each with a getter and setter and no logic. None of the
 * meanings of type or status is checked here, and any int is stored as given.
 */
package com.drasalin.game.bean;

/**
 * An order of the quick-order pool. type 0 is online, else offline; status 0 means another
 * player took it, else it was cancelled. Also posted on the EventBus when the pool has an order.
 */
public class GrabOrderBean {
    private int seqid;
    /**
     * A new instance has type 0 and status 0, which by the rules above read as an online order
     * that another player took, until setters say otherwise.
     */
    private int type;
    /**
     * tech_id and tech_name are stored separately; no name is looked up from the id here.
     */
    private int tech_id;
    private String tech_name;
    private int q_userid;
    private String nick_name;
    private String head_url;
    private String out_trade_no;
    private double unit_fee;
    private String unit;
    private int play_count;
    /**
     * total_fee is stored, not computed. For example, unit_fee 15.0 with play_count 3 does not
     * make total_fee 45.0: the field holds whatever was set.
     */
    private double total_fee;
    /**
     * Kept as a String in whatever form it arrives. Nothing here parses it, so sorting by it
     * compares text.
     */
    private String createTime;
    private int status;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTech_id() {
        return tech_id;
    }

    public void setTech_id(int tech_id) {
        this.tech_id = tech_id;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public int getQ_userid() {
        return q_userid;
    }

    public void setQ_userid(int q_userid) {
        this.q_userid = q_userid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public double getUnit_fee() {
        return unit_fee;
    }

    public void setUnit_fee(double unit_fee) {
        this.unit_fee = unit_fee;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
