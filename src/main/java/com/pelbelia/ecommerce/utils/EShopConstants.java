/*
 * Shared constants for the shop app: Android permission names, order-state labels, string keys
 * that name refresh and close actions, integer modes for refreshing versus loading, and
 * address-selection labels. The class has only static final fields and no methods, so nothing here
 * holds state that changes at run time.
 */
package com.pelbelia.ecommerce.utils;

public class EShopConstants {

    /**
     * Request code for permission checks; keep it distinct from other request codes used on the
     * same screen so results can be told apart.
     */
    public static final int CHECK_PERMISSION_REQUEST_CODE = 3;

    /**
     * These strings equal the values of the matching Android Manifest.permission constants, so
     * they can be passed wherever a permission name is expected.
     */
    public static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PHONE = "android.permission.READ_PHONE_STATE";
    public static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";

    /**
     * Literal display labels; any code comparing against them depends on the exact characters.
     */
    public static final String MY_ORDER_STATE_ALL = "全部";
    public static final String MY_ORDER_STATE_UN_SEND = "待发货";
    public static final String MY_ORDER_STATE_UN_PAY = "待付款";
    public static final String MY_ORDER_STATE_UN_GET = "待收货";
    public static final String payResult = "payresult";//支付之后
    public static final String refresh_order = "refresh_order"; //刷新订单
    public static final String GET_ORDER_LIST = "get_order_list"; //获得订单列表
    public static final String REFRESH_ORDER_LIST = "refresh_order_list"; //刷新订单列表
    public static final String REFRESH_ORDER_ALL_LIST = "refresh_all_order_list"; //刷新全部订单列表
    public static final String REFRESH_ORDER_UNPAY_LIST = "refresh_unpay_order_list"; //刷新待支付订单列表
    public static final String REFRESH_ORDER_UNSEND_LIST = "refresh_un_send_list"; //刷新待发货订单列表
    public static final String REFRESH_ORDER_SENDED_LIST = "refresh_sended_order_list"; //刷新已发货订单列表
    public static final String CLOSE_PAGE = "close_page"; //关闭页面
    public static final String REFRESH_ADDRESS = "refresh_address"; //刷新地址

    /**
     * REFRESH (0) and LOAD (1) must stay different values so the two modes can be told apart.
     */
    public static final int REFRESH = 0;//刷新
    public static final int LOAD = 1;//加载
    public static final String ADDRESS_CHOOSED = "默认"; //地址默认
    public static final String ADDRESS_UN_CHOOSED = "未选中"; //地址未选中

    public static final String REFRESH_STREET = "refresh_street";//刷新街道
    public static final String REFRESH_COUNTY = "refresh_county";//刷新区县
    public static final String REFRESH_CITY = "refresh_city";//刷新城市
    public static final String REFRESH_PROVINCE = "refresh_province";//刷新省
    public static final String REFRESH_GOODS_NUM = "refresh_goods_num";//刷新商品数量
    public static final String REFRESH_STORAGE = "refresh_storage";

    /**
     * Built once at class load from the permission constants above, in the order phone state,
     * camera, location, storage, call phone.
     */
    public static final String[] PERMISSIONS_IN_DIFFERENT_GROUP = new String[]{

            PHONE,
            CAMERA,
            LOCATION,
            STORAGE,
            CALL_PHONE

    };

}
