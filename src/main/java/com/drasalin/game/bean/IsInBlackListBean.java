package com.drasalin.game.bean;

/**
 * Whether a user is in the current user's black list; 0 means not.
 */
public class IsInBlackListBean {
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
