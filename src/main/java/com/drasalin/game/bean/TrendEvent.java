/*
 * Holds one constructor-set boolean, with no getter to read it back.
 */
package com.drasalin.game.bean;

public class TrendEvent {
    private boolean is;

    public TrendEvent(boolean is) {
        this.is = is;
    }
}
