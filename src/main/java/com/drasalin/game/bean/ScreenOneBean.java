/*
 * Middle level of the tree under ScreenAllBean: an id, a name returned as an empty string when
 * null, and a list of ScreenTwoBean children.
 */
package com.drasalin.game.bean;

import java.util.ArrayList;
import java.util.List;

public class ScreenOneBean {

    private int id;
    private String name;

    private List<ScreenTwoBean>twoBeanList;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores an empty list on the first call, so later calls return that same list and additions
     * persist; after setTwoBeanList(null), the next call creates a fresh one.
     */
    public List<ScreenTwoBean> getTwoBeanList() {
        if (twoBeanList==null)twoBeanList=new ArrayList<>();
        return twoBeanList;
    }

    public void setTwoBeanList(List<ScreenTwoBean> twoBeanList) {
        this.twoBeanList = twoBeanList;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
