/*
 * Flat name and seqid pair with no nested list; the one-argument constructor leaves seqid null
 * until setSeqid is called.
 */
package com.drasalin.game.bean;

public class AreaBean {
    private String sname;
    private String seqid;

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public AreaBean(String sname) {
        this.sname = sname;
    }

    public AreaBean() {

    }
    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }


}
