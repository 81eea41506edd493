/*
 * Serializable holder of profile, fee, voice, image and comment values, read and written only
 * through getters and setters. Most String getters turn null into an empty string, while
 * getVoice_mits and getUnit return the field as is. Numbers read 0 when never set, and the
 * TabCommentBean list is created on first read rather than at construction.
 */
package com.drasalin.game.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized earlier then fail to load. Serializing an
 * instance that has comments also needs TabCommentBean to be Serializable.
 */
public class AccompanyBean  implements Serializable{

    private String lv_name;
    private String tech_name;
    private String head_url;
    private String nick_name;
    /**
     * Plain int that reads 0 both when it was set to 0 and when it was never set, so the two cases
     * cannot be told apart.
     */
    private int is_follow;
    private int last_online;
    private int gender;
    private int comment_count;
    private int age;
    private int seqid;
    private int userid;
    private int tech_id;
    private String location;
    private String voice_url;
    private String voice_mits;
    private double fee;
    private int rec_count;
    private String img_url;
    private String tech_desc;
    private String createTime;
    private String unit;
    private List<TabCommentBean> tab_comment_list;

    public String getVoice_mits() {
        // Unlike most String getters here, this returns null when unset instead of an empty
        // string.
        return voice_mits;
    }

    public void setVoice_mits(String voice_mits) {
        this.voice_mits = voice_mits;
    }

    public String getLv_name() {
        // Null becomes an empty string so callers can call String methods or set text without
        // checking; the field itself stays null.
        return lv_name==null?"":lv_name;
    }

    public void setLv_name(String lv_name) {
        this.lv_name = lv_name;
    }

    public String getTech_name() {
        return tech_name==null?"":tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public String getHead_url() {
        return head_url==null?"":head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNick_name() {
        return nick_name==null?"":nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getLast_online() {
        return last_online;
    }

    public void setLast_online(int last_online) {
        this.last_online = last_online;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public int getTech_id() {
        return tech_id;
    }

    public void setTech_id(int tech_id) {
        this.tech_id = tech_id;
    }

    public String getLocation() {
        return location==null?"":location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVoice_url() {
        return voice_url==null?"":voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getRec_count() {
        return rec_count;
    }

    public void setRec_count(int rec_count) {
        this.rec_count = rec_count;
    }

    public String getImg_url() {
        return img_url==null?"":img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTech_desc() {
        return tech_desc==null?"":tech_desc;
    }

    public void setTech_desc(String tech_desc) {
        this.tech_desc = tech_desc;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUnit() {
        // Returns the raw field, so this one may be null.
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<TabCommentBean> getTab_comment_list() {
        // Creates and stores an empty ArrayList on first read, so later reads return the same list
        // and items added to it stay in the bean.
        if (tab_comment_list == null) {
            tab_comment_list = new ArrayList<>();
        }
        return tab_comment_list;
    }

    public void setTab_comment_list(List<TabCommentBean> tab_comment_list) {
        // Stores the caller's list itself; passing null makes the next get create a fresh empty
        // list.
        this.tab_comment_list = tab_comment_list;
    }
}
