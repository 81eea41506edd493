/*
 * Photo record with a URL string and two int ids. No constructor is declared, so it starts with a
 * null photo_url and both ids at 0 until the setters run.
 */
package com.drasalin.game.bean;

public class NewPhotoBean {

    /**
     * photo_url : string
     * seqid : 0
     * userid : 0
     */

    private String photo_url;
    private int seqid;
    private int userid;

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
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
}
