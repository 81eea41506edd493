/*
 * A conversation row is kept as eleven values: a Long id plus ten strings, with counts and flags
 * stored as text. The no-argument constructor leaves every field null except isNotReceiver and
 * isAutoReply, which start as "0". The full constructor sets all eleven fields and can overwrite
 * those defaults, even with null. Each getter returns its field as stored, and each setter
 * replaces it without checks.
 */
package com.drasalin.game.bean;

/**
 * One chat conversation row of the local database: the friend, the last message and its time, and the unread count. Flags are held as the strings "0" and "1".
 */
public class SessionBean {

    /**
     * A boxed Long, so it can be null, for example on a row built with the no-argument
     * constructor.
     */
    private Long id;
    private String friendID;
    private String nickName;
    private String friendPhoto;
    private String content;
    private String time;
    private String type;
    /**
     * The count is text, so changing it means parsing it, adjusting it and writing the text back;
     * parsing fails on null or non-digit text.
     */
    private String notReadCount;
    // A new conversation receives messages and has not been answered automatically yet.
    private String isNotReceiver = "0";
    private String isAutoReply = "0";
    private String mySeqid;

    public SessionBean() {
    }

    /**
     * Takes all eleven values by position in field order. Ten of them are Strings, so swapping two
     * arguments still compiles and silently stores values in the wrong fields.
     */
    public SessionBean(Long id, String friendID, String nickName, String friendPhoto, String content, String time, String type, String notReadCount, String isNotReceiver, String isAutoReply, String mySeqid) {
        this.id = id;
        this.friendID = friendID;
        this.nickName = nickName;
        this.friendPhoto = friendPhoto;
        this.content = content;
        this.time = time;
        this.type = type;
        this.notReadCount = notReadCount;
        this.isNotReceiver = isNotReceiver;
        this.isAutoReply = isAutoReply;
        this.mySeqid = mySeqid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFriendID() {
        return friendID;
    }

    public void setFriendID(String friendID) {
        this.friendID = friendID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFriendPhoto() {
        return friendPhoto;
    }

    public void setFriendPhoto(String friendPhoto) {
        this.friendPhoto = friendPhoto;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(String notReadCount) {
        this.notReadCount = notReadCount;
    }

    public String getIsNotReceiver() {
        return isNotReceiver;
    }

    public void setIsNotReceiver(String isNotReceiver) {
        this.isNotReceiver = isNotReceiver;
    }

    public String getIsAutoReply() {
        return isAutoReply;
    }

    public void setIsAutoReply(String isAutoReply) {
        this.isAutoReply = isAutoReply;
    }

    public String getMySeqid() {
        return mySeqid;
    }

    public void setMySeqid(String mySeqid) {
        this.mySeqid = mySeqid;
    }
}
