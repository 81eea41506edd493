/*
 * Holds three strings, title, t_desc and logo, each read and written through its own getter and
 * setter; every field stays null until its setter is called.
 */
package com.drasalin.game.bean;

public class NavMenuBean {
    private String title;
    private String t_desc;
    private String logo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getT_desc() {
        return t_desc;
    }

    public void setT_desc(String t_desc) {
        this.t_desc = t_desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
