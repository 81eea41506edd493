/*
 * Plain record of one sign-up: ids for the row, user, event and game, state and result codes, a
 * skills string, a result description and a creation time. Getters return fields unchanged, so
 * unset strings are null and unset ints are 0. No value is checked or derived.
 */
package com.drasalin.game.bean;

public class SignUpBean {

    private String at_skills;
    private String createTime;
    private int event_id;
    private int game_id;
    private int is_win;
    private int profic_tag;
    private int seqid;
    private int state;
    private int userid;
    private String win_desc;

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

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getAt_skills() {
        return at_skills;
    }

    public void setAt_skills(String at_skills) {
        this.at_skills = at_skills;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * is_win is an int rather than a boolean, and reads 0 until set.
     */
    public int getIs_win() {
        return is_win;
    }

    public void setIs_win(int is_win) {
        this.is_win = is_win;
    }

    public String getWin_desc() {
        return win_desc;
    }

    public void setWin_desc(String win_desc) {
        this.win_desc = win_desc;
    }

    /**
     * Like state, profic_tag is an int code stored without any range check, so any value passed in
     * is returned unchanged.
     */
    public int getProfic_tag() {
        return profic_tag;
    }

    public void setProfic_tag(int profic_tag) {
        this.profic_tag = profic_tag;
    }
}
