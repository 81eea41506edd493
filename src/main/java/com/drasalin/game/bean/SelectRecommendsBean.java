/*
 * Holds five values of one user, each filled through its setter and returned unchanged by its
 * getter; nothing is validated.
 */
package com.drasalin.game.bean;

/**
 * A user of the home page's daily selection.
 */
public class SelectRecommendsBean {
    /**
     * userid, age and gender are ints, so they read 0 until set, while nick_name and head_url read
     * null.
     */
    private int userid;
    private String nick_name;
    private String head_url;
    private int age;
    /**
     * gender is an int with no range check; any value given to setGender is kept.
     */
    private int gender;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
