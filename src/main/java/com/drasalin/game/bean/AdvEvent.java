/*
 * Mutable carrier of one adv_url string, set through the constructor or the setter and returned as
 * is, including null.
 */
package com.drasalin.game.bean;

public class AdvEvent {
    private String adv_url;

    public AdvEvent() {
    }

    public AdvEvent(String adv_url) {
        this.adv_url = adv_url;
    }

    public String getAdv_url() {
        return adv_url;
    }

    public void setAdv_url(String adv_url) {
        this.adv_url = adv_url;
    }
}
