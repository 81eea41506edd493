/*
 * Item record with ids, type and status codes, a title and a TabBean list. Its two getters
 * substitute empty values for null, so callers can display the title or iterate the list without
 * null checks.
 */
package com.drasalin.game.bean;

import java.util.ArrayList;
import java.util.List;

public class MoreBean {
    private int seqid;
    private int s_type;
    private int s_status;
    private int unit_type;

    private String techTitle;
    private List<TabBean> technologyList;


    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }

    public int getS_status() {
        return s_status;
    }

    public void setS_status(int s_status) {
        this.s_status = s_status;
    }

    public int getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(int unit_type) {
        this.unit_type = unit_type;
    }

    public String getTechTitle() {
        return techTitle==null?"":techTitle;
    }

    public void setTechTitle(String techTitle) {
        this.techTitle = techTitle;
    }

    public List<TabBean> getTechnologyList() {
        // Hands back a fresh empty ArrayList when the field is null, without storing it. Items
        // added to that list are not kept, so a list must be attached with setTechnologyList.
        return technologyList==null?new ArrayList<>():technologyList;
    }

    public void setTechnologyList(List<TabBean> technologyList) {
        this.technologyList = technologyList;
    }
}
