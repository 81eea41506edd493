/*
 * Serializable record for one entry with a seqid, a name, s_type and s_status codes, a unit_type,
 * two image URLs, a title, and picture and sound description texts. Every String getter returns an
 * empty string in place of null, and the setters store values unchanged. Its fields match
 * TabBean's, except that TabBean also carries isYK and the two click images.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class TechnologyBean implements Serializable {

    /**
     * seqid : 6018
     * tech_name : 谁是卧底
     * s_type : 0
     * s_status : 0
     * bigimg_url :
     * smallimg_url :
     * tech_title : 你是踩过多少陷阱和路数
     * pic_desc :秀出你30秒以上的专业图片，百分百不接陪玩
     * sound_desc : 秀出你30秒以上的语音感恩和心跳，百分之百不接陪玩
     */

    private int seqid;
    private String tech_name;
    private int s_type;
    /**
     * s_status is an integer code, and this class defines no values for it.
     */
    private int s_status;
    private String bigimg_url;
    private String smallimg_url;
    private String tech_title;
    private String pic_desc;
    private String sound_desc;
    /**
     * Not listed in the sample above; it stays 0 when never set.
     */
    private int unit_type;

    /**
     * Returns an empty string when pic_desc is null, so callers can pass the result straight to
     * string methods without a null check.
     */
    public String getPic_desc() {
        return pic_desc == null ? "" : pic_desc;
    }

    public void setPic_desc(String pic_desc) {
        this.pic_desc = pic_desc;
    }

    public String getSound_desc() {
        return sound_desc == null ? "" : sound_desc;
    }

    public void setSound_desc(String sound_desc) {
        this.sound_desc = sound_desc;
    }

    public int getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(int unit_type) {
        this.unit_type = unit_type;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getTech_name() {
        return tech_name == null ? "" : tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }

    public int getS_status() {
        return s_status;
    }

    public void setS_status(int s_status) {
        this.s_status = s_status;
    }

    public String getBigimg_url() {
        return bigimg_url == null ? "" : bigimg_url;
    }

    public void setBigimg_url(String bigimg_url) {
        this.bigimg_url = bigimg_url;
    }

    public String getSmallimg_url() {
        return smallimg_url == null ? "" : smallimg_url;
    }

    public void setSmallimg_url(String smallimg_url) {
        this.smallimg_url = smallimg_url;
    }

    public String getTech_title() {
        return tech_title == null ? "" : tech_title;
    }

    public void setTech_title(String tech_title) {
        this.tech_title = tech_title;
    }
}
