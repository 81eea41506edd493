/*
 * Carries an audio length and a file path, both given at construction. audio_time is an int, so
 * any fraction is gone before it arrives, and the path is checked neither for null nor for
 * existence.
 */
package com.drasalin.game.bean;

public class NewAudioEvent {

    private int audio_time;
    private String audio_file_path;

    public NewAudioEvent(int audio_time, String audio_file_path) {
        this.audio_time = audio_time;
        this.audio_file_path = audio_file_path;
    }

    public int getAudio_time() {
        return audio_time;
    }

    public void setAudio_time(int audio_time) {
        this.audio_time = audio_time;
    }

    public String getAudio_file_path() {
        return audio_file_path;
    }

    public void setAudio_file_path(String audio_file_path) {
        this.audio_file_path = audio_file_path;
    }


}
