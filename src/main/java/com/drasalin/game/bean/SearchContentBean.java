/*
 * One row of a search result, serializable so it can be stored inside a SearchBean. A single type
 * serves every group: it has name fields for dynamics, techs and users, dynamic text, an avatar, a
 * nickname, a user id and a nested SearchTechBean. Getters return fields unchanged. The isFirst
 * and isLast flags default to false and are only set by callers; this class never computes them
 * from list contents.
 */
package com.drasalin.game.bean;

import java.io.Serializable;

public class SearchContentBean implements Serializable {

    public String getDynamics_name() {
        return dynamics_name;
    }

    public void setDynamics_name(String dynamics_name) {
        this.dynamics_name = dynamics_name;
    }

    public String getPubTeches_name() {
        return pubTeches_name;
    }

    public void setPubTeches_name(String pubTeches_name) {
        this.pubTeches_name = pubTeches_name;
    }

    public String getUsers_name() {
        return users_name;
    }

    public void setUsers_name(String users_name) {
        this.users_name = users_name;
    }

    private String dynamics_name,pubTeches_name, users_name;
    /**
     * Position flags are never derived here, so a caller that reorders or filters rows has to set
     * them again itself.
     */
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    private boolean isLast;
    public SearchTechBean getTechBean() {
        return techBean;
    }

    public void setTechBean(SearchTechBean techBean) {
        this.techBean = techBean;
    }

    /**
     * SearchTechBean implements Serializable, which Java serialization of this class needs because
     * techBean is not transient; a non-serializable type here would throw NotSerializableException
     * whenever techBean is non-null.
     */
    private SearchTechBean techBean;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    private boolean isFirst;

    /**
     * String getters here return null for unset fields, unlike SearchTechBean.getTech_name, which
     * substitutes an empty string.
     */
    public String getDynamic_content() {
        return dynamic_content;
    }

    public void setDynamic_content(String dynamic_content) {
        this.dynamic_content = dynamic_content;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    private String tech_name;
    private String dynamic_content;
    private String head_url;
    private String nick_name;
    private int userid;


}
