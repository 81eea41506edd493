/*
 * Event carrying one friend id as a String, set by the constructor and read back through
 * getFrientID.
 */
package com.drasalin.game.bean;

public class SessionEvent {
    private String frientID;

    public SessionEvent(String frientID) {
        this.frientID = frientID;
    }

    public String getFrientID() {
        return frientID;
    }

    public void setFrientID(String frientID) {
        this.frientID = frientID;
    }
}
