/*
 * One level number with its badge image, as listed in ConfigBean's user and anchor levels.
 */
package com.pelbelia.common.bean;

/**
 * One level and its badge image.
 */
public class LevelBean {
    private int level;
    private String thumb;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
