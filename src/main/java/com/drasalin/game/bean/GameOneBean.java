/*
 * Holds an id, a name and the child list gameServerList. GameTwoBean's own list one level down
 * uses the same name, gameServerList, so that name appears at two levels with different element
 * types.
 */
package com.drasalin.game.bean;

import java.util.List;

/**
 * Second level of the game tree (GameBean): a game area, holding its servers.
 */
public class GameOneBean {
    private int seqid;
    private String sname;
    private List<GameTwoBean> gameServerList;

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

    public List<GameTwoBean> getGameServerList() {
        return gameServerList;
    }

    public void setGameServerList(List<GameTwoBean> gameServerList) {
        this.gameServerList = gameServerList;
    }
}
