package com.drasalin.game.bean;

/**
 * The game of a prize event.
 */
public class GameFourBean {
    private String sname;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
