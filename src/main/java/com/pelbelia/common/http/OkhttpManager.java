/*
 * Posts a string map as a JSON body and reports the outcome through an OkCallback. OkHttpUtils'
 * execute runs the request asynchronously, so post returns before any callback fires. Transport
 * failures go to error. A JSON reply counts as success only when both status and result_code are
 * 0; otherwise its err_msg is passed to error.
 */
package com.pelbelia.common.http;

import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpManager {
    public static void post(String url, Map<String, String> parms, final OkCallback callback) {
        // Every map entry becomes a string-valued field, e.g. {channel_id=1} is sent as
        // {"channel_id":"1"}.
        JSONObject jsonObject = new JSONObject(parms);
        String jsonStr = jsonObject.toString();

        OkHttpUtils
            .postString()
            .url(url)
            .mediaType(MediaType.parse("application/json;charset=utf-8"))
            .content(jsonStr)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (null != callback) {
                        callback.error("网络异常，请检查网络");
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    // With a null callback the reply is not parsed at all.
                    if (null != callback) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            // 成功
                            if (jb.getInt("status") == 0 && jb.getInt("result_code") == 0) {
                                callback.success(response);
                            } else {
                                // 失败
                                if (!TextUtils.isEmpty(jb.getString("err_msg"))) {
                                    callback.error(jb.getString("err_msg"));
                                } else {
                                    callback.error(jb.getString("err_msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    }
}
