/*
 * Holds two int counts, res_count and send_count. Each stays 0 until set, and they are read and
 * written through plain accessors with no checks.
 */
package com.drasalin.game.bean;

public class OrderNotReadCountBean {

    /**
     * res_count : 0
     * send_count : 0
     */

    private int res_count;
    private int send_count;

    public int getRes_count() {
        return res_count;
    }

    public void setRes_count(int res_count) {
        this.res_count = res_count;
    }

    public int getSend_count() {
        return send_count;
    }

    public void setSend_count(int send_count) {
        this.send_count = send_count;
    }
}
