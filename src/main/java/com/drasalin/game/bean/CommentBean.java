/*
 * Mutable record of one comment, holding its text, a hottab string, a star level, ids, a creation
 * time, a nested UserBean and a list of strings. The comment, hottab and createTime getters return
 * an empty string for null, whereas getUser and getHot_array return null when those were never
 * set.
 */
package com.drasalin.game.bean;

import java.util.List;

public class CommentBean {

    private int seqid;
    private String comment;
    private String hottab;
    private int yka_id;
    private int userid;
    /**
     * Any int is accepted; no range is enforced on the star level.
     */
    private int star_lv;
    private String createTime;
    private UserBean user;
    private List<String> hot_array;



    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getYka_id() {
        return yka_id;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setYka_id(int yka_id) {
        this.yka_id = yka_id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getComment() {
        return comment==null?"":comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHottab() {
        return hottab==null?"":hottab;
    }

    public void setHottab(String hottab) {
        this.hottab = hottab;
    }

    public int getStar_lv() {
        return star_lv;
    }

    public void setStar_lv(int star_lv) {
        this.star_lv = star_lv;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getHot_array() {
        // May return null; unlike the list getters in AccompanyBean and CaBean, this one does not
        // create an empty list.
        return hot_array;
    }

    public void setHot_array(List<String> hot_array) {
        this.hot_array = hot_array;
    }
}
