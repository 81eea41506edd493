/*
 * Region entry linked to a tech by tech_id, with its own id, region text and creation time.
 * getTech_regional returns an empty string in place of null, while getCreateTime returns null as
 * is.
 */
package com.drasalin.game.bean;

public class SkillAreaBean {
    private int seqid;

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

    public String getTech_regional() {
        return tech_regional==null?"":tech_regional;
    }

    public void setTech_regional(String tech_regional) {
        this.tech_regional = tech_regional;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private int tech_id;
    private String tech_regional, createTime;

}
