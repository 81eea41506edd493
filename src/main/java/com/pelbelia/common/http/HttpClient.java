package com.pelbelia.common.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.pelbelia.common.CommonAppConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Builds the requests of the live-side API, GET {HOST}/api/public/?service=Module.Method plus
 * the caller's params, and of the shop API (full URLs). Each request has a tag; cancel(tag)
 * stops the requests made with it, and an HttpCallback of such a request is not called any more.
 */
public class HttpClient {

    private static final String URL = CommonAppConfig.HOST + "/api/public/";

    private static HttpClient sInstance;

    //请求 -> 标签，在回调的 onStart 里取出
    private final Map<Request, String> mTags = new WeakHashMap<>();
    //标签 -> 还未结束的回调
    private final Map<String, Set<HttpCallback>> mRunning = new HashMap<>();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            synchronized (HttpClient.class) {
                if (sInstance == null) {
                    sInstance = new HttpClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param serviceName 接口名，如 "Dynamic.GetList"
     * @param tag         取消请求时用的标签
     */
    public GetRequest<JsonBean> get(String serviceName, String tag) {
        GetRequest<JsonBean> request = OkGo.<JsonBean>get(URL).tag(tag).params("service", serviceName);
        remember(request, tag);
        return request;
    }

    /**
     * 商城接口，GET，url 为完整地址
     */
    public GetRequest<OrderJsonBean> getOrder(String url, String tag) {
        return OkGo.<OrderJsonBean>get(url).tag(tag);
    }

    /**
     * 商城接口，POST 表单，url 为完整地址
     */
    public PostRequest<OrderJsonBean> postOrder(String url, String tag) {
        return OkGo.<OrderJsonBean>post(url).tag(tag);
    }

    private synchronized void remember(Request request, String tag) {
        if (tag != null) {
            mTags.put(request, tag);
        }
    }

    /**
     * Called by HttpCallback.onStart: links the callback to the tag of its request.
     */
    synchronized void onStart(Request request, HttpCallback callback) {
        String tag = mTags.remove(request);
        callback.mTag = tag;
        callback.mCanceled = false;
        if (tag != null) {
            Set<HttpCallback> set = mRunning.get(tag);
            if (set == null) {
                set = new HashSet<>();
                mRunning.put(tag, set);
            }
            set.add(callback);
        }
    }

    /**
     * Called by HttpCallback.onFinish.
     */
    synchronized void onFinish(HttpCallback callback) {
        if (callback.mTag != null) {
            Set<HttpCallback> set = mRunning.get(callback.mTag);
            if (set != null) {
                set.remove(callback);
                if (set.isEmpty()) {
                    mRunning.remove(callback.mTag);
                }
            }
        }
    }

    /**
     * Stops the requests with this tag; those still running end without calling back.
     */
    public void cancel(String tag) {
        OkGo.getInstance().cancelTag(tag);
        Set<HttpCallback> set;
        synchronized (this) {
            set = mRunning.remove(tag);
        }
        if (set != null) {
            for (HttpCallback callback : set) {
                callback.cancel();
            }
        }
    }
}
