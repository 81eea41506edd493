/*
 * An int id and a name are both set by the constructor and only read afterwards.
 */
package com.drasalin.game.bean;

public class ZhiShaiBean {
    private int id;
    private String name;

    public ZhiShaiBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
