/*
 * Holds a context, url, content and update type, and starts DownLoadService with them only when
 * run. The context is held weakly, so if it is gone by then, run does nothing.
 */
package com.pelbelia.main.runnable;

import android.content.Context;

import com.pelbelia.common.service.DownLoadService;

import java.lang.ref.WeakReference;

public class DownloadRunnable implements Runnable {
    private WeakReference<Context> weakReference;
    private String url;
    private String content;
    private int updateType;

    public DownloadRunnable(Context context, String url, String content) {
        // Defaults the update type to 0.
        this(context, url, content, 0);
    }


    public DownloadRunnable(Context context, String url, String content, int updateType) {
        weakReference = new WeakReference<>(context);
        this.url = url;
        this.updateType = updateType;
        this.content = content;
    }

    @Override
    public void run() {
        // The context is resolved at run time, not at construction.
        Context context = weakReference.get();
        if (context != null) {
            DownLoadService.start(context, url, content, updateType);
        }
    }
}
