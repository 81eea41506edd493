/*
 * Pairs a title with a content string. Both are set by the constructor and can be changed later
 * through setters, and either is null if null is passed.
 */
package com.drasalin.game.bean;

public class MeBean {
    private String title;
    private String content;

    public MeBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
