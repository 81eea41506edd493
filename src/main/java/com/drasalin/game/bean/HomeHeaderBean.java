/*
 * Holds one header title string, which is null until setHead_name is called.
 */
package com.drasalin.game.bean;

public class HomeHeaderBean {
    private String head_name;

    public String getHead_name() {
        return head_name;
    }

    public void setHead_name(String head_name) {
        this.head_name = head_name;
    }
}
