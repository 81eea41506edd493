/*
 * Holds one listing: user ids, a nickname and avatar URL, a fee with its unit text, a rec_count,
 * and a tech_type with tech_name. String getters give "" for null and ints default to 0.
 */
package com.drasalin.game.bean;

public class HomeGameTogetherBean {

    private int seqid;
    private int userid;
    private String head_url;
    private String nick_name;
    /**
     * fee is an int here, unlike the double fees in CouponBean and HelpPlayBean, so it cannot hold
     * fractions; a double cast to int truncates, turning 9.9 into 9.
     */
    private int fee;
    /**
     * unit is kept separate from fee, and nothing in this class combines the two into display
     * text.
     */
    private String unit;
    private int rec_count;
    private int tech_type;
    private String tech_name;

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

    public String getHead_url() {
        return head_url==null?"":head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNick_name() {
        return nick_name==null?"":nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getUnit() {
        return unit==null?"":unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getRec_count() {
        return rec_count;
    }

    public void setRec_count(int rec_count) {
        this.rec_count = rec_count;
    }

    public int getTech_type() {
        return tech_type;
    }

    public void setTech_type(int tech_type) {
        this.tech_type = tech_type;
    }

    public String getTech_name() {
        return tech_name==null?"":tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }
}
