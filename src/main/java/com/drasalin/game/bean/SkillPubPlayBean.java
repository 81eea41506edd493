/*
 * Holds a list of CaAndAccompanyBean entries together with an int type code; getNew_plays returns
 * null when no list was set.
 */
package com.drasalin.game.bean;

import java.util.List;

public class SkillPubPlayBean {
    private List<CaAndAccompanyBean> new_plays;
    private int s_type;

    public List<CaAndAccompanyBean> getNew_plays() {
        return new_plays;
    }

    public void setNew_plays(List<CaAndAccompanyBean> new_plays) {
        this.new_plays = new_plays;
    }

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }
}
