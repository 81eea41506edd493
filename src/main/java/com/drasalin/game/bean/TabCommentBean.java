/*
 * Holds a tab name and a tab count, both stored as strings, and implements Serializable.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class TabCommentBean implements Serializable {

    /**
     * tab_name : 全部
     * tab_count : 27
     */

    private String tab_name;
    private String tab_count;

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        // Null is replaced with an empty string on write here, whereas tab_count is normalised on
        // read in getTab_count.
        this.tab_name = tab_name == null ? "" : tab_name;
    }

    public String getTab_count() {
        return tab_count == null ? "" : tab_count;
    }

    public void setTab_count(String tab_count) {
        this.tab_count = tab_count;
    }
}
