/*
 * Pairs an int id with a name, both fixed by the constructor and exposed only through getters.
 */
package com.drasalin.game.bean;

public class QuickGenderBean {
    private int id;
    private String name;

    public QuickGenderBean(int id, String name) {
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
