/*
 * Holds one gift entry: an id, name, image, gold_count, a disabled flag and a creation time. The
 * name and image getters return "" for null.
 */
package com.drasalin.game.bean;

public class GiftBean {

    private int seqid;
    private String g_name;
    private String g_img;
    private int gold_count;
    /**
     * is_disabled is an int rather than a boolean, and the class stores any value without checking
     * it.
     */
    private int is_disabled;
    private String createTime;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getG_name() {
        return g_name==null?"":g_name;
    }

    public void setG_name(String g_name) {
        this.g_name = g_name;
    }

    public String getG_img() {
        return g_img==null?"":g_img;
    }

    public void setG_img(String g_img) {
        this.g_img = g_img;
    }

    public int getGold_count() {
        return gold_count;
    }

    public void setGold_count(int gold_count) {
        this.gold_count = gold_count;
    }

    public int getIs_disabled() {
        return is_disabled;
    }

    public void setIs_disabled(int is_disabled) {
        this.is_disabled = is_disabled;
    }

    public String getCreateTime() {
        // Unlike the other String getters here, this one returns createTime as stored, so it can
        // be null.
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
