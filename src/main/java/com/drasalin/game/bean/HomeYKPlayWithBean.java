/*
 * Groups a tech name and seqid with an isYK flag and two lists of CaAndAccompanyBean, newPlays and
 * newYkas.
 */
package com.drasalin.game.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeYKPlayWithBean {

    private String tech_name;
    private int seqid;
    private boolean isYK;
    private List<CaAndAccompanyBean> newPlays;
    private List<CaAndAccompanyBean> newYkas;

    public boolean isYK() {
        return isYK;
    }

    public void setYK(boolean YK) {
        isYK = YK;
    }

    public List<CaAndAccompanyBean> getNewPlays() {
        // Returns newPlays as stored, so it can be null, whereas getNewYkas substitutes an empty
        // list.
        return newPlays;
    }

    public void setNewPlays(List<CaAndAccompanyBean> newPlays) {
        this.newPlays = newPlays;
    }

    public List<CaAndAccompanyBean> getNewYkas() {
        // The substitute list is new on each call and never stored, so adding to it does not
        // change the bean.
        return newYkas==null?new ArrayList<>():newYkas;
    }

    public void setNewYkas(List<CaAndAccompanyBean> newYkas) {
        this.newYkas = newYkas;
    }

    public String getTech_name() {
        return tech_name==null?"":tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

}
