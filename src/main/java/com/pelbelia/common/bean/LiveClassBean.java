package com.pelbelia.common.bean;

/**
 * A live category shown as a tab on the live home page.
 */
public class LiveClassBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
