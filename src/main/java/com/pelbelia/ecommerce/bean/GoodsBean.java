/*
 * Carries one goods record as plain fields with a getter and setter for each and no logic between
 * them. A getter returns the last value set, or 0 or null if nothing was set. Because the class
 * implements Serializable, a whole record can travel through Java serialization, for example as an
 * Android Intent extra or Bundle value.
 */
package com.pelbelia.ecommerce.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the version id is computed from the class shape. Adding,
 * removing or retyping a field makes copies serialized earlier fail to deserialize.
 */
public class GoodsBean implements Serializable {
    /**
     * Ids, counts and state codes are ints that default to 0, so an unset id cannot be told apart
     * from a real 0.
     */
    private int goods_storage;
    /**
     * Image fields keep the strings exactly as given; nothing here checks them as URLs.
     */
    private String first_goods_image;
    private int id;
    private int liver_id;
    private int goods_commonid;
    private int state;
    private String goods_name;
    private int store_id;
    private String store_name;
    private String spce_name;
    private String spce_value;

    /**
     * Numeric status codes whose meanings this class does not define; it only stores and returns
     * them.
     */
    private int goods_state;
    private int goods_verify;
    private String goods_image;
    private String goods_body;
    private String goods_des;
    private String goods_stateremark;
    private String goods_verifyremark;
    /**
     * Time fields are raw Strings with no parsing or format check.
     */
    private String goods_addtime;
    private String goods_shelftime;
    private String goods_specname;
    /**
     * Both price fields are Strings, so any sum or comparison must parse them first. A null or
     * non-numeric value fails at that parse, not in this class.
     */
    private String goods_price;
    private String goods_marketprice;
    private String goods_serial;

    private String goods_storage_alarm;
    private String goods_freight;
    private String service_des;
    private String logistics_des;
    private String goods_verifytime;
    /**
     * Being static, this field belongs to the class and is skipped by serialization; only instance
     * fields travel with a record.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getGoods_storage() {
        return goods_storage;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    public String getFirst_goods_image() {
        return first_goods_image;
    }

    public void setFirst_goods_image(String first_goods_image) {
        this.first_goods_image = first_goods_image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLiver_id() {
        return liver_id;
    }

    public void setLiver_id(int liver_id) {
        this.liver_id = liver_id;
    }

    public int getGoods_commonid() {
        return goods_commonid;
    }

    public void setGoods_commonid(int goods_commonid) {
        this.goods_commonid = goods_commonid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getSpce_name() {
        return spce_name;
    }

    public void setSpce_name(String spce_name) {
        this.spce_name = spce_name;
    }

    public String getSpce_value() {
        return spce_value;
    }

    public void setSpce_value(String spce_value) {
        this.spce_value = spce_value;
    }

    public int getGoods_state() {
        return goods_state;
    }

    public void setGoods_state(int goods_state) {
        this.goods_state = goods_state;
    }

    public int getGoods_verify() {
        return goods_verify;
    }

    public void setGoods_verify(int goods_verify) {
        this.goods_verify = goods_verify;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_body() {
        return goods_body;
    }

    public void setGoods_body(String goods_body) {
        this.goods_body = goods_body;
    }

    public String getGoods_des() {
        return goods_des;
    }

    public void setGoods_des(String goods_des) {
        this.goods_des = goods_des;
    }

    public String getGoods_stateremark() {
        return goods_stateremark;
    }

    public void setGoods_stateremark(String goods_stateremark) {
        this.goods_stateremark = goods_stateremark;
    }

    public String getGoods_verifyremark() {
        return goods_verifyremark;
    }

    public void setGoods_verifyremark(String goods_verifyremark) {
        this.goods_verifyremark = goods_verifyremark;
    }

    public String getGoods_addtime() {
        return goods_addtime;
    }

    public void setGoods_addtime(String goods_addtime) {
        this.goods_addtime = goods_addtime;
    }

    public String getGoods_shelftime() {
        return goods_shelftime;
    }

    public void setGoods_shelftime(String goods_shelftime) {
        this.goods_shelftime = goods_shelftime;
    }

    public String getGoods_specname() {
        return goods_specname;
    }

    public void setGoods_specname(String goods_specname) {
        this.goods_specname = goods_specname;
    }

    /**
     * Returns the stored text unchanged, e.g. "19.90" stays a String, and callers that want a
     * number must convert it.
     */
    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public void setGoods_marketprice(String goods_marketprice) {
        this.goods_marketprice = goods_marketprice;
    }

    public String getGoods_serial() {
        return goods_serial;
    }

    public void setGoods_serial(String goods_serial) {
        this.goods_serial = goods_serial;
    }

    public String getGoods_storage_alarm() {
        return goods_storage_alarm;
    }

    public void setGoods_storage_alarm(String goods_storage_alarm) {
        this.goods_storage_alarm = goods_storage_alarm;
    }

    public String getGoods_freight() {
        return goods_freight;
    }

    public void setGoods_freight(String goods_freight) {
        this.goods_freight = goods_freight;
    }

    public String getService_des() {
        return service_des;
    }

    public void setService_des(String service_des) {
        this.service_des = service_des;
    }

    public String getLogistics_des() {
        return logistics_des;
    }

    public void setLogistics_des(String logistics_des) {
        this.logistics_des = logistics_des;
    }

    public String getGoods_verifytime() {
        return goods_verifytime;
    }

    /**
     * Like every setter here, this stores its argument without validation, so null or any other
     * string is accepted.
     */
    public void setGoods_verifytime(String goods_verifytime) {
        this.goods_verifytime = goods_verifytime;
    }
}
