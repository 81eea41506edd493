/*
 * Holds one feed post, including its author fields, text, like and comment counts, attached media
 * and nested comment and like lists, and derives a view type from its media. getItemType checks
 * images_url first and looks at videourl only when there are no images, returning one of the five
 * TYPE_ constants. Some getters turn a null list or string into an empty one, while others return
 * the stored value as is. The setters only store what they are given, and no method depends on
 * another being called first.
 */
package com.drasalin.game.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extending MultiItemEntity makes this bean report a view type through getItemType, which the
 * imported adapter library reads for each list row.
 */
public class NewTrendsBean extends MultiItemEntity implements Serializable {
    private String createTime;
    private String head_url;
    private String nick_name;
    private int d_status;
    private int iscomment;
    private int islike;
    private String dynamic_content;
    private int comments_counts;
    private int like_count;
    private int userid;
    private List<String> images_url;
    private String videourl;
    private int seqid;

    /**
     * images1 to images3 are kept apart from images_url, and getItemType never reads them; their
     * getters return the stored value, which may be null.
     */
    private String images1;
    private String images2;
    private String images3;

    // 动态评论
    private List<TrendsCommentBean> dynamicComment;
    /**
     * These are the only values getItemType returns, and TYPE_TEXT (0) is the fallback when there
     * is no image and no video.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_TEXT_ONE_IAMGE = 1;
    public static final int TYPE_TEXT_TWO_IAMGE = 2;
    public static final int TYPE_TEXT_MORE_IAMGE = 3;
    public static final int TYPE_TEXT_VIDEO = 4;



    /**
     * When the field is null, a new empty list is returned but never stored, so adding to it
     * leaves the bean unchanged; use setDynamicComment to attach a list.
     */
    public List<TrendsCommentBean> getDynamicComment() {
        return dynamicComment == null ? new ArrayList<>() : dynamicComment;
    }

    public void setDynamicComment(List<TrendsCommentBean> dynamicComment) {
        this.dynamicComment = dynamicComment;
    }

    // 动态点赞
    private List<NewTrendsLikeBean> dynamicLike;

    /**
     * Like getDynamicComment, the empty list returned for null is not kept, so adding to it does
     * not change the bean.
     */
    public List<NewTrendsLikeBean> getDynamicLike() {
        return dynamicLike == null ? new ArrayList<>() : dynamicLike;
    }

    public void setDynamicLike(List<NewTrendsLikeBean> dynamicLike) {
        this.dynamicLike = dynamicLike;
    }

    public int getComments_counts() {
        return comments_counts;
    }

    public void setComments_counts(int comments_counts) {
        this.comments_counts = comments_counts;
    }

    /**
     * createTime is returned as stored and may be null, unlike the content, avatar and nick
     * getters, which fall back to "".
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getD_status() {
        return d_status;
    }

    public void setD_status(int d_status) {
        this.d_status = d_status;
    }

    /**
     * Null becomes "", so unset content and empty content read the same.
     */
    public String getDynamic_content() {
        return dynamic_content == null ? "" : dynamic_content;
    }

    public void setDynamic_content(String dynamic_content) {
        this.dynamic_content = dynamic_content;
    }

    public String getHead_url() {
        return head_url == null ? "" : head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public String getNick_name() {
        return nick_name == null ? "" : nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Returned as stored. getItemType tests it with TextUtils.isEmpty, so both null and "" count
     * as no video.
     */
    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getImages1() {
        return images1;
    }

    public void setImages1(String images1) {
        this.images1 = images1;
    }

    public String getImages2() {
        return images2;
    }

    public void setImages2(String images2) {
        this.images2 = images2;
    }

    public String getImages3() {
        return images3;
    }

    public void setImages3(String images3) {
        this.images3 = images3;
    }

    /**
     * getItemType reads the field directly rather than this getter, so the empty-list fallback
     * here has no effect on the view type.
     */
    public List<String> getImages_url() {
        return images_url == null ? new ArrayList<>() : images_url;
    }

    @Override
    public int getItemType() {
        // Images take precedence over video. For example, 1 image gives 1, 2 images give 2, and 5
        // images give 3, even if videourl is also set. A null or empty list with a non-empty
        // videourl gives 4, and anything else gives 0.
        if (images_url != null && images_url.size() > 0) {
            if (images_url.size() == 1) {
                return TYPE_TEXT_ONE_IAMGE;
            } else if (images_url.size() == 2) {
                return TYPE_TEXT_TWO_IAMGE;
            } else if (images_url.size() > 2) {
                return TYPE_TEXT_MORE_IAMGE;
            }
        } else if (!TextUtils.isEmpty(videourl)) {
            return TYPE_TEXT_VIDEO;
        }

        return TYPE_TEXT;
    }

    public void setImages_url(List<String> images_url) {
        this.images_url = images_url;
    }
}
