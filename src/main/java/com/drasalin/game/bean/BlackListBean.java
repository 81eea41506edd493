/*
 * Holds seqid, userid, blackid, nickname, head URL and creation time values plus a local boolean
 * flag. Unlike most other beans here, its String getters return null unchanged.
 */
package com.drasalin.game.bean;

/**
 * Describe:黑名单列表实体
 */

public class BlackListBean {

    private int seqid;
    private int userid;
    private int blackid;
    private String nick_name;
    private String head_url;
    private String createTime;



    /**
     * isNotBlacked() returns false until setNotBlacked(true) is called. The accessors are named
     * isNotBlacked and setNotBlacked, following the boolean convention of dropping "is" from the
     * setter.
     */
    private boolean isNotBlacked;

    public boolean isNotBlacked() {
        return isNotBlacked;
    }

    public void setNotBlacked(boolean notBlacked) {
        isNotBlacked = notBlacked;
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

    public int getBlackid() {
        return blackid;
    }

    public void setBlackid(int blackid) {
        this.blackid = blackid;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
