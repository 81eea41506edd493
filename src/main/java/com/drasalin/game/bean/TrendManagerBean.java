/*
 * Describes a record with its own seqid, a userid and a duserid, a createTime string, and the nick
 * name and head image URL to display for it.
 */
package com.drasalin.game.bean;

public class TrendManagerBean {

    /**
     * seqid : 8
     * userid : 76
     * duserid : 76
     * createTime : 2020-06-08 09:21:01
     */

    private String head_url;
    private String nick_name;
    private int seqid;
    private int userid;
    private int duserid;
    /**
     * Kept as a plain string, so no date parsing or validation happens here.
     */
    private String createTime;

    /**
     * Returns an empty string for a null nick_name, as getHead_url does for its field;
     * getCreateTime, by contrast, may return null.
     */
    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url == null ? "" : head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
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

    public int getDuserid() {
        return duserid;
    }

    public void setDuserid(int duserid) {
        this.duserid = duserid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
