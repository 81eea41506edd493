/*
 * Mutable carrier of one boolean chosen at construction; isCa reads it and setCa changes it.
 */
package com.drasalin.game.bean;

public class CaOrAccompanyEvent {

    private boolean isCa;

    public boolean isCa() {
        return isCa;
    }

    public void setCa(boolean ca) {
        isCa = ca;
    }
    public CaOrAccompanyEvent(boolean  isCa) {
        this.isCa = isCa;
    }
}
