package com.drasalin.game.bean;

/**
 * Asks the chat service to show a notification for a message from friendID.
 */
public class NotyficationEvent {
    private String friendID;

    public NotyficationEvent(String friendID) {
        this.friendID = friendID;
    }

    public String getFriendID() {
        return friendID;
    }
}
