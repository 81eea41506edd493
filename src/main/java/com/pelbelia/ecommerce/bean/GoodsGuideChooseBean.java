/*
 * Plain holder pairing a spec text with a selected flag; the flag is false until it is set.
 */
package com.pelbelia.ecommerce.bean;

/**
 * A spec choice of a goods item.
 */
public class GoodsGuideChooseBean {
    private String guide;
    private boolean choose_state;

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public boolean isChoose_state() {
        return choose_state;
    }

    public void setChoose_state(boolean choose_state) {
        this.choose_state = choose_state;
    }
}
