/*
 * Ties a tech_regional string to a tech_id, with a seqid for each record, and implements
 * Serializable, following the same layout as TechLevelBean.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class TechRegionalBean implements Serializable {
    /**
     * seqid : 1
     * tech_id : 4029
     * tech_regional : 绿萝瓜子
     */

    private int seqid;
    private int tech_id;
    private String tech_regional;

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
     * Returns an empty string when the field is null; the setter itself stores null unchanged.
     */
    public String getTech_regional() {
        return tech_regional == null ? "" : tech_regional;
    }

    public void setTech_regional(String tech_regional) {
        this.tech_regional = tech_regional;
    }
}
