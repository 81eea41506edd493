/*
 * Builds the trends feature's server calls as static one-shot GET requests through the shared
 * HttpClient, and each call's outcome reaches only the HttpCallback passed in. Each method gives
 * HttpClient.get a server method name and a TrendsHttpConstants value, chains OkGo params, then
 * calls execute, which returns before the response arrives. Every request method except
 * getTrendReportList attaches uid and token read from CommonAppConfig at the moment of the call,
 * so it uses whichever session is current then. The two feed listings page with an optional cursor
 * plus a page number.
 */
package com.pelbelia.trends.http;

import android.text.TextUtils;

import com.lzy.okgo.request.GetRequest;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

public class TrendsHttpUtil {

    private static final String DEVICE = "android";
    private static final String SALT = "YOUR_SALT";

    /**
     * Holds no state of its own; it only forwards the tag to the shared HttpClient.
     */
    public static void cancel(String tag) {
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * Fetches one page of the main feed for the user identified by the current uid and token.
     */
    public static void getList(String cursor, int pageNum, HttpCallback callback) {
        GetRequest request = HttpClient.getInstance().get("Dynamic.GetList", TrendsHttpConstants.GET_TRENDS_LIST)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken());
        // The cursor is sent only when it is neither null nor empty, so a first request without
        // one carries just uid, token and pnum.
        if (cursor != null) {
            if (!TextUtils.isEmpty(cursor)) {
                request.params("cursor", cursor);
            }
        }
        // pnum is sent as text, e.g. pageNum 2 becomes "2".
        request
                .params("pnum", pageNum + "")
                .execute(callback);
    }

    /**
     * Follows the same paging rules as getList, plus touid naming the user whose posts are listed,
     * sent as given without checks.
     */
    public static void getMyList(String touid, String cursor, int pageNum, HttpCallback callback) {
        GetRequest request = HttpClient.getInstance().get("Dynamic.GetMyList", TrendsHttpConstants.GET_MY_LIST)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("touid", touid)
                .params("token", CommonAppConfig.getInstance().getToken());
        if (cursor != null) {
            if (!TextUtils.isEmpty(cursor)) {
                request.params("cursor", cursor);
            }
        }
        request
                .params("pnum", pageNum + "")
                .execute(callback);
    }

    public static void dynamicDetail(String dynamicid, HttpCallback callback){
        HttpClient.getInstance().get("Dynamic.DynamicDetail", TrendsHttpConstants.TRENDS_DETAIL)
                .params("dynamicid", dynamicid)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Unlike the two feed listings, cursor is attached as given with no null or empty check, and
     * pnum is turned into text the same way.
     */
    public static void commentList(String cursor, String dynamicid,int pageNum, HttpCallback callback){
        HttpClient.getInstance().get("Dynamic.CommentList", TrendsHttpConstants.COMMENT_LIST)
                .params("cursor",cursor)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("dynamicid", dynamicid)
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("pnum", pageNum + "")
                .execute(callback);
    }

    /**
     * Adds a top-level comment keyed by the post id; replies to a comment go through commentReply,
     * which keys on commentid instead.
     */
    public static void addcomment(String content, String dynamicid, HttpCallback callback){
        HttpClient.getInstance().get("Dynamic.AddComment", TrendsHttpConstants.ADD_COMMENT)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("dynamicid", dynamicid)
                .params("content", content)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void attention(String toUid, HttpCallback callback){
        HttpClient.getInstance().get("Dynamic.Attention", TrendsHttpConstants.ATTENTION)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("dynamicid", toUid)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * Sends only the post id and the session pair, so the request carries no like-or-unlike flag.
     */
    public static void like(String dynamicid, HttpCallback callback){
        HttpClient.getInstance().get("Dynamic.Approve", TrendsHttpConstants.APPROVE)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("dynamicid", dynamicid)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void commentLike(String commentid, HttpCallback callback){
        HttpClient.getInstance().get("Dynamic.CommentApprove", TrendsHttpConstants.COMMENTAPPROVE)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("commentid", commentid)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void commentReply(String commentid, String content, HttpCallback callback){
        HttpClient.getInstance().get("Dynamic.CommentReply", TrendsHttpConstants.COMMENTREPLY)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("commentid", commentid)
                .params("content", content)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void delDynamic(String dynamicid, HttpCallback callback){
        HttpClient.getInstance().get("Dynamic.DelDynamic", TrendsHttpConstants.DELDYNAMIC)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("dynamicid", dynamicid)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    public static void delComment(String commentid, HttpCallback callback){
        HttpClient.getInstance().get("Dynamic.DelComment", TrendsHttpConstants.DELCOMMENT)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("dynamicid", commentid)
                .params("token", CommonAppConfig.getInstance().getToken())
                .execute(callback);
    }

    /**
     * 添加动态
     *
     * @param content 动态介绍
     * @param image_urls 图片，多张，则逗号隔开
     * @param video_url 视频
     * @param thumb     视频封面
     * @param imageinfo 图片列表，图片在七牛的文件名 多张逗号隔开
     */
    public static void pushTrendsCommit( String content, String image_urls, String video_url,  String thumb,
                                        String imageinfo, HttpCallback callback) {
        // image_urls goes out under the singular key image_url; all text values are passed without
        // checks.
        HttpClient.getInstance().get("Dynamic.AddDynamic", TrendsHttpConstants.ADD_DYNAMIC)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken())
                .params("content", content)
                .params("image_url", image_urls)
                .params("video_url", video_url)
                .params("thumb", thumb)
                .params("imageinfo", imageinfo)
                .execute(callback);
    }
    /**
     * dynamicid is an int here and uses OkGo's int overload of params, while the other methods
     * pass ids as strings; the reason text is sent under the key content.
     */
    public static void reportTrend( int dynamicid,String nreason, HttpCallback callback) {
        HttpClient.getInstance().get("Dynamic.Report",TrendsHttpConstants.REPORT_TREND)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token",CommonAppConfig.getInstance().getToken())
                .params("content",nreason)
                .params("dynamicid",dynamicid)
                .execute(callback);
    }

    /**
     * Requests the report reasons with no parameters at all, using a Live method name rather than
     * a Dynamic one.
     */
    public static void getTrendReportList(HttpCallback callback) {
        HttpClient.getInstance().get("Live.getReportClass",TrendsHttpConstants.GET_TREND_REPORT_LIST)
                .execute(callback);
    }



}
