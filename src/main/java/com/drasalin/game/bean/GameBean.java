/*
 * Describes one game entry with a level, id, name, pid, logo and a nested list of GameOneBean
 * entries, forming a tree a caller can walk. Only getSname guards against null; the logo and the
 * list come back exactly as stored.
 */
package com.drasalin.game.bean;

import java.util.List;

public class GameBean {

    private int lv;
    private int seqid;
    private String sname;
    private int pid;
    private String game_logo;
    /**
     * getGameServerList hands out this same list object, so changes made through it show up in the
     * bean, and it is null until a list is assigned.
     */
    private List<GameOneBean> gameServerList;

    public String getGame_logo() {
        return game_logo;
    }

    public void setGame_logo(String game_logo) {
        this.game_logo = game_logo;
    }

    public List<GameOneBean> getGameServerList() {
        return gameServerList;
    }

    public void setGameServerList(List<GameOneBean> gameServerList) {
        this.gameServerList = gameServerList;
    }

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getSname() {
        return sname==null?"":sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }
}
