/*
 * Serializable tech entry with an id and a name; getTech_name returns an empty string for null, so
 * display code needn't check it.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class SearchTechBean implements Serializable {
    private String tech_name;

    public String getTech_name() {
        return tech_name==null?"":tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    private int seqid;

}
