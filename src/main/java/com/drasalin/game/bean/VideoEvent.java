/*
 * Carries three media URLs: a picture, a compressed video and a video thumbnail. They are set
 * through the three-argument constructor or the setters. Unlike the neighbouring beans, the
 * getters return fields unchanged, so a value never set reads as null.
 */
package com.drasalin.game.bean;

public class VideoEvent {
    public VideoEvent() {
    }
    /**
     * The order is picture, compressed video, then thumbnail. All three are Strings, so swapped
     * arguments still compile and only show up as wrong URLs.
     */
    public VideoEvent(String pic_url, String video_commpress_url, String video_thumbnails_url) {
        this.pic_url = pic_url;
        this.video_commpress_url = video_commpress_url;
        this.video_thumbnails_url = video_thumbnails_url;
    }

    private String pic_url;
    private String video_commpress_url;
    private String video_thumbnails_url;

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getVideo_commpress_url() {
        return video_commpress_url;
    }

    public void setVideo_commpress_url(String video_commpress_url) {
        this.video_commpress_url = video_commpress_url;
    }

    public String getVideo_thumbnails_url() {
        return video_thumbnails_url;
    }

    public void setVideo_thumbnails_url(String video_thumbnails_url) {
        this.video_thumbnails_url = video_thumbnails_url;
    }
}
