/*
 * Holds one app version record: a version string, a client type, a force flag, a description, a
 * creation time and a download URL. The String getters turn null into "", so display code needs no
 * null checks. The int fields read 0 until a setter assigns them.
 */
package com.drasalin.game.bean;

public class VersionBean {

    private int seqid;
    private String app_version;
    private int client_type;
    /**
     * Held as an int rather than a boolean. getIsForce returns it unchanged, so a record that
     * never had it set reads 0.
     */
    private int isForce;
    private String app_desc;
    private String createTime;
    private String down_url;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getDown_url() {
        // A missing URL reads "", so callers should check for an empty string rather than null
        // before opening it.
        return down_url==null?"":down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getApp_version() {
        return app_version==null?"":app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public int getClient_type() {
        return client_type;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getApp_desc() {
        return app_desc==null?"":app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
