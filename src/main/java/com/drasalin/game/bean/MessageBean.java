/*
 * Message row for a multi-type list, storing content, file, audio length, read flag, friendID,
 * mySeqid, a send flag and an itemType code from 1 to 10. The list adapter reads getItemType to
 * choose each row's layout. The constants pair each content kind as FRIEND and MESELT, with odd
 * codes for FRIEND and even codes for MESELT. setItemType writes both the superclass field and
 * this class's own copy, while the ten-argument constructor writes only the own copy. Because
 * getItemType reads the own copy, both paths report the same type.
 */
package com.drasalin.game.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageBean extends MultiItemEntity {
    /**
     * A boxed Long, so it can be null before an id is assigned; unboxing it into a long while it
     * is null throws NullPointerException.
     */
    private Long id;
    private String content;
    private String friendID;
    private String time;
    private String file;

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    /**
     * Kept as a String, so any arithmetic on the length needs parsing first.
     */
    private String audioTime;
    /**
     * A String rather than a boolean, so read checks are string comparisons.
     */
    private String isRead;
    /**
     * <p>
     * CONTENT_TEXT_FRIEND = 1;
     * CONTENT_TEXT_MESELT = 2;
     * CONTENT_PICTURE_FRIEND = 3;
     * CONTENT_PICTURE_MESELT = 4;
     * CONTENT_AUDIO_FRIEND = 5;
     * CONTENT_AUDIO_MESELT = 6;
     * CONTENT_GIFT_FRIEND = 7;
     * CONTENT_GIFT_MESELT = 8;
     * CONTENT_ORDER_FRIEND = 9;
     * CONTENT_ORDER_MESELT = 10;
     */
    private int itemType;
    private String mySeqid;
    public final static int CONTENT_TEXT_FRIEND = 1;
    public final static int CONTENT_TEXT_MESELT = 2;
    public final static int CONTENT_PICTURE_FRIEND = 3;
    public final static int CONTENT_PICTURE_MESELT = 4;
    public final static int CONTENT_AUDIO_FRIEND = 5;
    public final static int CONTENT_AUDIO_MESELT = 6;
    public final static int CONTENT_GIFT_FRIEND = 7;
    public final static int CONTENT_GIFT_MESELT = 8;
    public final static int CONTENT_ORDER_FRIEND = 9;
    public final static int CONTENT_ORDER_MESELT = 10;

    /**
     * Reads this class's field rather than the superclass's, so an object built with the
     * ten-argument constructor still reports its type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        super.setItemType(itemType);
        this.itemType = itemType;
    }

    public MessageBean() {
    }

    /**
     * Sets every field, including isSend. For example, passing itemType 6 makes getItemType()
     * return CONTENT_AUDIO_MESELT.
     */
    public MessageBean(Long id, String content, String friendID, String time, String file, String audioTime, String isRead, int itemType, String mySeqid, boolean isSend) {
        this.id = id;
        this.content = content;
        this.friendID = friendID;
        this.time = time;
        this.file = file;
        this.audioTime = audioTime;
        this.isRead = isRead;
        this.itemType = itemType;
        this.mySeqid = mySeqid;
        this.isSend = isSend;
    }

    /**
     * isSend()/setSend() and getIsSend()/setIsSend() both read and write this one field, so either
     * pair gives the same value.
     */
    private boolean isSend;

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public String getMySeqid() {
        return mySeqid;
    }

    public void setMySeqid(String mySeqid) {
        this.mySeqid = mySeqid;
    }


    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFriendID() {
        return this.friendID;
    }

    public void setFriendID(String friendID) {
        this.friendID = friendID;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsRead() {
        return this.isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public boolean getIsSend() {
        return this.isSend;
    }

    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }
}
