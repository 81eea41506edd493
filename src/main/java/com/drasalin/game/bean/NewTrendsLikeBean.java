/*
 * Pairs an int user id with a nick name. Both are filled through setters after the no-argument
 * construction.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

/**
 * A user who liked a trend.
 */
public class NewTrendsLikeBean implements Serializable {
    /**
     * Reads 0 until setUserid is called.
     */
    private int userid;
    private String nick_name;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
