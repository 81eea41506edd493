/*
 * Event that hands a batch of message records and a refresh-or-load flag, plus the friend's avatar
 * and nickname, to whatever consumes it. The no-argument constructor leaves messages null and the
 * flag false; the two-argument one sets both.
 */
package com.drasalin.game.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载更多消息记录
 */

public class RefreshAndLoadEvent {
    private String head_url_friend, nick_name_friend;
    private boolean isRefresh;// 是加载更多消息 还是普通刷新消息列表

    public RefreshAndLoadEvent() {
    }

    public RefreshAndLoadEvent(boolean isRefresh,List<MessageBean> messages) {
        this.isRefresh = isRefresh;
        this.messages=messages;
    }

    private List<MessageBean> messages;

    public String getHead_url_friend() {
        return head_url_friend == null ? "" : head_url_friend;
    }

    public void setHead_url_friend(String head_url_friend) {
        this.head_url_friend = head_url_friend;
    }

    public String getNick_name_friend() {
        return nick_name_friend == null ? "" : nick_name_friend;
    }

    public void setNick_name_friend(String nick_name_friend) {
        this.nick_name_friend = nick_name_friend;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }


    /**
     * When messages is null, this returns a new empty list on each call without storing it, so
     * items added to that result are lost; call setMessages to keep a list in the event.
     */
    public List<MessageBean> getMessages() {
        return messages == null ? new ArrayList<>() : messages;
    }

    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
    }
}
