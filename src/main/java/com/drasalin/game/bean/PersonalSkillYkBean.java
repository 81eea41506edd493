/*
 * Same shape as PersonalSkillPubBean except that the list is named new_ykas; s_type reads 0 and
 * new_ykas reads null until set, and the getter returns the stored list itself.
 */
package com.drasalin.game.bean;

import java.util.List;

public class PersonalSkillYkBean {
    /**
     * pubYka : {"s_type":0,"new_ykas":[{}]}
     */

    private int s_type;
    private List<CaAndAccompanyBean> new_ykas;

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }

    public List<CaAndAccompanyBean> getNew_ykas() {
        return new_ykas;
    }

    public void setNew_ykas(List<CaAndAccompanyBean> new_ykas) {
        this.new_ykas = new_ykas;
    }

}
