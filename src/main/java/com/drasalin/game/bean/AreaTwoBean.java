/*
 * Plain holder with a getter and setter for a name, an id kept as a String, and a child list that
 * stays null until set.
 */
package com.drasalin.game.bean;

import java.util.List;

/**
 * Third level of the area tree (a city), holding its AreaBean districts.
 */
public class AreaTwoBean {
    private String sname;
    private String seqid;
    private List<AreaBean> areas;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }
}
