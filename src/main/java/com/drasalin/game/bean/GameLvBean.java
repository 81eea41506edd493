/*
 * Holds one level entry: a display name, an lv_asc int and a seqid, with a null name read back as
 * "".
 */
package com.drasalin.game.bean;

public class GameLvBean {

    private String lv_name;
    /**
     * lv_asc is stored unchanged and no sorting by it happens in this class.
     */
    private int lv_asc;
    private int seqid;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getLv_name() {
        return lv_name==null?"":lv_name;
    }

    public void setLv_name(String lv_name) {
        this.lv_name = lv_name;
    }

    public int getLv_asc() {
        return lv_asc;
    }

    public void setLv_asc(int lv_asc) {
        this.lv_asc = lv_asc;
    }
}
