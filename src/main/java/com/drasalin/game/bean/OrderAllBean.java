/*
 * Holds one order record: ids, four yx_ int fields, fees, several state codes, timestamps and
 * display fields for the technician and user. Each accessor only reads or writes its field. The
 * four yx_ ints have String counterparts with matching suffixes among the game_ fields, and
 * nothing here keeps each pair in step. Most String getters turn null into ""; getTech_img and
 * getTech_url return the stored value. Fees are doubles, unit_fee has both a double and an int
 * setter, and the class implements Serializable so an order can go through Java serialization.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class OrderAllBean implements Serializable {

    /**
     * Every int and double field starts at 0 and every String at null until set, so a stored 0
     * cannot be told apart from a value that was never filled.
     */
    private int seqid;
    private int userid;
    private int tech_id;
    private int jof_id;
    private int order_type;
    private int coupons_id;
    private int gender;
    private int age;
    private int require_time;
    /**
     * yx_name, yx_area, yx_server and yx_type are ints, while game_name, game_area, game_server
     * and game_type further down are Strings; setting one never updates the other.
     */
    private int yx_name;
    private int yx_area;
    private int yx_server;
    private int yx_type;
    private String details;
    private int yka_id;
    private String out_trade_no;
    /**
     * total_fee, fee, coupons_fee and ensure_fee are independent doubles. No code here derives one
     * from another, so changing fee leaves total_fee as it was.
     */
    private double total_fee;
    private double fee;
    private double coupons_fee;
    private double ensure_fee;
    /**
     * The state fields are plain ints with no range check, so any int passed to a setter is stored
     * unchanged.
     */
    private int pay_state;
    private int play_state;
    private int order_state;
    private String createTime;
    private String updateTime;
    private int exe_state;
    private int play_id;
    private String play_desc;
    private int play_count;
    private int play_userid;
    private int reverse_exe_state;
    private int receiving_state;
    private int yka_userid;
    /**
     * The yx_account and yx_pwd getters return "" when the field is null.
     */
    private String yx_account;
    private String yx_pwd;
    private String tech_name;
    private String tech_level;
    private String tech_regional;
    private String head_url;
    private String nick_name;
    private String game_name;
    private String game_area;
    private String game_server;
    private String game_type;
    /**
     * order_status is a separate field from order_state; each has its own getter and setter, and
     * neither updates the other.
     */
    private int order_status;
    private String tech_url;
    private String tech_img;
    /**
     * unit_fee is paired with the unit string below; both are stored as given.
     */
    private double unit_fee;
    private String unit;
    private int is_comments;
    private String order_desc;

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    /**
     * Returned as stored and may be null, unlike most String getters in this class.
     */
    public String getTech_img() {
        return tech_img;
    }

    public void setTech_img(String tech_img) {
        this.tech_img = tech_img;
    }

    /**
     * Like getTech_img, this has no "" fallback, so callers must handle null.
     */
    public String getTech_url() {
        return tech_url;
    }

    public void setTech_url(String tech_url) {
        this.tech_url = tech_url;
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

    public int getJof_id() {
        return jof_id;
    }

    /**
     * Null becomes "", so callers can use the result without a null check, but an empty value and
     * a missing one look the same.
     */
    public String getTech_regional() {
        return tech_regional == null ? "" : tech_regional;
    }

    public void setTech_regional(String tech_regional) {
        this.tech_regional = tech_regional;
    }

    public String getTech_level() {
        return tech_level == null ? "" : tech_level;
    }

    public void setTech_level(String tech_level) {
        this.tech_level = tech_level;
    }

    /**
     * Setter for jof_id, paired with getJof_id above.
     */
    public void setJof_id(int jof_id) {
        this.jof_id = jof_id;
    }

    public String getTech_name() {
        return tech_name == null ? "" : tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public int getYka_id() {
        return yka_id;
    }

    public void setYka_id(int yka_id) {
        this.yka_id = yka_id;
    }

    public int getIs_comments() {
        return is_comments;
    }

    public void setIs_comments(int is_comments) {
        this.is_comments = is_comments;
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

    /**
     * Null becomes "", like the other display strings.
     */
    public String getPlay_desc() {
        return play_desc == null ? "" : play_desc;
    }

    public void setPlay_desc(String play_desc) {
        this.play_desc = play_desc;
    }

    public int getYka_userid() {
        return yka_userid;
    }

    public void setYka_userid(int yka_userid) {
        this.yka_userid = yka_userid;
    }

    public int getReverse_exe_state() {
        return reverse_exe_state;
    }

    public void setReverse_exe_state(int reverse_exe_state) {
        this.reverse_exe_state = reverse_exe_state;
    }

    public int getReceiving_state() {
        return receiving_state;
    }

    public void setReceiving_state(int receiving_state) {
        this.receiving_state = receiving_state;
    }

    public String getYx_account() {
        return yx_account == null ? "" : yx_account;
    }

    public void setYx_account(String yx_account) {
        this.yx_account = yx_account;
    }

    public String getYx_pwd() {
        return yx_pwd == null ? "" : yx_pwd;
    }

    public void setYx_pwd(String yx_pwd) {
        this.yx_pwd = yx_pwd;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url == null ? "" : head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getGame_name() {
        return game_name == null ? "" : game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_area() {
        return game_area == null ? "" : game_area;
    }

    public void setGame_area(String game_area) {
        this.game_area = game_area;
    }

    public String getGame_server() {
        return game_server == null ? "" : game_server;
    }

    public void setGame_server(String game_server) {
        this.game_server = game_server;
    }

    public String getGame_type() {
        return game_type == null ? "" : game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    /**
     * out_trade_no is returned as "" when null, so an order with no value set yields an empty
     * string.
     */
    public String getOut_trade_no() {
        return out_trade_no == null ? "" : out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public double getEnsure_fee() {
        return ensure_fee;
    }

    public void setEnsure_fee(double ensure_fee) {
        this.ensure_fee = ensure_fee;
    }

    public int getRequire_time() {
        return require_time;
    }

    public void setRequire_time(int require_time) {
        this.require_time = require_time;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getYx_name() {
        return yx_name;
    }

    public void setYx_name(int yx_name) {
        this.yx_name = yx_name;
    }

    public int getYx_area() {
        return yx_area;
    }

    public void setYx_area(int yx_area) {
        this.yx_area = yx_area;
    }

    public int getYx_server() {
        return yx_server;
    }

    public void setYx_server(int yx_server) {
        this.yx_server = yx_server;
    }

    public int getYx_type() {
        return yx_type;
    }

    public void setYx_type(int yx_type) {
        this.yx_type = yx_type;
    }

    public String getDetails() {
        return details == null ? "" : details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getPay_state() {
        return pay_state;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }

    public int getPlay_state() {
        return play_state;
    }

    public void setPlay_state(int play_state) {
        this.play_state = play_state;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    /**
     * Times are kept as Strings with no parsing or format check, and "" is returned when the value
     * is null.
     */
    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCoupons_id() {
        return coupons_id;
    }

    public void setCoupons_id(int coupons_id) {
        this.coupons_id = coupons_id;
    }

    public double getCoupons_fee() {
        return coupons_fee;
    }

    public void setCoupons_fee(double coupons_fee) {
        this.coupons_fee = coupons_fee;
    }

    public int getPlay_userid() {
        return play_userid;
    }

    public void setPlay_userid(int play_userid) {
        this.play_userid = play_userid;
    }

    public int getPlay_id() {
        return play_id;
    }

    public void setPlay_id(int play_id) {
        this.play_id = play_id;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }

    public double getUnit_fee() {
        return unit_fee;
    }

    /**
     * This overload is used when a double is passed, for example setUnit_fee(12.5).
     */
    public void setUnit_fee(double unit_fee) {
        this.unit_fee = unit_fee;
    }

    /**
     * This overload takes an int and widens it to double, so setUnit_fee(15) stores 15.0. Java
     * picks this one for int arguments, and it yields the same value as setUnit_fee(15.0).
     */
    public void setUnit_fee(int unit_fee) {
        this.unit_fee = unit_fee;
    }

    /**
     * play_count is a plain int with no lower bound, and it defaults to 0.
     */
    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getExe_state() {
        return exe_state;
    }

    public void setExe_state(int exe_state) {
        this.exe_state = exe_state;
    }

    public String getOrder_desc() {
        return order_desc == null ? "" : order_desc;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    /**
     * unit is returned as "" when null; nothing here checks it against unit_fee.
     */
    public String getUnit() {
        return unit == null ? "" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
