/*
 * Event carrying an unread count fixed at construction; the count is stored as given, with no
 * check against negative values.
 */
package com.drasalin.game.bean;

/**
 * 官方服务 未读消息通知桌面
 */

public class ServiceNotReadEvent {
    private int not_read_count;

    public ServiceNotReadEvent(int not_read_count) {
        this.not_read_count = not_read_count;
    }

    public int getNot_read_count() {
        return not_read_count;
    }

    public void setNot_read_count(int not_read_count) {
        this.not_read_count = not_read_count;
    }
}
