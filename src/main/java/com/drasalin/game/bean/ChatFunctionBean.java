/*
 * Holds a function id and two int icon values, one for the default state and one for the selected
 * state, all set together by the only constructor.
 */
package com.drasalin.game.bean;

public class ChatFunctionBean {

    private int fun_id;
    /**
     * Stored unchecked, so any int is accepted.
     */
    private int default_icon;
    private int select_icon;

    public ChatFunctionBean(int fun_id, int default_icon, int select_icon) {
        this.fun_id = fun_id;
        this.default_icon = default_icon;
        this.select_icon = select_icon;
    }

    public int getFun_id() {
        return fun_id;
    }

    public void setFun_id(int fun_id) {
        this.fun_id = fun_id;
    }

    public int getDefault_icon() {
        return default_icon;
    }

    public void setDefault_icon(int default_icon) {
        this.default_icon = default_icon;
    }

    public int getSelect_icon() {
        return select_icon;
    }

    public void setSelect_icon(int select_icon) {
        this.select_icon = select_icon;
    }
}
