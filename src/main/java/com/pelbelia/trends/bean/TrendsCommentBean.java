/*
 * Holds one comment and its replies for the comment list; JSON parsing fills it through the
 * setters and the list reads it through the getters. The reply list starts as an empty ArrayList
 * and the setter swaps null for a new one, so code reading getReply() can loop over it without a
 * null check, whether the JSON had no reply key or an explicit null. Unlike TrendsBean it is not
 * Serializable.
 */
package com.pelbelia.trends.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment of a trend with its replies (Dynamic.CommentList). reply_state 0 shows only the
 * first reply, 1 all of them.
 */
public class TrendsCommentBean {
    private int id;
    private int uid;
    private String user_nicename;
    private String avatar;
    private String content;
    private String datetime;
    private int likes;
    private int isLike;
    /**
     * Only 0 and 1 carry a meaning per the class comment; the value is stored as given.
     */
    private int reply_state;
    private List<TrendsCommentReplyBean> reply = new ArrayList<>();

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * Both the getter and the setter carry the annotation, so parsing and serializing both use the
     * key "islike" although the Java property is named isLike.
     */
    @JSONField(name = "islike")
    public int getIsLike() {
        return isLike;
    }

    @JSONField(name = "islike")
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getReply_state() {
        return reply_state;
    }

    public void setReply_state(int reply_state) {
        this.reply_state = reply_state;
    }

    /**
     * Never null: a missing reply list reads as empty.
     */
    public List<TrendsCommentReplyBean> getReply() {
        return reply;
    }

    public void setReply(List<TrendsCommentReplyBean> reply) {
        this.reply = reply == null ? new ArrayList<TrendsCommentReplyBean>() : reply;
    }
}
