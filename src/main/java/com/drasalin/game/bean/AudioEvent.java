/*
 * Mutable carrier pairing an audio URL with an int time value; the no-argument constructor leaves
 * them null and 0.
 */
package com.drasalin.game.bean;

public class AudioEvent {
    private String audio_url;
    private int mTime;

    public AudioEvent() {
    }

    /**
     * Stores both values as given, with no range check on mTime.
     */
    public AudioEvent(String audio_url,int mTime) {
        this.audio_url = audio_url;
        this.mTime = mTime;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public int getmTime() {
        return mTime;
    }

    public void setmTime(int mTime) {
        this.mTime = mTime;
    }
}
