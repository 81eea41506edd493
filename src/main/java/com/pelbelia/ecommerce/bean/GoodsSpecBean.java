/*
 * Plain data holder for one spec of a goods item, with fields in the server's spelling. The ids
 * are ints, while price, stock and freight stay strings, so any arithmetic on them needs parsing
 * first.
 */
package com.pelbelia.ecommerce.bean;

/**
 * A spec of a goods item with its own price, stock and image (/api/getLiveGoodsInfo specs).
 */
public class GoodsSpecBean {
    private int goods_id;
    private int goods_commonid;
    private String goods_spec;
    private String goods_price;
    /**
     * Stock is kept as text, and nothing in this class ties it to canChoose.
     */
    private String goods_storage;
    private String goods_image;
    private String goods_freight;
    private String store_name;
    /**
     * Defaults to false, so GoodsGuideListAdapter greys the chip of a spec until this is set to
     * true.
     */
    private boolean canChoose;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_commonid() {
        return goods_commonid;
    }

    public void setGoods_commonid(int goods_commonid) {
        this.goods_commonid = goods_commonid;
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

    public String getGoods_storage() {
        return goods_storage;
    }

    public void setGoods_storage(String goods_storage) {
        this.goods_storage = goods_storage;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_freight() {
        return goods_freight;
    }

    public void setGoods_freight(String goods_freight) {
        this.goods_freight = goods_freight;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public boolean isCanChoose() {
        return canChoose;
    }

    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }
}
