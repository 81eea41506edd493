/*
 * Pairs a tech_name with a seqid. Being Serializable lets it travel through Java serialization,
 * and a null name reads back as "".
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class HomeTechBean  implements Serializable {

    private String tech_name;
    private int seqid;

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
}
