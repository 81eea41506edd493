/*
 * Describes one selectable entry with a seqid, a display name, type and status codes, a unit_type
 * tag, an isYK flag, and image and description strings. Most string getters replace null with an
 * empty string, but getClick_img and getUnclick_img return the stored value, which may be null.
 * The two-argument constructor sets only seqid and tech_name; every other field keeps its Java
 * default of 0, false or null.
 */
package com.drasalin.game.bean;

public class TabBean {

    /**
     * seqid : 6018
     * tech_name : 谁是卧底
     * s_type : 0
     * s_status : 0
     * bigimg_url :
     * smallimg_url :
     * tech_title : 卧底玩法-
     * pic_desc :
     * sound_desc :
     */
    private String tech_name; //显示的名称

    /**
     * When never set, unit_type stays 0, which is the first value listed in its existing comment.
     */
    private int unit_type;              //专业标签：0 插队，1宵夜，2 评论 ，3 老虎机 4 点击量,5 下单量

    /**
     * Needed alongside the two-argument constructor, because declaring that one removes the
     * implicit no-argument constructor.
     */
    public TabBean() {
    }

    public TabBean(int seqid, String tech_name) {
        this.seqid = seqid;
        this.tech_name = tech_name;
    }

    private boolean isYK;

    private String click_img; //选中之后的图片

    public String getClick_img() {
        return click_img;
    }

    public void setClick_img(String click_img) {
        this.click_img = click_img;
    }

    public String getUnclick_img() {
        return unclick_img;
    }

    public void setUnclick_img(String unclick_img) {
        this.unclick_img = unclick_img;
    }

    private String unclick_img; //未选中时的图片

    public int getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(int unit_type) {
        this.unit_type = unit_type;
    }

    public boolean isYK() {
        return isYK;
    }

    public void setYK(boolean YK) {
        isYK = YK;
    }

    private int seqid;
    private int s_type;
    private int s_status; //用于上面 status

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    /**
     * Returns an empty string instead of null, so callers can show or compare the name without a
     * null check; the image URL, title and description getters below follow the same pattern.
     */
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

    private String bigimg_url;
    private String smallimg_url;
    private String tech_title;
    private String pic_desc;
    private String sound_desc;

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
}
