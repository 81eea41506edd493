/*
 * Holds a user id, a nick name and a comments_desc text, each filled through its setter after the
 * no-argument construction. Getters return the values as stored, so unset strings come back null.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

/**
 * A comment shown under a trend in the feed.
 */
public class TrendsCommentBean implements Serializable {
    private int userid;
    private String nick_name;
    private String comments_desc;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Unlike TrendsCommentsBean.DataBean, this getter does not replace null with an empty string.
     */
    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getComments_desc() {
        return comments_desc;
    }

    public void setComments_desc(String comments_desc) {
        this.comments_desc = comments_desc;
    }
}
