/*
 * Holds one group: an int s_type that reads 0 until set, and a new_plays list that the getter
 * returns by reference, so edits made through it change this bean.
 */
package com.drasalin.game.bean;

import java.util.List;

public class PersonalSkillPubBean {

    private int s_type;
    private List<CaAndAccompanyBean> new_plays;

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }

    public List<CaAndAccompanyBean> getNew_plays() {
        return new_plays;
    }

    public void setNew_plays(List<CaAndAccompanyBean> new_plays) {
        this.new_plays = new_plays;
    }

}
