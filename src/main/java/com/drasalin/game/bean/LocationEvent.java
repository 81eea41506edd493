/*
 * Wraps one boolean set in the constructor; its accessors expose it as the bean property start.
 */
package com.drasalin.game.bean;

public class LocationEvent {

    private boolean isStart;

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public LocationEvent(boolean isStart) {
        this.isStart = isStart;
    }
}
