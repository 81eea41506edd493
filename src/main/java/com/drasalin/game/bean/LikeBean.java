/*
 * Selectable tab entry made of a seqid, a tab name that reads back as "" when null, and a
 * selection flag that starts false.
 */
package com.drasalin.game.bean;

public class LikeBean {

    /**
     * Separate from the data fields, it is toggled by setSelect; the accessor pair exposes it as
     * the bean property select.
     */
    private boolean isSelect;

    private int seqid;
    private String tab_name;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getTab_name() {
        return tab_name == null ? "" : tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }
}
