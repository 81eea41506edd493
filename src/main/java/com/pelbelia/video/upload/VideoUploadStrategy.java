package com.pelbelia.video.upload;

/**
 * Uploads the files of a VideoUploadBean and fills in their URLs.
 */
public interface VideoUploadStrategy {
    void upload(VideoUploadBean bean, VideoUploadCallback callback);
}
