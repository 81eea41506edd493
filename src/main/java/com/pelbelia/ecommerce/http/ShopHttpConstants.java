/*
 * Holds string constants passed as the second argument to the HttpClient order calls in
 * ShopHttpUtil.
 */
package com.pelbelia.ecommerce.http;

public class ShopHttpConstants {
    public static final String GET_ORDER_LIST = "getOrderList";
    public static final String CANCEL_ORDER = "/api/cancelOrder";
    public static final String SETLIVEGOODS = "/api/setLiveGoods";
    public static final String SET_TRADE = "/api/setTrade";
}
