/*
 * Callback contract for message and session database work: each method delivers one result, either
 * a message list, picture strings, an unread count or an update or delete success flag.
 */
package com.drasalin.game.db;

import com.drasalin.game.bean.MessageBean;

import java.util.List;

public interface DaoListener {
    void findMessages(List<MessageBean> listsMsg);
    void findPictures(List<String> listsMsg);
    void updataMessage(boolean ok);
    void deleteSession(boolean ok);
    void updataSesson(boolean ok);
    void findIsNotReadMessage(List<MessageBean> listsMsg);
    void findIsNotReadMessageCount(int count);
    void updateAllMessageIsRead(boolean ok);
    void deleteAllMessage(boolean isOk);
}
