/*
 * Models one shopping-bag line: picture, text, unit price, quantity and a string choose state. The
 * line total is computed on demand from quantity and price.
 */
package com.pelbelia.ecommerce.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class GoodsChooseBean {


    private String goodsPicUrl; //商品图片URL
    private String goodsIntroduce;  //商品介绍
    private String goodsGuide; //商品导读
    private float goodsPrice;  //商品价格
    private int goodsNum; //商品数量
    /**
     * Kept as text. The adapter treats only the exact value "选中" as chosen and every other value
     * as unchosen.
     */
    private String goodsChooseState; //商品选择状态
    private float goodsTotalPrice;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getGoodsIntroduce() {
        return goodsIntroduce;
    }

    public void setGoodsIntroduce(String goodsIntroduce) {
        this.goodsIntroduce = goodsIntroduce;
    }

    public String getGoodsGuide() {
        return goodsGuide;
    }

    public void setGoodsGuide(String goodsGuide) {
        this.goodsGuide = goodsGuide;
    }

    public float getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsChooseState() {
        return goodsChooseState;
    }

    public void setGoodsChooseState(String goodsChooseState) {
        this.goodsChooseState = goodsChooseState;
    }

    /**
     * 得到商品的总价格
     */
    public float getGoodsTotalPrice() {
        // Computed fresh on each call from goodsNum and goodsPrice, not read from the
        // goodsTotalPrice field. The int is widened to float, so 3 × 19.9f gives about 59.7 with
        // float rounding, and a quantity of 0 gives 0.
        return goodsNum * goodsPrice;
    }

}
