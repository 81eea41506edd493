package com.drasalin.game.bean;

/**
 * The user an h5 page asks to chat with.
 */
public class ShareUserBean {
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
