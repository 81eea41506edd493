/*
 * Stores one pushed message: its title, content, type code, owning user id, row id and two time
 * strings. Getters return fields unchanged, so unset strings read null and unset ints read 0.
 */
package com.drasalin.game.bean;

public class PrsBean {


    private String push_content;
    private int s_type;
    private String push_title;
    private int userid;

    /**
     * titleTime is stored apart from createTime; nothing here derives one from the other, so each
     * must be set on its own.
     */
    public String getTitleTime() {
        return titleTime;
    }

    public void setTitleTime(String titleTime) {
        this.titleTime = titleTime;
    }

    private String titleTime;

    /**
     * Defaults to false until setIs_frist(true) is called; no other method in this class changes
     * it.
     */
    public boolean is_frist() {
        return is_frist;
    }

    public void setIs_frist(boolean is_frist) {
        this.is_frist = is_frist;
    }

    private boolean is_frist;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;
    private int seqid;

    public String getPush_content() {
        return push_content;
    }

    public void setPush_content(String push_content) {
        this.push_content = push_content;
    }

    public String getPush_title() {
        return push_title;
    }

    public void setPush_title(String push_title) {
        this.push_title = push_title;
    }

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
