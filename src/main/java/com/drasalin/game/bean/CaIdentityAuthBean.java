package com.drasalin.game.bean;

/**
 * One identity card photo to upload: its title, the local hint picture, and the uploaded path
 * (null until uploaded).
 */
public class CaIdentityAuthBean {
    private String title;
    private int res_bg;
    private String pic_url;

    public CaIdentityAuthBean(String title, int res_bg) {
        this.title = title;
        this.res_bg = res_bg;
    }

    public String getTitle() {
        return title;
    }

    public int getRes_bg() {
        return res_bg;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
