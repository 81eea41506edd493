package com.drasalin.game.bean;

/**
 * A day the user signed in on. startDate is the day of the user's first sign-in.
 */
public class SignedBean {
    private int year;
    private int month;
    private int day;
    private String startDate;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
