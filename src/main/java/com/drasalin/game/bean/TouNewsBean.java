package com.drasalin.game.bean;

/**
 * A line of the home news ticker and the page it opens.
 */
public class TouNewsBean {
    private String new_desc;
    private String http_url;

    public String getNew_desc() {
        return new_desc;
    }

    public void setNew_desc(String new_desc) {
        this.new_desc = new_desc;
    }

    public String getHttp_url() {
        return http_url;
    }

    public void setHttp_url(String http_url) {
        this.http_url = http_url;
    }
}
