/*
 * Mutable holder for a push item's media type, trend type and image URL, each read and written
 * through its own getter and setter with no checks.
 */
package com.pelbelia.trends.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class TrendsPushBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mediaType;
    private int trendType;
    private String imageUrl;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getTrendType() {
        return trendType;
    }

    public void setTrendType(int trendType) {
        this.trendType = trendType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
