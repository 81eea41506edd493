package com.drasalin.game.bean;

/**
 * A unit a skill's price may be given in.
 */
public class UnitBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
