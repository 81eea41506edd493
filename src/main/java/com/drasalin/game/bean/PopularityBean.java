/*
 * Plain record of one popularity entry: game, nickname, count, sex, address and photo link, all
 * held as strings. Every getter returns its field as is, so unset values come back null.
 */
package com.drasalin.game.bean;

public class PopularityBean {

    private String game_name;
    private String nickName;
    private String popularity_num;
    private String sex;
    private String adress;
    private String photo_url;

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The count is text, so comparing two values as strings places "9" after "10".
     */
    public String getPopularity_num() {
        return popularity_num;
    }

    public void setPopularity_num(String popularity_num) {
        this.popularity_num = popularity_num;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
