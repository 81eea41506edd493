/*
 * Holds one user entry with profile text, a voice clip URL and length, counts, scores and an order
 * status. String getters return "" in place of null and int fields are 0 until set. The class
 * computes nothing from its fields.
 */
package com.drasalin.game.bean;

public class FreeBean {

    private int userid;
    private String head_url;
    private String nick_name;
    private int rec_count;
    private String voice_url;
    /**
     * voice_mits is stored as a plain int with no unit conversion.
     */
    private int voice_mits;
    private int total_score;
    /**
     * Kept apart from total_score, so a caller that divides the score by this count must handle 0,
     * which makes int division throw ArithmeticException.
     */
    private int total_score_count;
    /**
     * order_status is an int copied straight from whatever the setter receives.
     */
    private int order_status;
    /**
     * hottab is text whose getter maps null to "".
     */
    private String hottab;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getHead_url() {
        return head_url==null?"":head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNick_name() {
        return nick_name==null?"":nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getRec_count() {
        return rec_count;
    }

    public void setRec_count(int rec_count) {
        this.rec_count = rec_count;
    }

    public String getVoice_url() {
        return voice_url==null?"":voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public int getVoice_mits() {
        return voice_mits;
    }

    public void setVoice_mits(int voice_mits) {
        this.voice_mits = voice_mits;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public int getTotal_score_count() {
        return total_score_count;
    }

    public void setTotal_score_count(int total_score_count) {
        this.total_score_count = total_score_count;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getHottab() {
        return hottab==null?"":hottab;
    }

    public void setHottab(String hottab) {
        this.hottab = hottab;
    }
}
