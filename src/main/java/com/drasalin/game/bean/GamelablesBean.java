/*
 * Links a LableBean to skill and label ids and adds an isSelect flag for selection state. Because
 * the class is Serializable, a non-null lable must also be serializable, or Java serialization
 * fails with NotSerializableException.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class GamelablesBean implements Serializable {

    private LableBean lable;
    private int seqid;
    private int skills_id;
    private int lable_id;
    private int skills_type;
    /**
     * The accessors are isSelect and setSelect, so the bean property name is select, not isSelect.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public LableBean getLable() {
        // A null lable yields a new LableBean on every call that is never stored, so setters
        // called on it leave this bean unchanged.
        return lable==null?new LableBean():lable;
    }

    public void setLable(LableBean lable) {
        this.lable = lable;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getSkills_id() {
        return skills_id;
    }

    public void setSkills_id(int skills_id) {
        this.skills_id = skills_id;
    }

    public int getLable_id() {
        return lable_id;
    }

    public void setLable_id(int lable_id) {
        this.lable_id = lable_id;
    }

    public int getSkills_type() {
        return skills_type;
    }

    public void setSkills_type(int skills_type) {
        this.skills_type = skills_type;
    }
}
