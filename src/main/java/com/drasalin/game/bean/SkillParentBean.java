/*
 * Pairs one SkillPubPlayBean with one SkillPubYkBean; either may be null until set, so readers
 * must check each before use.
 */
package com.drasalin.game.bean;

public class SkillParentBean {
    private SkillPubPlayBean pubPlay;
    private SkillPubYkBean pubYka;

    public SkillPubPlayBean getPubPlay() {
        return pubPlay;
    }

    public void setPubPlay(SkillPubPlayBean pubPlay) {
        this.pubPlay = pubPlay;
    }

    public SkillPubYkBean getPubYka() {
        return pubYka;
    }

    public void setPubYka(SkillPubYkBean pubYka) {
        this.pubYka = pubYka;
    }
}
