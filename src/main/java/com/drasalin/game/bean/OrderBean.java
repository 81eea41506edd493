/*
 * Bundles the ordering user as a UserBean and a HelpPlayBean with four game display strings. The
 * two nested getters return the stored references, which may be null, while each game string
 * getter turns null into "".
 */
package com.drasalin.game.bean;

public class OrderBean {
    private UserBean orderUser;
    private HelpPlayBean helpplay;
    private String game_name;
    private String game_area;
    private String game_server;
    private String game_type;

    public UserBean getOrderUser() {
        return orderUser;
    }

    public void setOrderUser(UserBean orderUser) {
        this.orderUser = orderUser;
    }

    public HelpPlayBean getHelpplay() {
        return helpplay;
    }

    public void setHelpplay(HelpPlayBean helpplay) {
        this.helpplay = helpplay;
    }

    /**
     * Null becomes "", matching the game getters in OrderAllBean.
     */
    public String getGame_name() {
        return game_name == null ? "" : game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_area() {
        return game_area == null ? "" : game_area;
    }

    public void setGame_area(String game_area) {
        this.game_area = game_area;
    }

    public String getGame_server() {
        return game_server == null ? "" : game_server;
    }

    public void setGame_server(String game_server) {
        this.game_server = game_server;
    }

    public String getGame_type() {
        return game_type == null ? "" : game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }
}
