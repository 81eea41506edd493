/*
 * Holds one coupon record as plain fields with getters and setters and no logic beyond null
 * handling. Every String getter turns a null field into an empty string, so callers can
 * concatenate or compare those values without null checks, while the numeric fields stay at 0
 * until set. Implementing Serializable lets an instance be passed whole through Java
 * serialization.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {

    private String title;
    /**
     * fee and use_fee are doubles, so amounts carry binary floating-point rounding, and comparing
     * them with == can fail for sums such as 0.1 + 0.2.
     */
    private double fee;
    private double use_fee;
    /**
     * The time is kept as an unparsed string and no date validation happens here.
     */
    private String overdue_time;
    private int state;
    private String coudesc;
    private int seqid;
    private int userid;
    private int coupons_id;
    /**
     * is_used and state are plain ints with no range check, so any value a setter receives is
     * stored.
     */
    private int is_used;
    private String createTime;

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getUse_fee() {
        return use_fee;
    }

    public void setUse_fee(double use_fee) {
        this.use_fee = use_fee;
    }

    public String getOverdue_time() {
        return overdue_time==null?"":overdue_time;
    }

    public void setOverdue_time(String overdue_time) {
        this.overdue_time = overdue_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCoudesc() {
        return coudesc==null?"":coudesc;
    }

    public void setCoudesc(String coudesc) {
        this.coudesc = coudesc;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCoupons_id() {
        return coupons_id;
    }

    public void setCoupons_id(int coupons_id) {
        this.coupons_id = coupons_id;
    }

    public int getIs_used() {
        return is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
