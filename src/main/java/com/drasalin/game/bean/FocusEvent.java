/*
 * Wraps a single boolean, isCa, set at construction and changeable through setCa.
 */
package com.drasalin.game.bean;

public class FocusEvent {
    private boolean isCa;

    public boolean isCa() {
        return isCa;
    }

    public void setCa(boolean ca) {
        isCa = ca;
    }

    public FocusEvent(boolean isCa) {
        this.isCa = isCa;
    }
}
