/*
 * Sends requests to the app's server and reads the replies, and also turns a position into an
 * address line. post() and up() both build a request and hand it to send(). send() queues it on
 * the shared client, checks the reply, and passes the result to deliver(), which runs the callback
 * on the main thread. upAli() and upAliChatImage() wrap up(): one turns the stored path into a
 * full URL, the other adds the local path to the result.
 */
package com.drasalin.game.http;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the app's server. The request map goes as a JSON body; a reply
 * {"status":0,"result_code":0,"err_msg":"","data":[...]} is a success and its whole text goes to
 * onHttpSuccess, any other reply gives err_msg to onHttpFail. Callbacks run on the main thread.
 */
public class HttpManager {

    /**
     * Used for a failed connection, for a reply that cannot be read, and for a failed reply with
     * no err_msg.
     */
    private static final String NET_ERROR = "网络异常，请检查网络";
    /** Where files are stored; its reply is a path under IMAGE_ROOT. */
    private static final String UPLOAD_URL = "http://203.0.113.10/game_inter/base/uploadPublishImg.do";
    private static final String IMAGE_ROOT = "http://203.0.113.10/game_inter/themes/images/";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=utf-8");

    /**
     * One client serves every request; connecting gives up after 15 seconds, reading after 30.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so both deliver() and get() can hand results back to the UI
     * thread.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void post(Context context, String tag, String url, int flag, Map<String, Object> map, HttpCallBack callBack) {
        RequestBody body = RequestBody.create(JSON_TYPE, JSON.toJSONString(map));
        // The request is tagged with the caller's tag, which BaseActivity passes as its class's
        // simple name.
        send(new Request.Builder().url(url).tag(tag).post(body).build(), flag, callBack);
    }

    /**
     * Multipart upload: the head map as JSON, the user, the kind of file ("im", "head", "video",
     * "other") and each file under its name.
     */
    public static void up(Context context, String url, int flag, String userId, Map<String, Object> headMap,
                          Map<String, File> files, String type, HttpCallBack callBack) {
        // Missing values are still sent: a null user id as "", a null type as "other", and a null
        // head map as an empty JSON object.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", userId == null ? "" : userId)
                .addFormDataPart("type", type == null ? "other" : type)
                .addFormDataPart("head", JSON.toJSONString(headMap == null ? new HashMap<>() : headMap));
        // With no files, only the three text parts are sent. Each file goes under its map key as
        // the field name, with the file's own name as its filename.
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
        }
        // Unlike post(), an upload carries no tag.
        send(new Request.Builder().url(url).post(body.build()).build(), flag, callBack);
    }

    /**
     * Stores a local file on the server (a video in its video folder); onHttpSuccess gets the file's URL.
     */
    public static void upAli(Context context, final int flag, String path, final HttpCallBack callBack) {
        Map<String, File> files = new HashMap<>();
        files.put("file", new File(path));
        // The kind of file is chosen by suffix: "clip.mp4" goes as "video" and "a.jpg" as "other".
        // The check is case-sensitive, so "clip.MP4" goes as "other".
        up(context, UPLOAD_URL, flag, "", null, files, path.endsWith(".mp4") ? "video" : "other", new HttpCallBack() {
            @Override
            public void onHttpSuccess(int f, String message) {
                // The first element of data is appended to IMAGE_ROOT, so a reply with data
                // ["abc.png"] gives IMAGE_ROOT + "abc.png". The caller gets back the flag it
                // passed in.
                callBack.onHttpSuccess(flag, IMAGE_ROOT + JSON.parseObject(message).getJSONArray("data").getString(0));
            }

            @Override
            public void onHttpFail(int f, String error_message) {
                callBack.onHttpFail(flag, error_message);
            }
        });
    }

    public static void upAliChatImage(Context context, int flag, final String path, final ImageCallBack callBack) {
        upAli(context, flag, path, new HttpCallBack() {
            @Override
            public void onHttpSuccess(int f, String message) {
                // The local path is added so the caller can match the result to the picture it
                // sent; message is the full URL.
                callBack.onHttpSuccess(f, path, message);
            }

            @Override
            public void onHttpFail(int f, String error_message) {
                callBack.onHttpFail(f, path, error_message);
            }
        });
    }

    /**
     * The address at a position, as one line of text ("" when none is known).
     */
    public static void get(final int flag, final String lng, final String lat, final HttpCallBack callBack) {
        // The address lookup blocks, so it runs on a new thread and only the result is posted to
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = "";
                try {
                    Geocoder geocoder = new Geocoder(com.drasalin.game.base.TmyApplication.getInstance(), Locale.CHINA);
                    // lat and lng are strings. If either does not parse, the RuntimeException
                    // catch below turns the result into "".
                    List<Address> list = geocoder.getFromLocation(Double.parseDouble(lat), Double.parseDouble(lng), 1);
                    // A maximum line index of -1 means the address has no lines.
                    if (list != null && !list.isEmpty() && list.get(0).getMaxAddressLineIndex() >= 0) {
                        text = list.get(0).getAddressLine(0);
                    }
                } catch (IOException | RuntimeException e) {
                    text = "";
                }
                final String address = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Always reported as a success, even when the address is empty; onHttpFail
                        // is never called here.
                        callBack.onHttpSuccess(flag, address);
                    }
                });
            }
        }).start();
    }

    /**
     * Percent-encodes the text, so "a b" becomes "a+b"; null gives "".
     */
    public static String stringToUtf8(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String utf8ToString(String s) {
        try {
            // Malformed input such as "%zz" throws IllegalArgumentException, and the text is then
            // returned unchanged.
            return s == null ? "" : URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void send(Request request, final int flag, final HttpCallBack callBack) {
        // enqueue() runs the call and both callbacks on OkHttp's own threads, not on the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(flag, null, NET_ERROR, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, here, and the same text is both checked and delivered.
                String body = response.body() == null ? "" : response.body().string();
                String error = null;
                try {
                    JSONObject json = JSON.parseObject(body);
                    // getIntValue() gives 0 for a missing key, so a reply without status or
                    // result_code counts as a success. A reply with result_code 3 and err_msg "x"
                    // fails with "x".
                    if (json == null || json.getIntValue("status") != 0 || json.getIntValue("result_code") != 0) {
                        error = json == null || TextUtils.isEmpty(json.getString("err_msg")) ? NET_ERROR : json.getString("err_msg");
                    }
                } catch (RuntimeException e) {
                    // A body that is not a JSON object, such as an array or plain text, makes
                    // parseObject throw and fails with NET_ERROR.
                    error = NET_ERROR;
                }
                // A null error means success; the body is then delivered whole.
                deliver(flag, body, error, callBack);
            }
        });
    }

    private static void deliver(final int flag, final String body, final String error, final HttpCallBack callBack) {
        // With no callback, the result is dropped and nothing is posted.
        if (callBack == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onHttpSuccess(flag, body);
                } else {
                    callBack.onHttpFail(flag, error);
                }
            }
        });
    }
}
