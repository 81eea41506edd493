/*
 * Describes one follow relation: the user id, the followed id, its state and creation time, the
 * target's nick name and avatar, and a boolean isNotFocus. Text getters turn null into "". The int
 * fields and the boolean read as 0 and false until set.
 */
package com.drasalin.game.bean;

public class WatchBean {

    private int seqid;
    private int userid;
    private int focus_id;
    private String createTime;
    private int focus_state;
    private String nick_name;
    private String head_url;
    /**
     * Because the field name starts with "is", its accessors are isNotFocus and setNotFocus.
     * Bean-style tools therefore see a property named notFocus, not isNotFocus.
     */
    private boolean isNotFocus;

    public boolean isNotFocus() {
        return isNotFocus;
    }

    public void setNotFocus(boolean notFocus) {
        isNotFocus = notFocus;
    }

    public String getHead_url() {
        // A missing avatar URL reads "", so callers check emptiness rather than null before
        // loading it.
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
