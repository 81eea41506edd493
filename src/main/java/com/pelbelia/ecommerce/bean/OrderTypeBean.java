/*
 * Label and selected flag of one order filter tab; choose starts false, and nothing here keeps
 * only one tab selected.
 */
package com.pelbelia.ecommerce.bean;

/**
 * An order filter tab (all, unpaid, ...).
 */
public class OrderTypeBean {
    private String type;
    private boolean choose;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
