// Stand-in for okhttputils (com.zhy.http.okhttp): posts a string body over okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static final MediaType PLAIN_TEXT = MediaType.parse("text/plain;charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static class PostStringBuilder {
        private String url;
        private MediaType mediaType = PLAIN_TEXT;
        private String content = "";

        public PostStringBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostStringBuilder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PostStringBuilder content(String content) {
            this.content = content;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url, RequestBody.create(mediaType, content == null ? "" : content));
        }
    }

    public static class RequestCall {
        private final String url;
        private final RequestBody body;
        /** The id handed back to the callback; this client sets none. */
        private final int id = 0;

        RequestCall(String url, RequestBody body) {
            this.url = url;
            this.body = body;
        }

        /** Sends the request; the callback runs on the main thread. */
        public void execute(final StringCallback callback) {
            final Call call;
            try {
                call = CLIENT.newCall(new Request.Builder().url(url).post(body).build());
            } catch (final IllegalArgumentException e) {   // a malformed url
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e, id);
                    }
                });
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    String text = null;
                    IOException error = null;
                    try {
                        if (response.isSuccessful()) {
                            text = response.body() == null ? "" : response.body().string();
                        } else {
                            error = new IOException("HTTP " + response.code());
                        }
                    } catch (IOException e) {
                        error = e;
                    } finally {
                        response.close();
                    }
                    final String result = text;
                    final IOException failure = error;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (failure != null) {
                                callback.onError(call, failure, id);
                            } else {
                                callback.onResponse(result, id);
                            }
                        }
                    });
                }
            });
        }
    }
}
