package com.drasalin.game.bean;

/**
 * One cell of the sign-in calendar; day 0 is an empty cell before the first day of the month.
 */
public class SignInBean {
    private int year;
    private int month;
    private int day;
    private boolean signIn;
    private boolean monthHasSign;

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

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public boolean isMonthHasSign() {
        return monthHasSign;
    }

    public void setMonthHasSign(boolean monthHasSign) {
        this.monthHasSign = monthHasSign;
    }
}
