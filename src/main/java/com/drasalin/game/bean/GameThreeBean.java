package com.drasalin.game.bean;

/**
 * Last level of the game tree: a type.
 */
public class GameThreeBean {
    private int seqid;
    private String sname;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
