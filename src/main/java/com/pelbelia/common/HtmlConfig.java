package com.pelbelia.common;

/**
 * Pages of the live-side site shown in WebViews.
 */
public class HtmlConfig {

    private static final String H5 = CommonAppConfig.HOST + "/h5";

    //我的店铺
    public static final String SHOP = H5 + "/shop.html";
    //账号明细
    public static final String DETAIL = H5 + "/detail.html";
    //幸运礼物说明
    public static final String LUCK_GIFT_TIP = H5 + "/luckgift.html";
    //分享动态、商品的落地页，后接id
    public static final String SHARE_TRENDS = H5 + "/share.html?id=";
}
