/*
 * Sends the signed-in user's order-message requests to the shop server: a paged list fetch and a
 * delete by id. Both read uid and token from CommonAppConfig at call time, so they send whatever
 * values it holds when called.
 */
package com.pelbelia.im.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.OrderHttpCallback;

/**
 * Shop order messages of the current user.
 */
public class ImHttpUtil {

    /**
     * Base for both endpoints; each method appends its own path.
     */
    private static final String SHOP_URL = "http://shop.example:1215";

    /**
     * 订单消息列表：info[0] = {data:[...], current_page, last_page}
     */
    public static void getOrderMessageList(String page, String pageSize, OrderHttpCallback callback) {
        // Goes through HttpClient.getOrder with the tag "getOrderMessageList"; page and pageSize
        // are sent as given.
        HttpClient.getInstance().getOrder(SHOP_URL + "/api/getOrderMessageList", "getOrderMessageList")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("page", page)
                .params("pagesize", pageSize)
                .execute(callback);
    }

    /**
     * 删除一条订单消息
     */
    public static void deleteOrderMessage(int id, StringCallback callback) {
        // Posted directly with OkGo, with no tag set here; the id is sent as an int.
        OkGo.<String>post(SHOP_URL + "/api/deleteOrderMessage")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);
    }
}
