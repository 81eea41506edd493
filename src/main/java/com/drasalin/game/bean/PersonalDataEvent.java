/*
 * Ten profile values are held as a mutable holder. Every field starts at its default, null or 0,
 * is filled one at a time through its setter, and is read back through the matching getter without
 * checks.
 */
package com.drasalin.game.bean;

/**
 * Carries the profile shown on the data tab of a personal homepage.
 */
public class PersonalDataEvent {
    private String adress;
    private int age;
    /**
     * audio_second is an int and audio_url is a string. This class does not require one to be set
     * when the other is.
     */
    private int audio_second;
    private String audio_url;
    /**
     * Birthday is kept as text and age as a separate int. Nothing here derives one from the other,
     * so they can disagree if they are set independently.
     */
    private String birthday;
    private String hobby;
    /**
     * seqid reads 0 until it is set, so 0 cannot be told apart from an explicit 0.
     */
    private int seqid;
    /**
     * sex is an int with no range check; any value passed to setSex is kept as it is.
     */
    private int sex;
    private String stars;
    private String work;

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAudio_second() {
        return audio_second;
    }

    public void setAudio_second(int audio_second) {
        this.audio_second = audio_second;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getStars() {
        return stars;
    }

    public void setStars(String stars) {
        this.stars = stars;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }
}
