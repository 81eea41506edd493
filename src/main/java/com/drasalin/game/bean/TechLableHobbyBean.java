/*
 * Bundles a hottab string with a list of TechLable entries; neither getter substitutes a default,
 * so unset fields come back as null.
 */
package com.drasalin.game.bean;

import java.util.List;

public class TechLableHobbyBean {
    private String hottab;
    private List<TechLable> techLables;

    public String getHottab() {
        return hottab;
    }

    public void setHottab(String hottab) {
        this.hottab = hottab;
    }

    public List<TechLable> getTechLables() {
        return techLables;
    }

    public void setTechLables(List<TechLable> techLables) {
        this.techLables = techLables;
    }
}
