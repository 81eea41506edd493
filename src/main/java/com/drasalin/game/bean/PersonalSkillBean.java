/*
 * Pairs a pubPlay group and a pubYka group, each of its own class whose entry list holds
 * CaAndAccompanyBean items; both fields stay null until their setters run.
 */
package com.drasalin.game.bean;

public class PersonalSkillBean {


    /**
     * pubPlay : {"s_type":0,"new_plays":[{}]}
     * pubYka : {"s_type":0,"new_ykas":[{}]}
     */

    private PersonalSkillPubBean pubPlay;
    private PersonalSkillYkBean pubYka;

    public PersonalSkillPubBean getPubPlay() {
        return pubPlay;
    }

    public void setPubPlay(PersonalSkillPubBean pubPlay) {
        this.pubPlay = pubPlay;
    }

    public PersonalSkillYkBean getPubYka() {
        return pubYka;
    }

    public void setPubYka(PersonalSkillYkBean pubYka) {
        this.pubYka = pubYka;
    }

}
