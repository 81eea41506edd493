/*
 * Wraps one SQLite database, opened through Helper and greenDAO, as a process-wide singleton, and
 * runs every query for chat messages, chat sessions, the stored user and photos through it. Each
 * message and session query filters on the Seqid of the first stored user, so one signed-in user's
 * rows stay apart from another's. insertStringMessage is the main write path: it parses the text,
 * saves a MessageBean, replaces the friend's SessionBean with a fresh summary and unread count,
 * and posts EventBus events. Session replacement and the unique() session lookups rely on
 * getSessionBean having trimmed duplicate sessions first.
 */
package com.drasalin.game.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.bean.MessageBean;
import com.drasalin.game.bean.MessageEvent;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.SessionBean;
import com.drasalin.game.bean.SessionEvent;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.utils.Helper;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * DaoManager <br>
 * 负责所有javabean的增删改查
 *
 */
public class DaoManager {

    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance never hands
     * another thread a half-built instance.
     */
    private volatile static DaoManager mDaoManager = null;

    /**
     * Static session shared by all DaoManager calls; set by the constructor and read through
     * getDaoSession.
     */
    private static DaoSession mDaoSession = null;

    private DaoManager(Context context) {
        // The database named notes-db is opened for writing during construction, so the first
        // getInstance call does that disk work on whichever thread makes it.
        Helper mHelper = new Helper(context, "notes-db", null);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public static DaoManager getInstance() {
        if (mDaoManager == null) {
            synchronized (DaoManager.class) {
                if (mDaoManager == null) {
                    // The context comes from TmyApplication.getInstance(), so callers never pass
                    // one.
                    mDaoManager = new DaoManager(TmyApplication.getInstance());
                }
            }
        }
        return mDaoManager;
    }

    private MessageBeanDao getMessageBeanDao() {
        return getDaoSession().getMessageBeanDao();
    }

    private synchronized DaoSession getDaoSession() {
        return mDaoSession;
    }

    private UserBeanDao getUserBeanDao() {
        return getDaoSession().getUserBeanDao();
    }

    private SessionBeanDao getSessionBeanDao() {
        return getDaoSession().getSessionBeanDao();
    }
    private PhotosBeanDao getPhotosBeanDao() {
        return getDaoSession().getPhotosBeanDao();
    }

    /**
     * 消息插入
     * @param bean
     */
    public void insertMessage(MessageBean bean) {
        getMessageBeanDao().insert(bean);
    }
    /**
     * session插入
     * @param bean
     */
    public void insertSession(SessionBean bean) {
        getSessionBeanDao().insert(bean);
    }

    /**
     * 用户插入
     * @param bean
     */
    public static void insertUser(UserBean bean) {
        // Static helpers like this one go through getInstance, so they work without a DaoManager
        // reference.
        getInstance().getUserBeanDao().insert(bean);
    }

    /**
     * 图集插入
     * @param list
     */
    public static void insertPhotos(List<PhotosBean> list) {
        // insertInTx writes the whole list in one transaction, so a failure leaves none of it
        // stored.
        getInstance().getPhotosBeanDao().insertInTx(list);
    }
    /**
     * 获取用户信息
     * @return
     */
    public static UserBean getUserBean() {
        // Never returns null: with no stored user it returns a new, unsaved UserBean. Each call
        // runs a count and then loads all rows to take the first, and every MySeqid filter below
        // calls it again.
        return getInstance().getUserBeanDao().count() > 0 ? getInstance().getUserBeanDao().loadAll().get(0) : new UserBean();
    }

    public void updateUserBean(UserBean bean) {
        // The row is found by the bean's key and overwritten from the bean.
        getUserBeanDao().update(bean);
    }

    public List<PhotosBean> getPhotos() {
        return getPhotosBeanDao().loadAll();
    }
    public static void deleteUser() {
        // Unlike deleteAllMessages and deleteAllSessions, deleteUser and deletePhotos clear their
        // whole tables with no MySeqid filter.
        getInstance().getUserBeanDao().deleteAll();
    }
    public static void deletePhotos() {
        getInstance().getPhotosBeanDao().deleteAll();
    }
    /**
     * 判断是否存在这个会话
     *
     * @param friendID
     * @return
     */
    public boolean isHasTheSession(String friendID) {
        // unique() returns null for no match and throws when more than one row matches, so this
        // relies on duplicates having been removed, as getSessionBean does.
        SessionBean bean = getSessionBeanDao().queryBuilder().where(SessionBeanDao.Properties.FriendID.eq(friendID), SessionBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).unique();
        return bean != null;
    }

    /**
     * 获取某一个session
     *
     * @param friendID
     * @return
     */
    public SessionBean getTheSession(String friendID) {
        // Same query as isHasTheSession; null when the friend has no session for the current user.
        SessionBean bean = getSessionBeanDao().queryBuilder().where(SessionBeanDao.Properties.FriendID.eq(friendID), SessionBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).unique();
        return bean;
    }


    /**
     * 获取所有接收的会话,跳过friendID含"dny"的会话
     *
     * @return
     */
    public List<SessionBean> findAllSession() {
        List<SessionBean> lists = new ArrayList<>();
        // Sessions flagged IsNotReceiver "1" are left out, while ones insertStringMessage creates
        // for a new friend get "0" and pass; results are ordered by NotReadCount, then Time, both
        // descending, and the loop keeps that order.
        List<SessionBean> listsAccept = getSessionBeanDao().queryBuilder().where(SessionBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid()), SessionBeanDao.Properties.IsNotReceiver.notEq("1")).orderDesc(SessionBeanDao.Properties.NotReadCount, SessionBeanDao.Properties.Time).list();
        for (int i = 0; i < listsAccept.size(); i++) {
            if (!listsAccept.get(i).getFriendID().contains("dny")) {
                lists.add(listsAccept.get(i));
            }
        }
        return lists == null ? new ArrayList<SessionBean>() : lists;
    }



    /**
     * 获取一个对话
     *
     * @return
     */
    public SessionBean getSessionBean(String friendID) {
        List<SessionBean> sessions = getSessionBeanDao().queryBuilder().where(SessionBeanDao.Properties.FriendID.eq(friendID), SessionBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        // Example: three rows match, so rows 1 and 2 are deleted one by one and row 0 is returned;
        // afterwards the unique() lookups find one row.
        if (sessions != null && sessions.size() > 1) {
            //如果有多个,把除了第一个删除
            for (int i = 1; i < sessions.size(); i++) {
                getSessionBeanDao().delete(sessions.get(i));
            }
        }
        // With no match it returns a new, unsaved SessionBean rather than null, which
        // insertStringMessage fills in as a new session.
        return (sessions == null ? false : (sessions.size() > 0 ? true : false)) ? sessions.get(0) : new SessionBean();
    }

    /**
     * 获取消息,15条一页,按offset从最新的消息往前加载.
     *
     * @param offset
     * @return
     */
    public List<MessageBean> findMessages(String friendID, int offset) {
        List<MessageBean> listMsg = null;
        try {
            // offset is 1-based: 0 yields nothing. With 40 rows, offset 1 gives rows 25-39 and
            // offset 3 gives start = -5, so 10 rows from row 0 (SQLite treats a negative OFFSET
            // as 0). Once start reaches -15 or lower, the list is empty. Any exception also yields an
            // empty list.
            long sum = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.FriendID.eq(friendID), MessageBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).count();
            int start = (int) sum - offset * 15;
            if (start > -15) {
                int page = 15;
                // The earliest page is shortened by the overshoot, so with 40 rows offset 3
                // returns rows 0-9 and does not repeat offset 2's rows 10-24.
                if (start < 0) {
                    page = 15 + start;
                }
                listMsg = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.FriendID.eq(friendID), MessageBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).offset(start).limit(page).list();
            }
        } catch (Exception e) {

        }
        if (listMsg == null) {
            listMsg = new ArrayList<>();
        }
        return listMsg;
    }

    /**
     * 刷新对话-----主要用于列表数据显示
     *
     * @param bean
     */
    public void updateSession(final SessionBean bean) {
        // Replaces rather than updates: every row for the bean's friend and the current user is
        // deleted, then the bean is inserted as a new row.
        deleteSession(bean.getFriendID());
        getSessionBeanDao().insert(bean);
    }

    /**
     * 查询正在上传的图片消息
     *
     * @param friendID
     */
    public MessageBean findImageNotSend(String friendID, String path) {
        // Matches an unsent item-type-4 message for this friend whose Content equals path exactly,
        // and returns the first match or null.
        List<MessageBean> listMsg = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.FriendID.eq(friendID), MessageBeanDao.Properties.IsSend.eq(false), MessageBeanDao.Properties.ItemType.eq(4), MessageBeanDao.Properties.Content.eq(path), MessageBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        return listMsg != null ? (listMsg.size() > 0 ? listMsg.get(0) : null) : null;
    }

    /**
     * 更新某一条消息
     *
     * @param bean
     */
    public void updataMessage(MessageBean bean) {
        getMessageBeanDao().update(bean);
    }

    /**
     * 更新已读消息
     *
     * @param friendID
     */
    public void updateAllMessageIsRead(String friendID) {
        // Messages with item type 5 keep IsRead "0", so findIsNotReadMessageCount still counts
        // them after this call; the whole list, unchanged type-5 rows included, is written back in
        // one transaction.
        List<MessageBean> listMsg = findIsNotReadMessage(friendID);
        for (int i = 0; i < listMsg.size(); i++) {
            if (listMsg.get(i).getItemType() != 5) {
                listMsg.get(i).setIsRead("1");
            }
        }
        getMessageBeanDao().updateInTx(listMsg);
    }


    /**
     * 找到未读的消息
     *
     * @param friendID
     * @return
     */
    private List<MessageBean> findIsNotReadMessage(String friendID) {
        // IsRead holds the strings "0" and "1", so unread rows are matched by the string "0".
        List<MessageBean> listMsg = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.FriendID.eq(friendID), MessageBeanDao.Properties.IsRead.eq("0"), MessageBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        return listMsg;
    }

    /**
     * 查询未发送的消息
     *
     * @return
     */
    public List<MessageBean> findIsNotSendMessage() {
        // Not limited to one friend: returns the current user's messages with IsSend false across
        // all chats.
        List<MessageBean> listMsg = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.IsSend.eq(false), MessageBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        return listMsg;
    }

    /**
     * 找到未读消息的个数
     *
     * @param friendID
     * @return
     */
    public int findIsNotReadMessageCount(String friendID) {
        // Loads every unread row for the friend just to take the list size.
        return findIsNotReadMessage(friendID).size();
    }

    /**
     * 查询全部消息中未读的消息
     *
     * @return
     */
    public int findNotReadAllMessageCount() {
        // Loads every unread message of the current user across all friends, only to count them.
        List<MessageBean> listMsg = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.IsRead.eq("0"), MessageBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        return listMsg.size();
    }

    /**
     * 删除聊天中消息
     *
     * @param friendID
     */
    public void deleteAllMessage(String friendID) {
        final List<MessageBean> allMessageList = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.FriendID.eq(friendID), MessageBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        // deleteInTx removes the loaded rows in one transaction; messages with this friend stored
        // under another MySeqid are untouched.
        getMessageBeanDao().deleteInTx(allMessageList);
    }

    /**
     * 获取聊天中所有图片
     *
     * @param friendID
     */
    public List<String> findPictures(String friendID) {
        List<String> pictures = new ArrayList<>();
        // Filters on friendID and the current user's MySeqid. Types 3 and 4 are the
        // image types, and the file field is collected as is.
        final List<MessageBean> allMessageList = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.FriendID.eq(friendID), MessageBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        if (allMessageList != null) {
            for (MessageBean bean : allMessageList) {
                if (bean.getItemType() == 3 || bean.getItemType() == 4) {
                    pictures.add(bean.getFile());
                }
            }
        }
        return pictures;
    }
    /**
     * 删除某一个session
     *
     * @param friendID
     */
    public void deleteSession(String friendID) {
        final List<SessionBean> sessions = getSessionBeanDao().queryBuilder().where(SessionBeanDao.Properties.FriendID.eq(friendID), SessionBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        if (sessions != null && sessions.size() > 0) {
            // Each matching row, duplicates included, is removed with its own delete call.
            for (int i = 0; i < sessions.size(); i++) {
                getSessionBeanDao().delete(sessions.get(i));
            }
        }
    }

    /**
     * 删除所有消息
     */
    public void deleteAllMessages() {
        // Only the current user's messages go; rows saved under another MySeqid remain.
        final List<MessageBean> deleteQuery = getMessageBeanDao().queryBuilder().where(MessageBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        getMessageBeanDao().deleteInTx(deleteQuery);
    }

    /**
     * 删除所有session
     */
    public void deleteAllSessions() {
        // Same MySeqid limit as deleteAllMessages, applied to sessions.
        final List<SessionBean> deleteQuery = getSessionBeanDao().queryBuilder().where(SessionBeanDao.Properties.MySeqid.eq(getUserBean().getSeqid())).list();
        getSessionBeanDao().deleteInTx(deleteQuery);
    }

    /**
     * 消息保存
     *
     * @param context
     * @param mess
     * @param type
     */
    public void insertStringMessage(Context context, String nick_name, String head_url, String friendId, String mess, int type, String myseqid, boolean isSend) {
        // Any exception is caught and printed, after which nothing further is saved or posted;
        // steps already done stay done.
        try {
            // A null or empty mess saves nothing and posts no event.
            if (!TextUtils.isEmpty(mess)) {
                String mes = mess;
                // time defaults to the current time from TimeUtil and audioTime to "0" unless the
                // text carries markers.
                String time = TimeUtil.getLongTime();
                String audioTime = "0";
                // Example: "hi#=100=##[3]#" gives time "100", audioTime "3" and content "hi". Text
                // lacking either #= or =# keeps its full content, and markers out of order make
                // substring throw into the outer catch.
                if (mes.contains("#=") && mes.contains("=#")) {
                    time = mess.substring(mes.indexOf("#=") + 2, mes.indexOf("=#"));
                    if (mes.contains("#[") && mes.contains("]#"))
                        audioTime = mess.substring(mes.indexOf("#[") + 2, mes.indexOf("]#"));
                    mes = mess.substring(0, mess.indexOf("#="));
                }
                // Reuses the friend's stored session after getSessionBean drops duplicates, or
                // starts a new bean.
                SessionBean session = DaoManager.getInstance().getSessionBean(friendId);
                session.setFriendID(friendId);
                session.setMySeqid(myseqid);
                // Each odd/even type pair shares one session type and summary, types 3 to 10 store
                // a fixed label in place of the text, and a type outside 1 to 10 leaves Type and
                // Content as the loaded session had them.
                if (type == 1 || type == 2) {
                    session.setType("1");
                    session.setContent(mes);
                } else if (type == 3 || type == 4) {
                    session.setType("2");
                    session.setContent("[图片]");
                } else if (type == 5 || type == 6) {
                    session.setType("3");
                    session.setContent("[语音]");
                } else if (type == 7 || type == 8) {
                    session.setType("4");
                    session.setContent("[礼物]");
                }else if (type == 9 || type == 10) {
                    session.setType("5");
                    session.setContent("[订单]");
                }
                session.setTime(time);
                session.setFriendPhoto(head_url);
                session.setNickName(nick_name);
                MessageBean bean = new MessageBean();
                bean.setTime(time);
                bean.setAudioTime(audioTime);
                bean.setItemType(type);
                bean.setContent(mes);
                bean.setSend(isSend);
                bean.setFriendID(friendId);
                bean.setMySeqid(myseqid);
                // Even types take this branch: the message is stored as read, and the unread count
                // is taken before the insert from the friend's existing unread rows.
                if (type == 2 || type == 4 || type == 6 || type == 8 || type == 10) {
                    //自己发出的消息,直接标记为已读
                    session.setNotReadCount(findIsNotReadMessageCount(friendId) + "");
                    bean.setIsRead("1");
                    insertMessage(bean);
                    updateSession(session);
                    // MessageEvent is posted normally and SessionEvent sticky, so a subscriber
                    // registering later still gets the last SessionEvent.
                    EventBus.getDefault().post(new MessageEvent(true));
                    //刷新聊天面板
                    EventBus.getDefault().postSticky(new SessionEvent(friendId));
                } else {
                    // getSessionBean above has already trimmed duplicates for this friend, which
                    // the unique() queries here rely on.
                    if (isHasTheSession(friendId)) {
                        SessionBean sessionBeanData = DaoManager.getInstance().getTheSession(friendId);
                        //不是新的朋友
                        if (sessionBeanData != null && !sessionBeanData.getIsNotReceiver().equals("1")) {
                            // The message counts as read only while the "is_chating" preference is
                            // true and "friend_id" names this friend.
                            if (PreferencesUtils.getSharePreBoolean(context, "is_chating")) {
                                if (PreferencesUtils.getSharePreStr(context, "friend_id").equals(friendId)) {
                                    //已经读
                                    bean.setIsRead("1");
                                    insertMessage(bean);
                                    session.setNotReadCount("0");
                                    // Also marks this friend's older unread messages read, item
                                    // type 5 aside, so stored rows match the count of 0 set above.
                                    updateAllMessageIsRead(friendId);
                                    updateSession(session);
                                } else {
                                    //没有读
                                    bean.setIsRead("0");
                                    insertMessage(bean);
                                    // Counted after the insert, so the new message is included:
                                    // two earlier unread plus this one gives "3".
                                    session.setNotReadCount(findIsNotReadMessageCount(friendId) + "");
                                    //刷新主页面
                                    EventBus.getDefault().post(new MessageEvent(true));
                                    updateSession(session);
                                }
                            } else {
                                //没有读
                                bean.setIsRead("0");
                                insertMessage(bean);
                                session.setNotReadCount(findIsNotReadMessageCount(friendId) + "");
                                updateSession(session);
                            }
                        }
                    } else {
                        // First message from this friend: the count starts at "1", IsNotReceiver
                        // "0" lets findAllSession list the session, and insertSession is used
                        // because no row exists to replace.
                        session.setNotReadCount(1 + "");
                        bean.setIsRead("0");
                        session.setIsNotReceiver("0");
                        insertMessage(bean);
                        insertSession(session);
                    }
                    EventBus.getDefault().post(new MessageEvent(true));
                    //刷新主页面
                    EventBus.getDefault().postSticky(new SessionEvent(friendId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
