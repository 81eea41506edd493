/*
 * Holds a content string fixed at construction and an unread count that starts at 0 and changes
 * only through setUnread_count.
 */
package com.drasalin.game.bean;

public class MeJumpBean {
    private String content;
    private int unread_count;

    public MeJumpBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }
}
