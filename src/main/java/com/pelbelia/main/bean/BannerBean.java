/*
 * Holds one banner slide, an image URL and a link, which fastjson maps from the slide_pic and
 * slide_url fields.
 */
package com.pelbelia.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A slide of the live home banner (Home.GetHot info[0].slide).
 */
public class BannerBean {
    private String imageUrl;
    private String link;

    /**
     * The same name is put on both getter and setter, so parsing and serializing both use the
     * server field name.
     */
    @JSONField(name = "slide_pic")
    public String getImageUrl() {
        return imageUrl;
    }

    @JSONField(name = "slide_pic")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JSONField(name = "slide_url")
    public String getLink() {
        return link;
    }

    @JSONField(name = "slide_url")
    public void setLink(String link) {
        this.link = link;
    }
}
