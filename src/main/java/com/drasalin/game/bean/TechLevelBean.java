/*
 * Ties a tech_level string to a tech_id, with a seqid for each record, and implements
 * Serializable.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class TechLevelBean implements Serializable {
    /**
     * seqid : 1
     * tech_id : 4029
     * tech_level : LV.6 才华横溢的大师
     */

    private int seqid;
    private int tech_id;
    private String tech_level;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getTech_id() {
        return tech_id;
    }

    public void setTech_id(int tech_id) {
        this.tech_id = tech_id;
    }

    /**
     * Null is replaced with an empty string on read, while the setter stores whatever it is given.
     */
    public String getTech_level() {
        return tech_level == null ? "" : tech_level;
    }

    public void setTech_level(String tech_level) {
        this.tech_level = tech_level;
    }
}
