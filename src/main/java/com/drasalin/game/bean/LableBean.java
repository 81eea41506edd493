/*
 * Label record with a name, seqid and tech_id; its name getter never returns null.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class LableBean implements Serializable {

    private String lable_name;
    private int seqid;
    private int tech_id;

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

    public String getLable_name() {
        // A stored null reads back as "", so callers can't tell an unset name from an empty one.
        return lable_name==null?"":lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }
}
