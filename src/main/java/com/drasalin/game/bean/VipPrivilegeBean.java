/*
 * Pairs a name with a logo string, both null until set through their setters and read back
 * unchanged.
 */
package com.drasalin.game.bean;

public class VipPrivilegeBean {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
