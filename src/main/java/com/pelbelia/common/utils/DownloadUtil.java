/*
 * Both public download methods adapt their callback to the private Listener and share one private
 * download. That method enqueues an OkHttp call on a lazily built shared client and streams the
 * body into fileDir/fileName on OkHttp's worker thread. Every Listener call is posted through
 * mHandler to the main looper, so the callbacks run in order on the UI thread.
 */
package com.pelbelia.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a directory. The callbacks run on the main thread: onProgress while the
 * body arrives, then onSuccess with the file or onError.
 */
public class DownloadUtil {

    /**
     * Shared by all instances, so every download reuses one connection pool; client() builds it on
     * first use under the class lock.
     */
    private static OkHttpClient sClient;
    /**
     * Bound to the main looper explicitly, so an instance can be created on any thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * @param tag      请求标签
     * @param fileDir  保存的目录，不存在时创建
     * @param fileName 保存的文件名，已有同名文件时覆盖
     */
    public void download(String tag, String fileDir, String fileName, String url, final Callback callback) {
        download(tag, fileDir, fileName, url, new Listener() {
            @Override
            public void onProgress(long current, long total) {
                // A total of -1 (length unknown) or 0 gives 0 instead of dividing by zero.
                // Example: 3,000 of 12,000 bytes gives 3,000*100/12,000 = 25.
                callback.onProgress(total > 0 ? (int) (current * 100 / total) : 0);
            }

            @Override
            public void onSuccess(File file) {
                callback.onSuccess(file);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    public void download(String tag, String fileDir, String fileName, String url, final Callback2 callback) {
        download(tag, fileDir, fileName, url, new Listener() {
            @Override
            public void onProgress(long current, long total) {
                // A new Progress is built per report, so a callback that keeps one does not see
                // its values change later.
                Progress progress = new Progress();
                progress.currentSize = current;
                progress.totalSize = total;
                callback.onProgress(progress);
            }

            @Override
            public void onSuccess(File file) {
                callback.onSuccess(file);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    private void download(String tag, String fileDir, String fileName, String url, final Listener listener) {
        final File dir = new File(fileDir);
        final File file = new File(dir, fileName);
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL; that is
            // reported through onError on the main thread like any other failure.
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            postError(listener, e);
            return;
        }
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status is also an error. The response is closed before returning so
                // its connection is released.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    postError(listener, new IOException("HTTP " + response.code()));
                    return;
                }
                // contentLength is -1 when the server sends no length, and the reported percent
                // then stays 0 until success.
                final long total = body.contentLength();
                InputStream in = null;
                OutputStream out = null;
                try {
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int lastPercent = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        // Progress is posted only when the whole percent changes, so there are at
                        // most 101 posts for values 0 to 100. Example: a 1 MB body takes 128 or
                        // more reads of up to 8,192 bytes but still at most 101 posts.
                        int percent = total > 0 ? (int) (current * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            // current keeps changing in the loop, so a final copy is captured for
                            // the posted Runnable.
                            final long done = current;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(done, total);
                                }
                            });
                        }
                    }
                    out.flush();
                    // Success is posted after the last progress post, and the main looper runs
                    // posts in order, so onSuccess follows every onProgress.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    postError(listener, e);
                } finally {
                    // Both streams and the response are closed whatever the outcome. close
                    // swallows its own IOException, so one failure cannot skip the remaining
                    // closes.
                    close(in);
                    close(out);
                    response.close();
                }
            }
        });
    }

    private void postError(final Listener listener, final Throwable e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(e);
            }
        });
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The shared internal form of the two public callbacks: raw byte counts, then the file or the
     * error.
     */
    private interface Listener {
        void onProgress(long current, long total);

        void onSuccess(File file);

        void onError(Throwable e);
    }

    public interface Callback {
        void onSuccess(File file);

        /**
         * @param progress 0..100
         */
        void onProgress(int progress);

        void onError(Throwable e);
    }

    public interface Callback2 {
        void onSuccess(File file);

        void onProgress(Progress progress);

        void onError(Throwable e);
    }
}
