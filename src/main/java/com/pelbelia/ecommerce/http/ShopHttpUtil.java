/*
 * Static helpers that send the shop's order, goods, address and payment requests, plus a
 * live-status check, attaching the current user's uid and token from CommonAppConfig before each
 * call's own parameters. Every OkGo-based method builds its URL from SHOP_URL or
 * CommonAppConfig.HOST, passes it through StringUtils.toUtf8, then sends it as a GET or POST whose
 * String response goes to a StringCallback. The four methods ending in Data, Stata or State skip
 * toUtf8 and instead hand the URL and a ShopHttpConstants value to HttpClient, reporting to an
 * OrderHttpCallback. No state is shared between calls except the base URL, and the methods may be
 * called in any order.
 */
package com.pelbelia.ecommerce.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.OrderHttpCallback;
import com.pelbelia.ecommerce.utils.StringUtils;

public class ShopHttpUtil {
    /**
     * Shared base for every endpoint below except getBaseInfo and checkLive, which use
     * CommonAppConfig.HOST; each method appends a path starting with a slash, so a trailing slash
     * here would double it.
     */
    private static String SHOP_URL = "http://shop.example:1215";

    /**
     * 获取已购订单接口
     */
    public static void getOrderList(String page, String pageSize, String type, StringCallback callback) {
        String url = SHOP_URL + "/api/getOrderList";
        // The request is built from the value toUtf8 returns, not from the concatenated string;
        // each OkGo-based method below repeats this step.
        url=StringUtils.toUtf8(url);
        // For example getOrderList("1", "20", "0", cb) sends uid, token, page=1, pagesize=20 and
        // type=0 as GET query parameters; the strings are passed on unchanged.
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("page", page)
                .params("pagesize", pageSize)
                .params("type", type)
                .execute(callback);
    }

    /**
     * 获取已购订单，使用当前登录用户的 uid 和 token
     */
    public static void getOrderListData(String page, String pageSize, String type, OrderHttpCallback callback) {
        // Same endpoint and parameters as getOrderList, but the raw URL and GET_ORDER_LIST go to
        // HttpClient.getOrder, so the result reaches an OrderHttpCallback instead of a
        // StringCallback.
        String url = SHOP_URL + "/api/getOrderList";
        HttpClient.getInstance().getOrder(url, ShopHttpConstants.GET_ORDER_LIST)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("page", page)
                .params("pagesize", pageSize)
                .params("type", type)
                .execute(callback);
    }

    /**
     * 删除订单信息
     */
    public static void deleteOrderInfo(int id, StringCallback callback) {
        // Targets deleteOrderMessage, a different path from deleteOrder below, although both post
        // only the order id after the credentials.
        String url = SHOP_URL + "/api/deleteOrderMessage";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);
    }

    /**
     * 获取订单详情信息
     */
    public static void getOrderDetail(int id, StringCallback callback) {
        // Fetches by GET with the same uid, token and id parameters that deleteOrderInfo posts.
        String url = SHOP_URL + "/api/getOrderInfo";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);
    }

    /**
     * 删除订单
     */
    public static void deleteOrder(int id, StringCallback callback) {
        // The request shape matches deleteOrderInfo and cancelOrder exactly, so only the path
        // tells these three apart.
        String url = SHOP_URL + "/api/deleteOrder";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);
    }

    /**
     * 取消订单
     */
    public static void cancelOrder(int id, StringCallback callback) {
        // StringCallback variant of cancelling; cancelOrderStata reaches the same path through
        // HttpClient.
        String url = SHOP_URL + "/api/cancelOrder";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);

    }

    /**
     * 取消订单
     */
    public static void cancelOrderStata(int id, OrderHttpCallback callback) {
        String url = SHOP_URL + "/api/cancelOrder";
        // postOrder receives the URL without toUtf8 plus CANCEL_ORDER, whose value repeats this
        // URL's path; the parameters then match cancelOrder.
        HttpClient.getInstance().postOrder(url, ShopHttpConstants.CANCEL_ORDER)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);

    }

    /**
     * 获取主播可直播的商品信息接口
     */
    public static void getAnchorGoodsList(String page, String pageSize, StringCallback callback) {
        // Sends only the caller's uid, token and paging values, with no liver_id, unlike
        // getAudienceGoodsList.
        String url = SHOP_URL + "/api/getMyLiveGoods";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("page", page)
                .params("pagesize", pageSize)
                .execute(callback);
    }

    /**
     * 获取基础数据
     */
    public static void getBaseInfo(StringCallback callback) {
        // Built on CommonAppConfig.HOST rather than SHOP_URL, with the service already named in
        // the URL's query string; uid and token are added as further GET parameters.
        String url = CommonAppConfig.HOST + "/api/public/?service=User.GetBaseInfo";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * 获取直播的商品信息接口
     */
    public static void getAudienceGoodsList(String liverId, String page, String pageSize, StringCallback callback) {
        // liverId chooses whose goods are listed and goes out as liver_id alongside page and
        // pagesize.
        String url = SHOP_URL + "/api/getLiveGoods";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("liver_id", liverId)
                .params("page", page)
                .params("pagesize", pageSize)
                .execute(callback);
    }

    /**
     * 设置商品上架下架
     */
    public static void setLiveGoods(String related, String id, StringCallback callback) {
        // related and id are both Strings here and are posted as given; setLiveGoodsState sends
        // the same pair through HttpClient.
        String url = SHOP_URL + "/api/setLiveGoods";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("related", related)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 设置商品上架下架
     */
    public static void setLiveGoodsState(String related, String id, OrderHttpCallback callback) {
        String url = SHOP_URL + "/api/setLiveGoods";
        // Passes SETLIVEGOODS as the second argument to postOrder, in the same way
        // cancelOrderStata passes CANCEL_ORDER.
        HttpClient.getInstance().postOrder(url, ShopHttpConstants.SETLIVEGOODS)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("related", related)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 获取不同范围的地区信息
     */
    public static void getArea(String rangeId,StringCallback callback) {
        // The range is chosen only by rangeId, sent as rangeid; no other filter is attached.
        String url = SHOP_URL + "/api/getArea";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("rangeid", rangeId)
                .execute(callback);
    }

    /**
     * 获取默认收货地址信息
     */
    public static void getDefaultAddressInfo(StringCallback callback) {
        // Takes no argument besides the callback, so the user is identified solely by the uid and
        // token read at call time.
        String url = SHOP_URL + "/api/getDefaultAddressInfo";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * 获取某个收货地址信息
     */
    public static void getAddressInfo(int id,StringCallback callback) {
        // Loads one address by its numeric id.
        String url = SHOP_URL + "/api/getAddressInfo";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);
    }

    /**
     * 添加收货地址
     */
    public static void addAddress(String realName, String mobile, int cityId, int areaId, int provinceId,
                                  String addressDetail, int addressIsDefault, StringCallback callback) {
        // The region ids and default flag are ints here but Strings in updateAddress; both methods
        // send them under the same names city_id, area_id, province_id and address_is_default.
        String url = SHOP_URL + "/api/addAddress";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("realname", realName)
                .params("mobile", mobile)
                .params("city_id", cityId)
                .params("area_id", areaId)
                .params("province_id", provinceId)
                .params("address_detail", addressDetail)
                .params("address_is_default", addressIsDefault)
                .execute(callback);
    }

    /**
     * 删除收货地址
     */
    public static void deleteAddress(int id, StringCallback callback) {
        // Deletes by id with the usual credentials; the parameters match deleteOrder, only the
        // path differs.
        String url = SHOP_URL + "/api/deleteAddress";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);

    }

    /**
     * 更新地址信息
     */
    public static void updateAddress(int id, String realName, String mobile, String cityId, String areaId, String provinceId,
                                     String addressDetail, String addressIsDefault, StringCallback callback) {
        // Every address field is posted on each call, not just the changed ones, and id picks the
        // record to update.
        String url = SHOP_URL + "/api/updateAddress";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .params("realname", realName)
                .params("mobile", mobile)
                .params("city_id", cityId)
                .params("area_id", areaId)
                .params("province_id", provinceId)
                .params("address_detail", addressDetail)
                .params("address_is_default", addressIsDefault)
                .execute(callback);
    }

    /**
     * 获取收货地址列表
     */
    public static void getAddress(String page, String pageSize, StringCallback callback) {
        // Pages the address list with the same page and pagesize parameter names used by the order
        // and goods lists.
        String url = SHOP_URL + "/api/getAddress";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("page", page)
                .params("pagesize", pageSize)
                .execute(callback);
    }

    /**
     * 获取订单物流信息接口
     */
    public static void getOrderExpress(int  id, StringCallback callback) {
        // Looks up by order id with a GET; the id is an int like the other order calls.
        String url = SHOP_URL + "/api/getOrderExpress";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);

    }

    /**
     * 获取直播商品信息详情
     */
    public static void getLiveGoodsInfo(String  id, StringCallback callback) {
        // id is a String here, unlike the int ids of the order calls, and is sent as given.
        String url = SHOP_URL + "/api/getLiveGoodsInfo";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);

    }

    /**
     * 确认收货
     */
    public static void receiptOrder(int  id, StringCallback callback) {
        // Posts the order id to confirm receipt; the parameters match cancelOrder and deleteOrder.
        String url = SHOP_URL + "/api/receiptOrder";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .execute(callback);

    }

    /**
     * 创建订单
     */
    public static void createOrder(int id, int liverId, int specificationId, int total, int addressId,
                                   String ordermessage, StringCallback callback) {
        // ordermessage is the only field createOrder adds over getCreateOrderPreview, which
        // otherwise sends the same names: id, liver_id, specificationid, total and addressid.
        String url = SHOP_URL + "/api/createOrder";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .params("liver_id", liverId)
                .params("specificationid", specificationId)
                .params("total", total)
                .params("addressid", addressId)
                .params("ordermessage", ordermessage)
                .execute(callback);
    }

    /**
     * 获取创建订单预览
     */
    public static void getCreateOrderPreview(int id, int liverId, int specificationId, int total, int addressId,StringCallback callback) {
        // Posted, like createOrder, with the same parameters minus ordermessage, so a preview and
        // the final order can be built from the same selection values.
        String url = SHOP_URL + "/api/getCreateOrderPreview";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id", id)
                .params("liver_id", liverId)
                .params("specificationid", specificationId)
                .params("total", total)
                .params("addressid", addressId)
                .execute(callback);

    }

    /**
     * 支付成功，修改订单状态
     */
    public static void setTrade(String tradeNumber, StringCallback callback) {
        // The trade number is posted under the key trade.
        String url = SHOP_URL + "/api/setTrade";
        url=StringUtils.toUtf8(url);
        OkGo.<String>post(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("trade", tradeNumber)
                .execute(callback);
    }

    /**
     * 支付成功，修改订单状态
     */
    public static void setTradeState(String tradeNumber, OrderHttpCallback callback) {
        String url = SHOP_URL + "/api/setTrade";
        // Same request as setTrade, routed through postOrder with SET_TRADE and reported to an
        // OrderHttpCallback.
        HttpClient.getInstance().postOrder(url, ShopHttpConstants.SET_TRADE)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("trade", tradeNumber)
                .execute(callback);
    }


    /**
     * 获取微信支付参数
     */
    public static void getWechatInfo(int  id, StringCallback callback){
        // Requests WeChat payment parameters for the order with this id; getAlipayInfo differs
        // only in its path.
        String url=SHOP_URL+"/api/getWechatInfo";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id",id)
                .execute(callback);
    }

    /**
     * 获取支付宝付参数
     */
    public static void getAlipayInfo(int  id, StringCallback callback){
        // Same query as getWechatInfo, aimed at the Alipay path.
        String url=SHOP_URL+"/api/getAlipayInfo";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("id",id)
                .execute(callback);
    }

    /**
     * 判断主播是否在直播
     */
    public static void checkLive(String  liveUid, String stream, StringCallback callback){
        // Like getBaseInfo, goes to CommonAppConfig.HOST with the service named in the query
        // string; liveUid and stream are sent as liveuid and stream.
        String url= CommonAppConfig.HOST + "/api/public/?service=Live.CheckLive";
        url=StringUtils.toUtf8(url);
        OkGo.<String>get(url)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("liveuid",liveUid)
                .params("stream",stream)
                .execute(callback);
    }
}
