/*
 * Holds a name and an int id, given to the constructor in that order, with no setters afterwards.
 */
package com.drasalin.game.bean;

public class ScreenDefaultBean {
    private String name;
    private int id;

    public ScreenDefaultBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
