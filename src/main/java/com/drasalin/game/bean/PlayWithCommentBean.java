/*
 * Selectable tag entry with an id, a display name and a selection flag that the holder toggles
 * through setSelect.
 */
package com.drasalin.game.bean;

public class PlayWithCommentBean {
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

    /**
     * Returns null when no name was set, unlike the empty-string getters in other beans here.
     */
    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }
}
