package com.drasalin.game.bean;

/**
 * The payment state of an order after a payment; 1 means paid.
 */
public class OrderCallBackBean {
    private int pay_state;

    public int getPay_state() {
        return pay_state;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }
}
