/*
 * Groups a titled tab with its list of TabBean entries, plus integer seqid, s_type and s_status
 * values. The getters for the title and the list never return null; they substitute an empty
 * string or a new empty list.
 */
package com.drasalin.game.bean;

import java.util.ArrayList;
import java.util.List;

public class TabAllBean {

    /**
     * technologyList : [{"seqid":6018,"tech_name":"谁是卧底","s_type":0,"s_status":0,"bigimg_url":"","smallimg_url":"","tech_title":"卧底玩法-",
     * "pic_desc":"","sound_desc":""}]
     * techTitle : 卧底
     * seqid : 48
     * s_type : 0
     * s_status : 0
     */

    private String techTitle;
    private int seqid;
    private int s_type;
    private int s_status;
    private List<TabBean> technologyList;

    public List<TabBean> getTechnologyList() {
        // While the field is null, each call returns a fresh ArrayList, so items added to it are
        // not kept; call setTechnologyList to store a list.
        return technologyList == null ? new ArrayList<>() : technologyList;
    }

    public void setTechnologyList(List<TabBean> technologyList) {
        this.technologyList = technologyList;
    }

    public String getTechTitle() {
        return techTitle == null ? "" : techTitle;
    }

    public void setTechTitle(String techTitle) {
        this.techTitle = techTitle;
    }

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
}
