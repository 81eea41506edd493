package com.drasalin.game.bean;

import java.util.List;

/**
 * Posted with every chat session, so that an open chat can refresh its friend list.
 */
public class AllFriendEvent {
    private List<SessionBean> sessions;

    public AllFriendEvent(List<SessionBean> sessions) {
        this.sessions = sessions;
    }

    public List<SessionBean> getSessions() {
        return sessions;
    }
}
