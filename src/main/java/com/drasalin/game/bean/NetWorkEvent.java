package com.drasalin.game.bean;

/**
 * Posted when the network or the chat connection comes or goes; has is true while it is up.
 */
public class NetWorkEvent {
    private boolean has;

    public NetWorkEvent(boolean has) {
        this.has = has;
    }

    public boolean isHas() {
        return has;
    }
}
