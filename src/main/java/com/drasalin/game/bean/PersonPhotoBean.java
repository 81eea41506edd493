/*
 * Holds one photo entry: a photo_url String returned as stored and possibly null, plus seqid and
 * userid ints that default to 0. No validation or derived values.
 */
package com.drasalin.game.bean;

public class PersonPhotoBean {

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
