/*
 * Holds a title and a content pair given to the constructor, plus a voice_second count that starts
 * at 0.
 */
package com.drasalin.game.bean;

public class PersonalDataBean {
    private String content;
    private String title;
    private int voice_second;

    public PersonalDataBean(String content, String title) {
        this.content = content;
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Title has no setter, so it keeps what the constructor received; content and voice_second can
     * change later.
     */
    public String getTitle() {
        return title;
    }

    public int getVoice_second() {
        return voice_second;
    }

    public void setVoice_second(int voice_second) {
        this.voice_second = voice_second;
    }
}
