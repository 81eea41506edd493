/*
 * Holds a server node's id, name and child list. The list shares the name gameServerList with
 * GameOneBean's but holds GameThreeBean items, and it stays null until setGameServerList is
 * called.
 */
package com.drasalin.game.bean;

import java.util.List;

/**
 * Third level of the game tree: a server, holding its types.
 */
public class GameTwoBean {
    private int seqid;
    private String sname;
    private List<GameThreeBean> gameServerList;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public List<GameThreeBean> getGameServerList() {
        return gameServerList;
    }

    public void setGameServerList(List<GameThreeBean> gameServerList) {
        this.gameServerList = gameServerList;
    }
}
