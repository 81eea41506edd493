package com.drasalin.game.bean;

/**
 * Asks the lists of the "other" home tabs to reload. The message is not read.
 */
public class OtherEvent {
    private String msg;

    public OtherEvent(String msg) {
        this.msg = msg;
    }
}
