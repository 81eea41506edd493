/*
 * Holds six values of one visit, each set through its setter and returned unchanged. The int
 * fields read 0 and the string fields read null until set.
 */
package com.drasalin.game.bean;

/**
 * A visit of a personal homepage: userid visited viewid's page.
 */
public class VisitorsBean {
    /**
     * Both ids are plain ints, so mixing up setUserid and setViewid still compiles and silently
     * reverses who visited whom.
     */
    private int userid;
    private int viewid;
    private String nick_name;
    private String head_url;
    /**
     * gender has no range check; any int passed to setGender is kept.
     */
    private int gender;
    /**
     * lastTime is text, and nothing here parses it or checks its format.
     */
    private String lastTime;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getViewid() {
        return viewid;
    }

    public void setViewid(int viewid) {
        this.viewid = viewid;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
