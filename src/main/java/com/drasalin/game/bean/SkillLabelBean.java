/*
 * Selectable label linked to a tech by tech_id, with a name, a creation time and a selection flag
 * that starts false and changes only through setSelected.
 */
package com.drasalin.game.bean;

public class SkillLabelBean {
    private int seqid;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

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
     * Returns an empty string for a null name, while getCreateTime returns null as is.
     */
    public String getLable_name() {
        return lable_name==null?"":lable_name;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private int tech_id;
    private String lable_name, createTime;
}
