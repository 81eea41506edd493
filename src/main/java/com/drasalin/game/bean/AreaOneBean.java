/*
 * Middle level between AreaAllBean and AreaTwoBean, holding a name, a seqid string and a child
 * list.
 */
package com.drasalin.game.bean;

import java.util.List;

public class AreaOneBean {

    private String sname;

    private String seqid;

    public String getSeqid() {
        return seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    private List<AreaTwoBean> areas;

    /**
     * Keeps the given list by reference and leaves seqid null; callers that need an id must set it
     * separately.
     */
    public AreaOneBean(String sname, List<AreaTwoBean> areas) {
        this.sname = sname;
        this.areas = areas;
    }

    public AreaOneBean() {

    }
    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public List<AreaTwoBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaTwoBean> areas) {
        this.areas = areas;
    }


}
