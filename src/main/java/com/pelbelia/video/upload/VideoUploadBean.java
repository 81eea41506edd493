package com.pelbelia.video.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files to upload for a trend, and their URLs once uploaded: either pictures, or a video with its
 * cover image.
 */
public class VideoUploadBean {

    private List<File> mTrendImgList;
    private File mVideoFile;
    private File mImageFile;
    private final List<String> mResultTrendImgList = new ArrayList<>();
    private String mResultVideoUrl;
    private String mResultImageUrl;

    public VideoUploadBean(List<File> trendImgList) {
        mTrendImgList = trendImgList;
    }

    public VideoUploadBean(File videoFile, File imageFile) {
        mVideoFile = videoFile;
        mImageFile = imageFile;
    }

    public List<File> getTrendImgList() {
        return mTrendImgList;
    }

    public File getVideoFile() {
        return mVideoFile;
    }

    public File getImageFile() {
        return mImageFile;
    }

    /**
     * URLs of the uploaded pictures, in the order of the files.
     */
    public List<String> getmResultTrendImgList() {
        return mResultTrendImgList;
    }

    public String getResultVideoUrl() {
        return mResultVideoUrl;
    }

    public void setResultVideoUrl(String resultVideoUrl) {
        mResultVideoUrl = resultVideoUrl;
    }

    public String getResultImageUrl() {
        return mResultImageUrl;
    }

    public void setResultImageUrl(String resultImageUrl) {
        mResultImageUrl = resultImageUrl;
    }
}
