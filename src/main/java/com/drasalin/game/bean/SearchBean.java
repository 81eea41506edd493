/*
 * Serializable search result grouping three lists of SearchContentBean rows (dynamics, pubTeches
 * and users), along with a tech name and an id.
 */
package com.drasalin.game.bean;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {
    private String tech_name;

    public String getTech_name() {
        return tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    private int seqid;
    private List<SearchContentBean> dynamics,pubTeches,users;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    /**
     * These list getters return null when the list was never set, unlike ScreenAllBean's lazily
     * created list, so callers must check before iterating.
     */
    public List<SearchContentBean> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<SearchContentBean> dynamics) {
        this.dynamics = dynamics;
    }

    public List<SearchContentBean> getPubTeches() {
        return pubTeches;
    }

    public void setPubTeches(List<SearchContentBean> pubTeches) {
        this.pubTeches = pubTeches;
    }

    public List<SearchContentBean> getUsers() {
        return users;
    }

    public void setUsers(List<SearchContentBean> users) {
        this.users = users;
    }
}
