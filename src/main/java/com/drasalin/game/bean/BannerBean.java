package com.drasalin.game.bean;

/**
 * A home banner or the start-up advert: the picture and the page it opens.
 */
public class BannerBean {
    private String img_url;
    private String http_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getHttp_url() {
        return http_url;
    }

    public void setHttp_url(String http_url) {
        this.http_url = http_url;
    }
}
