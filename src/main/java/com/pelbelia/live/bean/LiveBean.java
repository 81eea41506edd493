/*
 * Holds one live room that fastjson parses from the server's JSON. Every field is a String,
 * including the viewer count and the live flag, so callers convert them themselves. Each field has
 * a plain getter and setter pair that fastjson reads and writes through.
 */
package com.pelbelia.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A live room as listed on the home page (Home.GetHot, Home.GetClassLive, Live.GetLiveInfo).
 */
public class LiveBean {
    //主播 id，也是房间号
    private String uid;
    private String userNiceName;
    private String avatar;
    //封面
    private String thumb;
    private String title;
    private String city;
    private String stream;
    //观看人数
    private String nums;
    //1 直播中
    private String islive;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Maps the JSON key user_nicename onto this property. The annotation is on both the getter and
     * the setter so parsing and writing use the same key. The other properties use their field
     * names as keys.
     */
    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getIslive() {
        return islive;
    }

    public void setIslive(String islive) {
        this.islive = islive;
    }
}
