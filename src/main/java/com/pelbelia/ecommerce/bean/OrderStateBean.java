/*
 * Flat record of one order row: order id and state, total, store and service phone, plus one goods
 * item's picture, name, spec, price, paid price and quantity. It only has getters and setters, so
 * nothing is computed or checked, and any state value the reply carries is stored as is.
 * Serializable, so a whole row can go into an Intent or Bundle extra.
 */
package com.pelbelia.ecommerce.bean;

import java.io.Serializable;

/**
 * An order of the order list (/api/getOrderList). order_state: 0 cancelled, 10 unpaid,
 * 20 paid, 30 shipped, 40 received.
 */
public class OrderStateBean implements Serializable {
    private int order_id;
    /**
     * Stays 0 when the key is missing, which reads the same as cancelled in the state list above.
     */
    private int order_state;
    /**
     * Amounts are kept as the strings received, so no floating-point rounding happens here; code
     * that sums or compares them must parse them first.
     */
    private String order_amount;
    private String store_name;
    private String service_mobile;
    /**
     * The goods fields describe a single item; the class holds only one set of them per order.
     */
    private String goods_image;
    private String goods_name;
    private String goods_spec;
    private String goods_price;
    private String goods_pay_price;
    /**
     * Quantity is a string too, e.g. "2"; it is neither parsed nor checked.
     */
    private String goods_num;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getService_mobile() {
        return service_mobile;
    }

    public void setService_mobile(String service_mobile) {
        this.service_mobile = service_mobile;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getGoods_pay_price() {
        return goods_pay_price;
    }

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }
}
