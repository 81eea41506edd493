/*
 * Event holding one string, which can be set only through its constructor.
 */
package com.drasalin.game.bean;

public class SignEvent {

    private String sign;

    public SignEvent(String sign) {
        this.sign = sign;
    }
}
