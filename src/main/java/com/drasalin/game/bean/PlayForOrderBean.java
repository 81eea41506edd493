/*
 * Serializable data holder for one play order: its fees, deposit order numbers, state codes,
 * participant names, and game account and location fields. It does nothing beyond field access.
 * Most String getters turn a null field into an empty string so callers can render or concatenate
 * without null checks; getEnsure_out_trade_no is the exception. Int and double fields read 0 until
 * set. Nothing links related fields, so setting fee, coupons_fee or ensure_fee never recomputes
 * another, and each state code is stored exactly as given.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class PlayForOrderBean implements Serializable {
    /**
     * Kept apart from pay_state; writing one never changes the other, so callers must read
     * whichever field was actually written.
     */
    public int getD_pay_state() {
        return d_pay_state;
    }

    public void setD_pay_state(int d_pay_state) {
        this.d_pay_state = d_pay_state;
    }

    /**
     * Unlike the other String getters in this class, this returns null when unset rather than an
     * empty string, so callers must check for null before using it.
     */
    public String getEnsure_out_trade_no() {
        return ensure_out_trade_no;
    }

    public void setEnsure_out_trade_no(String ensure_out_trade_no) {
        this.ensure_out_trade_no = ensure_out_trade_no;
    }

    /**
     * d_ensure_fee and ensure_fee are two independent fields; neither setter copies into the
     * other, so a reader sees 0 in whichever one was not set.
     */
    public double getD_ensure_fee() {
        return d_ensure_fee;
    }

    public void setD_ensure_fee(double d_ensure_fee) {
        this.d_ensure_fee = d_ensure_fee;
    }

    private int d_pay_state;
    private String ensure_out_trade_no;//保证金的订单号
    private double d_ensure_fee;//保证金费用

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGame_name() {
        return game_name == null ? "" : game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    private String nick_name;
    private String game_name;


    /**
     * These ids are plain ints defaulting to 0, so 0 is what a reader sees for an id that was
     * never filled in.
     */
    private int rece_id;
    private int seqid;
    /**
     * Money amounts are doubles, so sums carry binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004, and any displayed total needs rounding by the caller.
     */
    private double fee;
    private String play_desc;
    private double ensure_fee;
    private double coupons_fee;// 选择的优惠券
    private int require_time;
    /**
     * The account strings and the int fields after them are stored separately from the text fields
     * game_area, game_server and game_type; setting one form never fills in the other.
     */
    private String yx_account,yx_pwd;
    private int yx_name,yx_area,yx_server,yx_type;


    /**
     * Returns an empty string for an unset account, so an empty result can't tell a field that was
     * never set from one set to an empty string.
     */
    public String getYx_account() {
        return yx_account == null ? "" : yx_account;
    }

    public void setYx_account(String yx_account) {
        this.yx_account = yx_account;
    }

    public String getYx_pwd() {
        return yx_pwd == null ? "" : yx_pwd;
    }

    public void setYx_pwd(String yx_pwd) {
        this.yx_pwd = yx_pwd;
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

    /**
     * coupons_id and coupons_fee are set independently; changing the coupon id leaves the stored
     * coupon fee in place unless setCoupons_fee is also called.
     */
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

    /**
     * Returned exactly as stored; this class attaches no meaning to particular values.
     */
    public int getReceiving_state() {
        return receiving_state;
    }

    public void setReceiving_state(int receiving_state) {
        this.receiving_state = receiving_state;
    }

    private String details;
    private String head_url;

    public String getHead_url() {
        return head_url == null ? "" : head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getGame_area() {
        return game_area == null ? "" : game_area;
    }

    public void setGame_area(String game_area) {
        this.game_area = game_area;
    }

    public String getGame_server() {
        return game_server == null ? "" : game_server;
    }

    public void setGame_server(String game_server) {
        this.game_server = game_server;
    }

    public String getGame_type() {
        return game_type == null ? "" : game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    /**
     * The three state codes default to 0, so a freshly built bean reports 0 for each until its
     * setters run.
     */
    private int userid, pay_state, play_state, order_state;
    private String out_trade_no;
    /**
     * Timestamps stay as text; the getters hand them back unparsed, with an empty string standing
     * in for null.
     */
    private String updateTime, createTime;
    private String game_area, game_server, game_type;
    private int coupons_id;
    private int receiving_state;//代打端 是否已接单


    public int getRece_id() {
        return rece_id;
    }

    public void setRece_id(int rece_id) {
        this.rece_id = rece_id;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getOut_trade_no() {
        return out_trade_no == null ? "" : out_trade_no;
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

    public String getPlay_desc() {
        return play_desc == null ? "" : play_desc;
    }

    public void setPlay_desc(String play_desc) {
        this.play_desc = play_desc;
    }

    public double getEnsure_fee() {
        return ensure_fee;
    }

    public void setEnsure_fee(double ensure_fee) {
        this.ensure_fee = ensure_fee;
    }

    public int getRequire_time() {
        return require_time;
    }

    public void setRequire_time(int require_time) {
        this.require_time = require_time;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }


    public String getDetails() {
        return details == null ? "" : details;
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
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
