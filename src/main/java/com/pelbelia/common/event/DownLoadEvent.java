/*
 * A plain holder for one progress report. The sender fills it through the setters and the receiver
 * reads it through the getters, and nothing is computed here.
 */
package com.pelbelia.common.event;

/**
 * Progress of the APK download, posted by DownLoadService to DownloadDialog.
 */
public class DownLoadEvent {
    //0..100
    private int progress;
    /**
     * currentSize and maxSize are set independently of progress, and nothing here keeps the three
     * values consistent.
     */
    private long currentSize;
    private long maxSize;
    private boolean error;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
