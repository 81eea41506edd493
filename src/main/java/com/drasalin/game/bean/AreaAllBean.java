/*
 * Top level of a three-level tree: each AreaAllBean holds a name, a seqid string and a list of
 * AreaOneBean, and each of those holds a list of AreaTwoBean.
 */
package com.drasalin.game.bean;

import java.util.List;

public class AreaAllBean {

    private String sname;
    private String seqid;
    private List<AreaOneBean> areas;

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public AreaAllBean(String sname, List<AreaOneBean> areas) {
        this.sname = sname;
        this.areas = areas;
    }

    public AreaAllBean() {

    }
    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public List<AreaOneBean> getAreas() {
        // Returns the stored list itself, or null if neither the two-argument constructor nor the
        // setter supplied one.
        return areas;
    }

    public void setAreas(List<AreaOneBean> areas) {
        this.areas = areas;
    }


}
