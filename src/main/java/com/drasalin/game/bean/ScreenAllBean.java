/*
 * Top level of a three-level tree of named entries: each ScreenAllBean holds ScreenOneBean
 * entries, which in turn hold ScreenTwoBean entries.
 */
package com.drasalin.game.bean;

import java.util.ArrayList;
import java.util.List;

public class ScreenAllBean {
    private int id;
    private String name;

    private List<ScreenOneBean>oneBeenList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Creates and stores an empty list on first access when none is set, so items added to the
     * returned list stay in this bean.
     */
    public List<ScreenOneBean> getOneBeenList() {
        if (oneBeenList==null)oneBeenList=new ArrayList<>();
        return oneBeenList;
    }

    public void setOneBeenList(List<ScreenOneBean> oneBeenList) {
        this.oneBeenList = oneBeenList;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
