/*
 * Holds one skill listing as plain fields, each with a getter and setter; only getDistance adds
 * logic. Because the class is Serializable, Java serialization writes the whole object graph with
 * it, nested beans and lists included. Each nested type must therefore be serializable too, or
 * writing fails.
 */
package com.drasalin.game.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A published skill of a player, online (play-with) or offline (ca, technology.s_type 1), as the
 * skill lists, the skill detail and the user's own skill list read it. deleteTime is null while
 * the skill is listed. isCa and isFirst are set by the app: isCa marks an offline skill in a list
 * that mixes both kinds, isFirst the first row of its kind.
 */
public class CaAndAccompanyBean implements Serializable {
    private int seqid;
    private int userid;
    private String nick_name;
    private String head_url;
    private int gender;
    private int age;
    private String lv_name;
    private int is_follow;
    private int last_online;
    private String distance;
    private int order_status;
    private int tech_id;
    private String tech_name;
    private String tech_desc;
    private TechnologyBean technology;
    /**
     * This is a separate field from techlevel below. This one is a nested TechLevelBean and that
     * one is an int, and their getters getTechLevel and getTechlevel differ only in the case of
     * the L, so pick the accessor with care.
     */
    private TechLevelBean techLevel;
    private int techlevel;
    /**
     * As with techLevel, the object techRegional and the int techregional are separate fields
     * whose getters differ in one letter's case. Setting one never updates the other.
     */
    private TechRegionalBean techRegional;
    private int techregional;
    /**
     * Unlike tab_comment_list, this list and img_urls have no initial value and stay null until
     * set, so callers must check them before iterating.
     */
    private List<GamelablesBean> gamelables;
    /**
     * The price is a double, and its unit text is held in unit. Sums on it carry binary
     * floating-point rounding, so 0.1 + 0.2 comes out as 0.30000000000000004.
     */
    private double fee;
    private String unit;
    /**
     * This is the listing's own s_type, held apart from the one inside technology; no code here
     * keeps the two in step.
     */
    private int s_type;
    /**
     * A single image URL sits beside the list img_urls. The two are independent fields, and
     * neither getter falls back to the other.
     */
    private String img_url;
    private List<String> img_urls;
    private String voice_url;
    private String voice_mits;
    /**
     * province, city and area are int values kept beside the free-text location, and nothing here
     * keeps them consistent.
     */
    private int province;
    private int city;
    private int area;
    private String location;
    private int rec_count;
    /**
     * Stored as given, not derived from tab_comment_list, so it can differ from that list's size.
     */
    private int comment_count;
    /**
     * Starts as an empty list, so a freshly built bean can be iterated without a null check.
     * setTab_comment_list accepts null and stores it, so this only holds until a setter call.
     */
    private List<TabCommentBean> tab_comment_list = new ArrayList<>();
    private int skills_status;
    private String audit_opinion;
    private String deleteTime;
    /**
     * Both flags default to false. The accessors are isCa/setCa and isFirst/setFirst, so a
     * field-based mapper sees the keys isCa and isFirst, while JavaBeans introspection sees
     * properties named ca and first.
     */
    private boolean isCa;
    private boolean isFirst;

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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLv_name() {
        return lv_name;
    }

    public void setLv_name(String lv_name) {
        this.lv_name = lv_name;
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

    public String getDistance() {
        // A null distance comes back as "", so callers can show it without a null check; after
        // setDistance(null), the getter reads back an empty string, not null.
        return distance == null ? "" : distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getTech_id() {
        return tech_id;
    }

    public void setTech_id(int tech_id) {
        this.tech_id = tech_id;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public String getTech_desc() {
        return tech_desc;
    }

    public void setTech_desc(String tech_desc) {
        this.tech_desc = tech_desc;
    }

    public TechnologyBean getTechnology() {
        return technology;
    }

    public void setTechnology(TechnologyBean technology) {
        this.technology = technology;
    }

    public TechLevelBean getTechLevel() {
        return techLevel;
    }

    public void setTechLevel(TechLevelBean techLevel) {
        this.techLevel = techLevel;
    }

    public int getTechlevel() {
        return techlevel;
    }

    public void setTechlevel(int techlevel) {
        this.techlevel = techlevel;
    }

    public TechRegionalBean getTechRegional() {
        return techRegional;
    }

    public void setTechRegional(TechRegionalBean techRegional) {
        this.techRegional = techRegional;
    }

    public int getTechregional() {
        return techregional;
    }

    public void setTechregional(int techregional) {
        this.techregional = techregional;
    }

    public List<GamelablesBean> getGamelables() {
        return gamelables;
    }

    public void setGamelables(List<GamelablesBean> gamelables) {
        this.gamelables = gamelables;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<String> getImg_urls() {
        return img_urls;
    }

    public void setImg_urls(List<String> img_urls) {
        this.img_urls = img_urls;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getVoice_mits() {
        return voice_mits;
    }

    public void setVoice_mits(String voice_mits) {
        this.voice_mits = voice_mits;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getRec_count() {
        return rec_count;
    }

    public void setRec_count(int rec_count) {
        this.rec_count = rec_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public List<TabCommentBean> getTab_comment_list() {
        return tab_comment_list;
    }

    public void setTab_comment_list(List<TabCommentBean> tab_comment_list) {
        this.tab_comment_list = tab_comment_list;
    }

    public int getSkills_status() {
        return skills_status;
    }

    public void setSkills_status(int skills_status) {
        this.skills_status = skills_status;
    }

    public String getAudit_opinion() {
        return audit_opinion;
    }

    public void setAudit_opinion(String audit_opinion) {
        this.audit_opinion = audit_opinion;
    }

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public boolean isCa() {
        return isCa;
    }

    public void setCa(boolean ca) {
        isCa = ca;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
