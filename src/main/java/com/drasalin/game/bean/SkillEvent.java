/*
 * Event with a single boolean that stays false until setIs(true) is called.
 */
package com.drasalin.game.bean;

public class SkillEvent {
    private boolean is;

    public boolean is() {
        return is;
    }

    public void setIs(boolean is) {
        this.is = is;
    }
}
