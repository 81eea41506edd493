/*
 * Plain holder with a getter and setter per field and no logic; numbers and text are stored as
 * given without checks.
 */
package com.drasalin.game.bean;

/**
 * A past match event.
 */
public class MatchedBean {
    private int seqid;
    private String title;
    private String journal;
    private String img_url;
    /**
     * A String, not a date, so nothing here parses it, and ordering by it compares text.
     */
    private String createTime;
    /**
     * Defaults to 0 when never set, which cannot be told apart from a real count of zero.
     */
    private int sign_up_count;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJournal() {
        return journal;
    }

    public void setJournal(String journal) {
        this.journal = journal;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSign_up_count() {
        return sign_up_count;
    }

    public void setSign_up_count(int sign_up_count) {
        this.sign_up_count = sign_up_count;
    }
}
