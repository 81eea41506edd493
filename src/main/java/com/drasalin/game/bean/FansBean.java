/*
 * Carries one follow row: user ids, a nickname, an avatar URL, a focus state and a creation time,
 * each with a getter and setter. String getters map null to "", so a row with missing text still
 * yields usable values, and int fields default to 0. Unlike CouponBean it is not Serializable.
 */
package com.drasalin.game.bean;

public class FansBean {

    private String head_url;
    /**
     * focus_state is stored exactly as given and this class attaches no meaning to its values.
     */
    private int focus_state;
    private String nick_name;
    private int seqid;
    private int userid;
    private int focus_id;
    private String createTime;

    public String getHead_url() {
        return head_url==null?"":head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public int getFocus_state() {
        return focus_state;
    }

    public void setFocus_state(int focus_state) {
        this.focus_state = focus_state;
    }

    public String getNick_name() {
        return nick_name==null?"":nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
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

    public int getFocus_id() {
        return focus_id;
    }

    public void setFocus_id(int focus_id) {
        this.focus_id = focus_id;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
