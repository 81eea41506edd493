/*
 * Carries the unread value as a String, not a number, so receivers must parse it before counting.
 */
package com.drasalin.game.bean;

public class MessageNotReadEvent {

    private String notRead;

    public String getNotRead() {
        return notRead;
    }

    public void setNotRead(String notRead) {
        this.notRead = notRead;
    }

    public MessageNotReadEvent(String notRead) {
        this.notRead = notRead;
    }
}
