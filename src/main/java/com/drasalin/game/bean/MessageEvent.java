/*
 * Carries one refresh flag given at construction; isrefresh() reads it and setIsrefresh replaces
 * it.
 */
package com.drasalin.game.bean;

public class MessageEvent {


    public MessageEvent(boolean isrefresh) {
        this.isrefresh = isrefresh;
    }

    private boolean isrefresh;

    public boolean isrefresh() {
        return isrefresh;
    }

    public void setIsrefresh(boolean isrefresh) {
        this.isrefresh = isrefresh;
    }
}
