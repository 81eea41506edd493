/*
 * Wraps one boolean flag, isSalfStop, set by the constructor and changeable through setSalfStop;
 * there is no no-argument constructor.
 */
package com.drasalin.game.bean;

public class StopEvent {

    private boolean isSalfStop;

    public boolean isSalfStop() {
        return isSalfStop;
    }

    public void setSalfStop(boolean salfStop) {
        isSalfStop = salfStop;
    }

    public StopEvent(boolean isSalfStop) {
        this.isSalfStop = isSalfStop;
    }
}
