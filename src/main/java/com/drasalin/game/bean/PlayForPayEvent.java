package com.drasalin.game.bean;

/**
 * Posted when a play-for order was paid or changed, so that the order lists reload. The message is not read.
 */
public class PlayForPayEvent {
    private String msg;

    public PlayForPayEvent(String msg) {
        this.msg = msg;
    }
}
