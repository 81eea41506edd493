/*
 * Uploads a trend's files to the app server over HTTP on a new background thread, one at a time,
 * and reports back on the main thread. upload() picks the case from the bean: when the picture
 * list is set each picture goes up in order and its URL is appended, otherwise the video and then
 * its cover are sent. uploadFile turns every failure into an IOException, so the first failure
 * stops the sequence and yields onFailure; URLs stored before it remain in the bean.
 */
package com.pelbelia.video.upload;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.bean.ConfigBean;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the files of a trend one by one. The cloud storage (Qiniu) the config points to is an
 * outside service, so the files go to the live server instead:
 * POST {HOST}/api/public/?service=Upload.File, multipart field "file", reply info[0].url.
 * All files must succeed, else onFailure.
 */
public class VideoUploadQnImpl implements VideoUploadStrategy {

    private static final String URL = CommonAppConfig.HOST + "/api/public/?service=Upload.File";
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    /**
     * Shared by every upload from this instance: up to 10 s to connect, 120 s per write and 60 s
     * per read before the call fails with an IOException, which upload() turns into onFailure.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so the callback runs on the main thread although the upload thread
     * posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param configBean 服务器配置，存储服务的设置在这里；上传到本服务器时不需要
     */
    public VideoUploadQnImpl(ConfigBean configBean) {
    }

    @Override
    public void upload(final VideoUploadBean bean, final VideoUploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    List<File> images = bean.getTrendImgList();
                    if (images != null) {
                        for (File file : images) {
                            // Example: three pictures where the second fails leave one URL in the
                            // list and end in onFailure; the third is never sent.
                            bean.getmResultTrendImgList().add(uploadFile(file));
                        }
                    } else {
                        bean.setResultVideoUrl(uploadFile(bean.getVideoFile()));
                        bean.setResultImageUrl(uploadFile(bean.getImageFile()));
                    }
                    ok = true;
                } catch (IOException e) {
                    ok = false;
                }
                final boolean success = ok;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the result is then dropped.
                        if (callback != null) {
                            if (success) {
                                callback.onSuccess(bean);
                            } else {
                                callback.onFailure();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The URL of the stored file.
     */
    private String uploadFile(File file) throws IOException {
        // A null path, a missing file or a directory fails before any request is made.
        if (file == null || !file.isFile()) {
            throw new IOException("no file " + file);
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", CommonAppConfig.getInstance().getUid())
                .addFormDataPart("token", CommonAppConfig.getInstance().getToken())
                .addFormDataPart("file", file.getName(), RequestBody.create(OCTET, file))
                .build();
        Request request = new Request.Builder().url(URL).post(body).build();
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            JSONArray info = data == null ? null : data.getJSONArray("info");
            // Accepts only a body whose data has code 0 and a non-empty info array, and takes the
            // url of its first entry.
            if (data == null || data.getIntValue("code") != 0 || info == null || info.isEmpty()) {
                throw new IOException("upload refused");
            }
            String url = info.getJSONObject(0).getString("url");
            if (url == null) {
                throw new IOException("no url");
            }
            return url;
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
