/*
 * Holds one reply as plain fields that JSON parsing fills through the setters; it has no logic of
 * its own, and TrendsCommentBean keeps these in its reply list in the order parsed.
 */
package com.pelbelia.trends.bean;

/**
 * A reply to a comment: uid replied to touid.
 */
public class TrendsCommentReplyBean {
    private int uid;
    private String user_nicename;
    /**
     * touid is the user the reply answers, and touser_user_nicename is kept beside it as text;
     * both are stored as given, with no check against uid.
     */
    private int touid;
    private String touser_user_nicename;
    private String content;
    private String datetime;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public int getTouid() {
        return touid;
    }

    public void setTouid(int touid) {
        this.touid = touid;
    }

    public String getTouser_user_nicename() {
        return touser_user_nicename;
    }

    public void setTouser_user_nicename(String touser_user_nicename) {
        this.touser_user_nicename = touser_user_nicename;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
