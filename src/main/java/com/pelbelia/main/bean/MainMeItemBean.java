/*
 * Plain holder for one shortcut: a string id, a display name and an int icon, with getters and
 * setters only.
 */
package com.pelbelia.main.bean;

/**
 * An order-state shortcut of the "me" page.
 */
public class MainMeItemBean {
    private String itemId;
    private String name;
    private int itemIcon;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }
}
