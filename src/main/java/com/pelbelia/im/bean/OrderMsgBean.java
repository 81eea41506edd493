/*
 * Plain record of one order message: ids, title and body, creation time text, order state,
 * shipping code and goods picture. It has only getters and setters, with snake_case names matching
 * the reply keys. Serializable, so it can go into an Intent or Bundle extra. OrderMsgListAdapter
 * shows title, content, time and picture, and adds the shipping code under the content when
 * present.
 */
package com.pelbelia.im.bean;

import java.io.Serializable;

/**
 * A message about a shop order (shipped, paid ...).
 */
public class OrderMsgBean implements Serializable {
    private int id;
    /**
     * Separate from id; both stay 0 when their key is absent.
     */
    private int orderid;
    private String title;
    private String content;
    /**
     * The adapter shows this text as given; no formatting happens here.
     */
    private String created_at;
    private int order_state;
    /**
     * Null or empty means the adapter adds no tracking line.
     */
    private String shipping_code;
    private String goods_image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }
}
