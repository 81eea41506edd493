/*
 * Holds three int counters, each 0 until set, with a plain getter and setter per counter and no
 * check on sign or range.
 */
package com.drasalin.game.bean;

/**
 * Sign-in counts: everyone's today, the user's total, and the user's current run.
 */
public class SignInDaysBean {
    private int totalSignInDays;
    private int myTotalSingInDays;
    /**
     * Stored on its own and not derived from the other two counters, so nothing here keeps it
     * within myTotalSingInDays.
     */
    private int continuousSignInDays;

    public int getTotalSignInDays() {
        return totalSignInDays;
    }

    public void setTotalSignInDays(int totalSignInDays) {
        this.totalSignInDays = totalSignInDays;
    }

    public int getMyTotalSingInDays() {
        return myTotalSingInDays;
    }

    public void setMyTotalSingInDays(int myTotalSingInDays) {
        this.myTotalSingInDays = myTotalSingInDays;
    }

    public int getContinuousSignInDays() {
        return continuousSignInDays;
    }

    public void setContinuousSignInDays(int continuousSignInDays) {
        this.continuousSignInDays = continuousSignInDays;
    }
}
