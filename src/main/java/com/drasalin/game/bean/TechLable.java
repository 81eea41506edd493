/*
 * Pairs a tech_lable string with an integer seqid and implements Serializable; the getters return
 * the fields as stored, so an unset label reads as null.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class TechLable implements Serializable {
    private String tech_lable;
    private int seqid;

    public String getTech_lable() {
        return tech_lable;
    }

    public void setTech_lable(String tech_lable) {
        this.tech_lable = tech_lable;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }
}
