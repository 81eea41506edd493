/*
 * Delivery address stored through plain getters and setters whose snake_case names match the reply
 * keys, so a JSON mapper can fill it by name. Being Serializable, it can be put in an Intent or
 * Bundle extra. getXing derives the one-character badge text from the recipient name.
 */
package com.pelbelia.ecommerce.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A delivery address of the user (/api/getAddress, /api/getDefaultAddressInfo).
 */
public class MyAddressBean implements Serializable {
    /**
     * Stays 0 until set or filled.
     */
    private int id;
    private String address_realname;
    private String address_mob_phone;
    private int province_id;
    private int city_id;
    private int area_id;
    //省市区，如"江苏省 南京市 雨花区"
    private String area_info;
    /**
     * Street part, kept apart from area_info; the two are never joined here.
     */
    private String address_detail;
    //1 默认地址
    private int address_is_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress_realname() {
        return address_realname;
    }

    public void setAddress_realname(String address_realname) {
        this.address_realname = address_realname;
    }

    public String getAddress_mob_phone() {
        return address_mob_phone;
    }

    public void setAddress_mob_phone(String address_mob_phone) {
        this.address_mob_phone = address_mob_phone;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public int getAddress_is_default() {
        return address_is_default;
    }

    public void setAddress_is_default(int address_is_default) {
        this.address_is_default = address_is_default;
    }

    /**
     * 收货人的姓，显示在地址前的圆标上
     */
    public String getXing() {
        // TextUtils.isEmpty covers both null and "", so an unset name gives an empty badge instead
        // of a NullPointerException or StringIndexOutOfBoundsException. Otherwise it returns the
        // first char, e.g. "李四" gives "李".
        return TextUtils.isEmpty(address_realname) ? "" : address_realname.substring(0, 1);
    }
}
