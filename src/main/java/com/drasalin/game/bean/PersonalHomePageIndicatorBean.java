/*
 * Holds one content string fixed by the constructor; with no setter it never changes.
 */
package com.drasalin.game.bean;

public class PersonalHomePageIndicatorBean {
    private String content;

    public PersonalHomePageIndicatorBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
