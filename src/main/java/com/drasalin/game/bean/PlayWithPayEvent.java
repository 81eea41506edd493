package com.drasalin.game.bean;

/**
 * Posted when a play-with or skill order was paid or changed, so that the order lists reload. The message is not read.
 */
public class PlayWithPayEvent {
    private String msg;

    public PlayWithPayEvent(String msg) {
        this.msg = msg;
    }
}
