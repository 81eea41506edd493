package com.drasalin.game.bean;

/**
 * Posted when the XMPP login ends; success tells whether it went through.
 */
public class LoginEvent {
    private boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }
}
