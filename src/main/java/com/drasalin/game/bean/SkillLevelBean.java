/*
 * Level entry with the same shape as SkillAreaBean, holding tech_level in place of tech_regional:
 * an id, a tech_id, the level text and a creation time.
 */
package com.drasalin.game.bean;

public class SkillLevelBean {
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

    /**
     * A null level comes back as an empty string; createTime gets no such default.
     */
    public String getTech_level() {
        return tech_level==null?"":tech_level;
    }

    public void setTech_level(String tech_level) {
        this.tech_level = tech_level;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private int tech_id;
    private String tech_level, createTime;

}
