/*
 * Wraps a single s_type int, set through the constructor or setS_type.
 */
package com.drasalin.game.bean;

public class GameTypeBean {
    private int s_type;

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }

    public GameTypeBean(int s_type) {
        this.s_type = s_type;
    }
}
