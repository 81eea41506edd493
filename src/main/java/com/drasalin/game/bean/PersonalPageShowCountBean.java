/*
 * Holds three counts (fans_count, focus_count, visitor_count) and two ids (userid, viewid) as
 * plain int fields with a getter and setter each; every value defaults to 0, and nothing here
 * checks ranges or keeps the counts consistent.
 */
package com.drasalin.game.bean;

public class PersonalPageShowCountBean {


    /**
     * fans_count : 0
     * focus_count : 0
     * userid : 0               拥有者的 id
     * viewid : 0               访者的 id
     */

    private int fans_count;
    private int focus_count;
    private int userid;
    private int viewid;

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

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFocus_count() {
        return focus_count;
    }

    public void setFocus_count(int focus_count) {
        this.focus_count = focus_count;
    }

    public int getVisitor_count() {
        return visitor_count;
    }

    public void setVisitor_count(int visitor_count) {
        this.visitor_count = visitor_count;
    }

    /**
     * Declared after its accessors, which Java allows; it still defaults to 0 like the other
     * counts.
     */
    private int visitor_count;
}
