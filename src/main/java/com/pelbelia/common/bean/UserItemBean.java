/*
 * One menu row of the "me" page, mapped by fastjson from the user reply. It holds the id, name,
 * icon and link of the row.
 */
package com.pelbelia.common.bean;

/**
 * A row of the "me" page menu (User.GetBaseInfo info[0].list).
 */
public class UserItemBean {
    private int id;
    private String name;
    private String thumb;
    private String href;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
