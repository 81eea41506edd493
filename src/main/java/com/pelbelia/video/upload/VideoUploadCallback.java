package com.pelbelia.video.upload;

/**
 * Result of an upload, on the main thread.
 */
public interface VideoUploadCallback {
    void onSuccess(VideoUploadBean bean);

    void onFailure();
}
