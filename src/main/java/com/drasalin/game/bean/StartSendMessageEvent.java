/*
 * Carries a message string, a friend ID string and an integer type in one object, set at
 * construction and changeable afterwards through setters.
 */
package com.drasalin.game.bean;

public class StartSendMessageEvent {

    private String messages;
    private String friendID;
    private int type;

    /**
     * No argument is checked, so null strings are stored and the getters return them unchanged.
     */
    public StartSendMessageEvent(String messages, String friendID, int type) {
        this.messages = messages;
        this.friendID = friendID;
        this.type = type;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public String getFriendID() {
        return friendID;
    }

    public void setFriendID(String friendID) {
        this.friendID = friendID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
