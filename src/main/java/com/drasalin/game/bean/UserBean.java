/*
 * Mutable holder for one user's profile, account, verification, counters, location and media
 * lists. Nearly every field is a String, apart from the Long id and three lists. Most getters
 * replace a null field with a fallback: "" for text, "0" for most counts and flags, "1" for
 * gender, and fixed values for the birth date parts. A few getters return the raw field, so null
 * can still escape there. Setters store whatever they get, including null, and the fallback
 * applies again on the next read. The full constructor copies its arguments one to one, and the
 * no-argument constructor leaves everything null for setter-by-setter filling.
 */
package com.drasalin.game.bean;

import java.util.ArrayList;
import java.util.List;

public class UserBean {

    private String seqid;
    private String openid;
    private String source_auth;
    private String phone;
    private String pwd;
    private String voice_url;
    private String head_url;
    private String nick_name;
    private String gender;
    private String birth_year;
    private String birth_month;
    private String birth_day;
    private String age;
    private String fee;
    private String points_fee;
    private String lv;
    private String lv_name;
    private String is_auth;
    private String card_count;
    private String card_back;
    private String card_hand;
    private String sname;
    private String margin_fee;
    private String pub_count;
    private String rec_count;
    private String signature;
    private String constellation;
    private String hottab_id;
    private String star_lv;
    private String is_disabled;
    private String pay_pwd;
    private String role_lv;
    private String role_fee;
    private String createTime;
    private String hottab;
    private String voice_mits;
    private String login_Time;
    private String fans_count;
    /**
     * None of the three lists is a constructor parameter, so after either constructor they stay
     * null until a setter runs. Their getters hide that null in two different ways: play_list and
     * yka_list keep the list they create, while photos does not.
     */
    private List<PhotosBean> photos;
    private List<CaAndAccompanyBean> play_list;
    private List<CaAndAccompanyBean> yka_list;
    /**
     * The only boxed numeric field. getId returns it without a fallback, so it is null after the
     * no-argument constructor or when the constructor is passed null.
     */
    private Long id;
    private String myinvitecode;
    private String invitecode;
    private String follow;
    private String gift_fee;
    private String lng;
    private String lat;
    private String agent_id;
    private String user_type;
    /**
     * Has no constructor parameter, so only setLast_online ever assigns it.
     */
    private String last_online;
    private String professional;
    private String location;
    private String res_count;
    private String send_count;
    private String user_states;
    private String order_status;
    private String focus_count;
    private String visitor_count;
    private String audit_opinion;
    private String role_overtime;

    private String custom_reply_content;
    private String default_reply_content;
    private String custom_reply_state;
    private String comment_count;
    private String total_score_count;

    private String total_score;
    /**
     * Each argument goes to the field of the same name, but the parameter order is not the field
     * order. id comes first, voice_url follows rec_count, and card_no sits between fans_count and
     * user_type. Positional callers must follow this signature, not the field list. Nothing is
     * checked or defaulted here, so null arguments are stored as null and only the getters supply
     * fallbacks.
     */
    public UserBean(Long id, String seqid, String openid, String source_auth, String phone, String pwd,
                    String head_url, String nick_name, String gender, String birth_year, String birth_month,
                    String birth_day, String age, String fee, String points_fee, String lv, String lv_name,
                    String is_auth, String card_count, String card_back, String card_hand, String sname,
                    String margin_fee, String pub_count, String rec_count, String voice_url, String signature,
                    String constellation, String hottab_id, String star_lv, String is_disabled, String pay_pwd,
                    String role_lv, String role_fee, String createTime,String hottab,String myinvitecode,
                    String invitecode, String follow, String gift_fee,String lng ,String lat,String agent_id,
                    String voice_mits,String login_Time,String fans_count,String card_no,String user_type,
                    String professional,String location,String audit_opinion,String res_count,String send_count,
                    String user_states,String order_status,String focus_count,String visitor_count,String role_overtime,
                    String custom_reply_content,String default_reply_content,String custom_reply_state,String comment_count,
                    String total_score_count,String total_score) {
        this.id = id;
        this.seqid = seqid;
        this.openid = openid;
        this.source_auth = source_auth;
        this.phone = phone;
        this.pwd = pwd;
        this.head_url = head_url;
        this.nick_name = nick_name;
        this.gender = gender;
        this.birth_year = birth_year;
        this.birth_month = birth_month;
        this.birth_day = birth_day;
        this.age = age;
        this.fee = fee;
        this.points_fee = points_fee;
        this.lv = lv;
        this.lv_name = lv_name;
        this.is_auth = is_auth;
        this.card_count = card_count;
        this.card_back = card_back;
        this.card_hand = card_hand;
        this.sname = sname;
        this.margin_fee = margin_fee;
        this.pub_count = pub_count;
        this.rec_count = rec_count;
        this.voice_url = voice_url;
        this.signature = signature;
        this.constellation = constellation;
        this.hottab_id = hottab_id;
        this.star_lv = star_lv;
        this.is_disabled = is_disabled;
        this.pay_pwd = pay_pwd;
        this.role_lv = role_lv;
        this.role_fee = role_fee;
        this.createTime = createTime;
        this.hottab = hottab;
        this.myinvitecode = myinvitecode;
        this.invitecode = invitecode;
        this.follow = follow;
        this.gift_fee = gift_fee;
        this.lng = lng;
        this.lat = lat;
        this.agent_id = agent_id;
        this.voice_mits = voice_mits;
        this.login_Time = login_Time;
        this.fans_count = fans_count;
        // card_no is declared at the bottom of the class without an initializer, so its position
        // does not matter and this assignment stays.
        this.card_no = card_no;
        this.user_type = user_type;
        this.professional = professional;
        this.location = location;
        this.audit_opinion =audit_opinion;
        this.res_count = res_count;
        this.send_count = send_count;
        this.user_states = user_states;
        this.order_status = order_status;
        this.focus_count = focus_count;
        this.visitor_count = visitor_count;
        this.role_overtime = role_overtime;

        this.custom_reply_content = custom_reply_content;
        this.default_reply_content = default_reply_content;
        this.custom_reply_state = custom_reply_state;
        this.comment_count = comment_count;
        this.total_score_count=total_score_count;
        this.total_score = total_score;

    }

    /**
     * Unlike most getters here, returns the raw field, so it can be null.
     */
    public String getTotal_score_count() {
        return total_score_count;
    }

    public void setTotal_score_count(String total_score_count) {
        this.total_score_count = total_score_count;
    }

    /**
     * Also returns the raw field with no fallback, so null reaches the caller.
     */
    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    /**
     * Leaves every field null, so each read yields the getter's fallback until a setter runs. For
     * example, getGender gives "1", getBirth_year gives "2010" and getId gives null.
     */
    public UserBean() {
    }


    public String getCustom_reply_content() {
        // Null becomes "", so String methods can be called on the result without a null check.
        return  custom_reply_content==null?"":custom_reply_content;
    }

    public void setCustom_reply_content(String custom_reply_content) {
        this.custom_reply_content = custom_reply_content;
    }

    public String getDefault_reply_content() {
        return default_reply_content==null?"":default_reply_content;
    }

    public void setDefault_reply_content(String default_reply_content) {
        this.default_reply_content = default_reply_content;
    }




    public String getRole_overtime() {
        return role_overtime==null?"":role_overtime;
    }

    public void setRole_overtime(String role_overtime) {
        this.role_overtime = role_overtime;
    }

    public String getAudit_opinion() {
        return audit_opinion==null?"":audit_opinion;
    }

    public void setAudit_opinion(String audit_opinion) {
        this.audit_opinion = audit_opinion;
    }


    public String getFocus_count() {
        // Counts fall back to "0" rather than "". A caller that parses the result with
        // Integer.parseInt gets 0 for a missing value instead of a NumberFormatException.
        return focus_count==null?"0":focus_count;
    }

    public void setFocus_count(String focus_count) {
        this.focus_count = focus_count;
    }

    public String getVisitor_count() {
        return visitor_count==null?"0":visitor_count;
    }

    public void setVisitor_count(String visitor_count) {
        this.visitor_count = visitor_count;
    }

    public String getCustom_reply_state() {
        // This state flag also falls back to "0" when unset.
        return custom_reply_state==null?"0":custom_reply_state;
    }

    public void setCustom_reply_state(String custom_reply_state) {
        this.custom_reply_state = custom_reply_state;
    }

    public String getComment_count() {
        return comment_count==null?"0":comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getOrder_status() {
        return order_status==null?"0":order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getUser_states() {
        return user_states==null?"0":user_states;
    }

    public void setUser_states(String user_states) {
        this.user_states = user_states;
    }

    public String getRes_count() {
        return res_count==null?"0":res_count;
    }

    public void setRes_count(String res_count) {
        this.res_count = res_count;
    }

    public String getSend_count() {
        return send_count==null?"0":send_count;
    }

    public void setSend_count(String send_count) {
        this.send_count = send_count;
    }

    public String getProfessional() {
        return professional==null?"":professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getLocation() {
        return location==null?"":location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUser_type() {
        // A missing type reads as "0", the same as an explicitly stored "0".
        return user_type==null?"0":user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getLast_online() {
        return last_online==null?"":last_online;
    }

    public void setLast_online(String last_online) {
        this.last_online = last_online;
    }

    // Alias for card_no
    public String getId_card() {
        // This pair and getCard_no/setCard_no all touch the single card_no field. A write through
        // either pair is visible through both, and both turn null into "".
        return card_no==null?"":card_no;
    }

    public void setId_card(String card_no) {
        this.card_no = card_no;
    }

    public String getFans_count() {
        return fans_count==null?"0":fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public List<CaAndAccompanyBean> getPlay_list() {
        // Creates the list on first access and stores it in the field. Later calls return the same
        // instance, and elements added to the returned list stay in the bean.
        if(play_list==null)
            play_list=new ArrayList<>();
        return play_list;
    }

    public void setPlay_list(List<CaAndAccompanyBean>play_list) {
        this.play_list = play_list;
    }

    public List<CaAndAccompanyBean> getYka_list() {
        // Same lazy creation as getPlay_list: the new empty list is kept, so additions through the
        // result persist.
        if(yka_list==null)
            yka_list=new ArrayList<>();
        return yka_list;
    }

    public void setYka_list(List<CaAndAccompanyBean> yka_list) {
        this.yka_list = yka_list;
    }

    public String getSeqid() {
        // A missing seqid reads as "0", not "", even though it is held as text.
        return seqid==null?"0":seqid;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    public String getOpenid() {
        // isNull turns null into "" and returns any other value unchanged, including a blank one.
        return isNull(openid);
    }

    public String getInvitecode() {
        return invitecode==null?"0":invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSource_auth() {
        return isNull(source_auth);
    }

    public void setSource_auth(String source_auth) {
        this.source_auth = source_auth;
    }

    public String getPhone() {
        // A missing phone reads as "0", not "", so an isEmpty check on the result cannot detect
        // it; compare against "0" instead.
        return phone==null?"0":phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd==null?"":pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getHead_url() {
        return isNull(head_url);
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNick_name() {
        return isNull(nick_name);
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getGender() {
        // Only null falls back to "1". A stored "0" or any other text is returned as is.
        return gender==null?"1":gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth_year() {
        // Two cases fall back to "2010": null and the exact string "0". Anything else, including
        // "" or non-numeric text, passes through. For example, stored "0" reads "2010" and stored
        // "1995" reads "1995".
        return birth_year==null?"2010":birth_year.equals("0")?"2010":birth_year;
    }

    public void setBirth_year(String birth_year) {
        this.birth_year = birth_year;
    }

    public String getBirth_month() {
        // Null and "0" get different fallbacks here. A bean from the no-argument constructor reads
        // "12", but after setBirth_month("0") the getter returns "10".
        return birth_month==null?"12":birth_month.equals("0")?"10":birth_month;
    }

    public void setBirth_month(String birth_month) {
        this.birth_month = birth_month;
    }

    public String getBirth_day() {
        // As with the month, null reads "24" while a stored "0" reads "10", so the two
        // missing-value cases are distinguishable.
        return birth_day==null?"24":birth_day.equals("0")?"10":birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }

    public String getAge() {
        return age==null?"0":age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getFee() {
        return isNull(fee);
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPoints_fee() {
        return isNull(points_fee);
    }

    public void setPoints_fee(String points_fee) {
        this.points_fee = points_fee;
    }

    public String getLv() {
        return isNull(lv);
    }

    public void setLv(String lv) {
        this.lv = lv;
    }

    public String getLv_name() {
        return isNull(lv_name);
    }

    public void setLv_name(String lv_name) {
        this.lv_name = lv_name;
    }

    public String getIs_auth() {
        // An unset flag reads "0", the same as a stored "0".
        return is_auth==null?"0":is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getCard_count() {
        return isNull(card_count);
    }

    public void setCard_count(String card_count) {
        this.card_count = card_count;
    }

    public String getCard_back() {
        return isNull(card_back);
    }

    public void setCard_back(String card_back) {
        this.card_back = card_back;
    }

    public String getCard_hand() {
        return isNull(card_hand);
    }

    public void setCard_hand(String card_hand) {
        this.card_hand = card_hand;
    }

    public String getSname() {
        return isNull(sname);
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getMargin_fee() {
        return isNull(margin_fee);
    }

    public void setMargin_fee(String margin_fee) {
        this.margin_fee = margin_fee;
    }

    public String getPub_count() {
        // pub_count falls back to "0", but rec_count below falls back to "" through isNull. The
        // two counters therefore need different missing-value checks.
        return pub_count==null?"0":pub_count;
    }

    public void setPub_count(String pub_count) {
        this.pub_count = pub_count;
    }

    public String getRec_count() {
        return isNull(rec_count);
    }

    public void setRec_count(String rec_count) {
        this.rec_count = rec_count;
    }

    public String getVoice_url() {
        return voice_url==null?"":voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getSignature() {
        return isNull(signature);
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getConstellation() {
        return isNull(constellation);
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHottab_id() {
        return isNull(hottab_id);
    }

    public void setHottab_id(String hottab_id) {
        this.hottab_id = hottab_id;
    }

    public String getStar_lv() {
        return isNull(star_lv);
    }

    public void setStar_lv(String star_lv) {
        this.star_lv = star_lv;
    }

    public String getIs_disabled() {
        return isNull(is_disabled);
    }

    public void setIs_disabled(String is_disabled) {
        this.is_disabled = is_disabled;
    }

    public String getPay_pwd() {
        return isNull(pay_pwd);
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public String getRole_lv() {
        // An unset role level reads "0". role_fee below reads "" instead.
        return role_lv==null?"0":role_lv;
    }

    public void setRole_lv(String role_lv) {
        this.role_lv = role_lv;
    }

    public String getRole_fee() {
        return isNull(role_fee);
    }

    public void setRole_fee(String role_fee) {
        this.role_fee = role_fee;
    }

    public String getCreateTime() {
        return isNull(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHottab() {
        return hottab==null?"":hottab;
    }

    public void setHottab(String hottab) {
        this.hottab = hottab;
    }

    /**
     * Shared null-to-empty helper behind many text getters. A non-null value is returned
     * untouched, even when blank.
     */
    private String  isNull(String value){
        return value==null?"":value;
    }

    /**
     * Returns a fresh raw ArrayList for null without writing it back, so the argument's source
     * field stays null.
     */
    private List  isNull(List value){
        return value==null?new ArrayList():value;
    }

    public Long getId() {
        // Returned without a fallback, so it may be null, and unboxing the result into a long
        // would throw NullPointerException.
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMyinvitecode() {
        return myinvitecode==null?"":myinvitecode;
    }

    public void setMyinvitecode(String myinvitecode) {
        this.myinvitecode = myinvitecode;
    }

    public List<PhotosBean> getPhotos() {
        // Unlike getPlay_list, a null field yields a new list that is not stored. Each call
        // returns a different empty list, and elements added to it are lost; use setPhotos to
        // attach a list.
        return photos==null?new ArrayList<>():photos;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    public String getFollow() {
        return follow==null?"":follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getGift_fee() {
        return gift_fee==null?"":gift_fee;
    }

    public void setGift_fee(String gift_fee) {
        this.gift_fee = gift_fee;
    }

    public String getLng() {
        return lng==null?"":lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat==null?"":lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getAgent_id() {
        return agent_id==null?"":agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getVoice_mits() {
        // An unset value reads "0", so it parses as a number, whereas voice_url reads "".
        return voice_mits==null?"0":voice_mits;
    }

    public void setVoice_mits(String voice_mits) {
        this.voice_mits = voice_mits;
    }

    public String getLogin_Time() {
        return login_Time==null?"":login_Time;
    }

    public void setLogin_Time(String login_Time) {
        this.login_Time = login_Time;
    }

    public String getCard_no() {
        return card_no==null?"":card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    /**
     * Declared after the methods but shared by getCard_no and getId_card. The constructor's
     * card_no argument is stored here.
     */
    private String card_no;
}
