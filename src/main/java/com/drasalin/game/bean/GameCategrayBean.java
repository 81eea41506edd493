/*
 * Groups a category name, an isYK flag and a list of TabBean tabs.
 */
package com.drasalin.game.bean;

import java.util.ArrayList;
import java.util.List;

public class GameCategrayBean {

    private boolean isYK;
    private List<TabBean> tabs;
    private String name;

    public boolean isYK() {
        return isYK;
    }

    public void setYK(boolean YK) {
        isYK = YK;
    }

    public List<TabBean> getTabs() {
        // When tabs is null, a fresh empty ArrayList is returned on each call and never stored, so
        // items added to it are lost; use setTabs to keep a list.
        return tabs==null? new ArrayList<>():tabs;
    }

    public void setTabs(List<TabBean> tabs) {
        this.tabs = tabs;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
