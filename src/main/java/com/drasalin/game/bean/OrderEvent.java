package com.drasalin.game.bean;

/**
 * Switches the order lists between the orders sent (send true) and the orders received.
 */
public class OrderEvent {
    private boolean send;

    public OrderEvent(boolean send) {
        this.send = send;
    }

    public boolean isSend() {
        return send;
    }
}
