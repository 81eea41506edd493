/*
 * Holds an s_type integer and a list of CaAndAccompanyBean entries, exposed through plain getters
 * and setters that add no defaults and make no copies.
 */
package com.drasalin.game.bean;

import java.util.List;

public class SkillPubYkBean {

    private int s_type;
    private List<CaAndAccompanyBean> new_ykas;

    public List<CaAndAccompanyBean> getNew_ykas() {
        return new_ykas;
    }

    public void setNew_ykas(List<CaAndAccompanyBean> new_ykas) {
        this.new_ykas = new_ykas;
    }

    public int getS_type() {
        return s_type;
    }

    public void setS_type(int s_type) {
        this.s_type = s_type;
    }


}
