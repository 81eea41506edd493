/*
 * Wraps a single content string behind a getter and setter; it stays null until set.
 */
package com.drasalin.game.bean;

public class OrderDetailCommentedBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
