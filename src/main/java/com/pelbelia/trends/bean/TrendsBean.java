/*
 * Plain data holder for one trend as the server sends it: each field has only a getter and a
 * setter, so parsing fills it through the setters and the screens read it back through the
 * getters. The getter and setter names keep the server's underscored keys, so the property names
 * match the JSON keys one to one. Being Serializable, and holding only Strings, ints and
 * PictureInfoBean, which is Serializable too, it can go into an Intent or Bundle whole.
 */
package com.pelbelia.trends.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A trend (Dynamic.GetList, Dynamic.DynamicDetail). type: 0 text, 1 one picture, 2 several
 * pictures, 3 video. Also posted on EventBus as "a trend changed, reload".
 */
public class TrendsBean implements Serializable {
    private int id;
    private int uid;
    private String user_nicename;
    private String avatar_thumb;
    private String content;
    /**
     * Plain picture URLs; imageinfo below holds PictureInfoBean entries instead, each a URL with
     * its width and height.
     */
    private List<String> image_array;
    private List<PictureInfoBean> imageinfo;
    private String video_url;
    /**
     * Any int is accepted and stored; only the codes 0 to 3 of the class comment are given a
     * meaning.
     */
    private int type;
    private int likes;
    private int comments;
    private int views;
    /**
     * islike and isattent stay ints exactly as the server sends them; this class gives them no
     * boolean meaning.
     */
    private int islike;
    private int isattent;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    private String datetime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImage_array() {
        return image_array;
    }

    public void setImage_array(List<String> image_array) {
        this.image_array = image_array;
    }

    public List<PictureInfoBean> getImageinfo() {
        return imageinfo;
    }

    public void setImageinfo(List<PictureInfoBean> imageinfo) {
        this.imageinfo = imageinfo;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getIsattent() {
        return isattent;
    }

    public void setIsattent(int isattent) {
        this.isattent = isattent;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
