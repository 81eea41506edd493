/*
 * Carries one unread count, set at construction and changeable through its setter; it has no
 * no-argument constructor.
 */
package com.drasalin.game.bean;

public class KFNotReadEvent {

    private int notReadCouont;

    public KFNotReadEvent(int notReadCouont) {
        this.notReadCouont = notReadCouont;
    }

    public int getNotReadCouont() {
        return notReadCouont;
    }

    public void setNotReadCouont(int notReadCouont) {
        this.notReadCouont = notReadCouont;
    }
}
