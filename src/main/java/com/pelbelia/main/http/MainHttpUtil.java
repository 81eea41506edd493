/*
 * Builds the main module's server requests with HttpClient. Each method names a server action and
 * tags the request with a string that cancel() accepts. It then adds the parameters and hands the
 * reply to the caller's HttpCallback. Most requests send the current uid from CommonAppConfig, and
 * some also send its token. getBaseInfo is the only one that handles the reply itself, storing the
 * user and the item list in CommonAppConfig before calling back.
 */
package com.pelbelia.main.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.interfaces.CommonCallback;

/**
 * Requests of the main module (live home, login, user info). Each request is tagged with its
 * method name, which cancel(tag) takes.
 */
public class MainHttpUtil {

    /**
     * The tag must equal the second argument of the matching get call; for example, "getRecommend"
     * cancels getRecommend.
     */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * 热门直播和轮播图：info[0] = {slide:[...], list:[...]}
     */
    public static void getHot(int p, HttpCallback callback) {
        // p is the page index from the caller, sent unchanged.
        HttpClient.getInstance().get("Home.GetHot", "getHot")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("p", p)
                .execute(callback);
    }

    /**
     * 某个分类的直播：info 每个元素是一个直播间
     */
    public static void getClassLive(int classId, int p, HttpCallback callback) {
        HttpClient.getInstance().get("Home.GetClassLive", "getClassLive")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("liveclassid", classId)
                .params("p", p)
                .execute(callback);
    }

    /**
     * 主播的直播间：info[0]
     */
    public static void getLiveByLiveId(String liveUid, HttpCallback callback) {
        HttpClient.getInstance().get("Live.GetLiveInfo", "getLiveByLiveId")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("liveuid", liveUid)
                .execute(callback);
    }

    /**
     * 发送手机验证码
     */
    public static void getMobileCode(String mobile, HttpCallback callback) {
        HttpClient.getInstance().get("Login.GetCode", "getMobileCode")
                .params("mobile", mobile)
                .execute(callback);
    }

    /**
     * 校验手机验证码
     */
    public static void checkMobileCode(String mobile, String code, HttpCallback callback) {
        HttpClient.getInstance().get("Login.CheckCode", "checkMobileCode")
                .params("mobile", mobile)
                .params("code", code)
                .execute(callback);
    }

    /**
     * 第三方登录并绑定手机号：info[0] = {id, token, isreg, isagent}
     */
    public static void loginByThirdAndBindPhone(String openid, String nicename, String avatar, String type,
                                                String mobile, String pushId, HttpCallback callback) {
        // Sends no uid or token, because the reply is what supplies them. The source parameter
        // marks the client platform.
        HttpClient.getInstance().get("Login.UserLoginByThird", "loginByThirdAndBindPhone")
                .params("openid", openid)
                .params("nicename", nicename)
                .params("avatar", avatar)
                .params("type", type)
                .params("mobile", mobile)
                .params("pushid", pushId)
                .params("source", "android")
                .execute(callback);
    }

    /**
     * 手机号加验证码登录，没有账号时注册：info[0] = {id, token, isreg, isagent}
     */
    public static void loginByCode(String mobile, String code, String pushId, HttpCallback callback) {
        // Like the third-party login, this sends no uid or token, because the reply supplies them.
        HttpClient.getInstance().get("Login.UserLogin", "loginByCode")
                .params("mobile", mobile)
                .params("code", code)
                .params("pushid", pushId)
                .params("source", "android")
                .execute(callback);
    }

    /**
     * 当前用户的信息，保存在 CommonAppConfig 后回调；请求失败时回调 null
     */
    public static void getBaseInfo(final CommonCallback<UserBean> commonCallback) {
        // The reply's info[0] holds the user fields plus a list field, which is stored separately
        // as the user's item list.
        HttpClient.getInstance().get("User.GetBaseInfo", "getBaseInfo")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // Stays null unless the code is 0 and info has an element, so the caller
                        // gets null both for a server error and for an empty reply.
                        UserBean bean = null;
                        if (code == 0 && info.length > 0) {
                            JSONObject obj = JSON.parseObject(info[0]);
                            bean = JSON.toJavaObject(obj, UserBean.class);
                            // Stored before the callback runs, so the callback can read the new
                            // user from CommonAppConfig.
                            CommonAppConfig.getInstance().setUserBean(bean);
                            // The list field is stored as its raw JSON string; a missing field
                            // gives null.
                            CommonAppConfig.getInstance().setUserItemList(obj.getString("list"));
                        }
                        // The callback is optional; passing null only refreshes the stored user.
                        if (commonCallback != null) {
                            commonCallback.callback(bean);
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed request also gives null, the same as a server error code.
                        if (commonCallback != null) {
                            commonCallback.callback(null);
                        }
                    }
                });
    }

    /**
     * 填写邀请码
     */
    public static void setDistribut(String code, HttpCallback callback) {
        HttpClient.getInstance().get("User.SetDistribut", "setDistribut")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("code", code)
                .execute(callback);
    }

    /**
     * 粉丝列表：info 每个元素是一个用户
     */
    public static void getFansList(String touid, int p, HttpCallback callback) {
        HttpClient.getInstance().get("User.GetFansList", "getFansList")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("touid", touid)
                .params("p", p)
                .execute(callback);
    }

    /**
     * 关注列表：info 每个元素是一个用户
     */
    public static void getFollowList(String touid, int p, HttpCallback callback) {
        HttpClient.getInstance().get("User.GetFollowsList", "getFollowList")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("touid", touid)
                .params("p", p)
                .execute(callback);
    }

    /**
     * 推荐关注的主播：info 每个元素是一个用户
     */
    public static void getRecommend(HttpCallback callback) {
        HttpClient.getInstance().get("Home.GetRecommend", "getRecommend")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .execute(callback);
    }

    /**
     * 关注推荐的主播，touids 用逗号分隔
     */
    public static void attentRecommend(String touids, HttpCallback callback) {
        // touids travels as one comma-separated parameter, for example "12,34", as built by
        // RecommendActivity.followAll.
        HttpClient.getInstance().get("Home.AttentRecommend", "attentRecommend")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("touid", touids)
                .execute(callback);
    }

    /**
     * 主播收益排行：type 为 day、week、month 或 total，info 每个元素是一个用户及其 totalcoin
     */
    public static void profitList(String type, int p, HttpCallback callback) {
        // type is sent unchanged; MainListViewHolder passes "week".
        HttpClient.getInstance().get("Home.ProfitList", "profitList")
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("type", type)
                .params("p", p)
                .execute(callback);
    }
}
