/*
 * An id and a name are both set once by the constructor and only read afterwards.
 */
package com.drasalin.game.bean;

public class PopNearBean {
    private int id;
    private String name;

    public PopNearBean(int id, String name) {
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
