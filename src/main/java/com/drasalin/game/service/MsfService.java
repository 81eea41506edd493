/*
 * Keeps an XMPP chat session running inside a hellodaemon AbsWorkService. startWork registers on
 * EventBus, reads credentials, tags the Umeng push agent with the user's phone and starts initXMPP
 * on a new thread. initXMPP builds a connection, and loginXMPP connects, logs in, publishes the
 * connection in TmyApplication, attaches the chat listener and announces presence. Incoming chat
 * messages either raise a sticky QuickAtListWaitEvent or go to NewsUtil on a single-thread
 * executor, while EventBus events send wrapped messages, show notifications or go offline. Being
 * registered on EventBus also serves as the sign that the service is live.
 */
package com.drasalin.game.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.drasalin.game.R;
import com.drasalin.game.activity.MainActivity;
import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.bean.LoginEvent;
import com.drasalin.game.bean.NetWorkEvent;
import com.drasalin.game.bean.NicknameHeadUrlEvent;
import com.drasalin.game.bean.NotyficationEvent;
import com.drasalin.game.bean.QuickAtListWaitEvent;
import com.drasalin.game.bean.SessionEvent;
import com.drasalin.game.bean.StartSendMessageEvent;
import com.drasalin.game.bean.StopEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.NewsUtil;
import com.drasalin.game.utils.NotifyUtil;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.XmppConnectionManager;
import com.drasalin.game.utils.XmppUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.xdandroid.hellodaemon.AbsWorkService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.MyXMPPConnection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterGroup;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MyMessage;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

public class MsfService extends AbsWorkService {

    /**
     * Replaced on every initXMPP. After a login or reconnect it is also copied into
     * TmyApplication.xmppConnection for other code.
     */
    public MyXMPPConnection mXMPPConnection;
    private String mUserName;
    private String mPassword;
    private XmppConnectionManager mXmppConnectionManager;
    /**
     * Read from the start intent in shouldStopService. When true, loginXMPP posts no LoginEvent in
     * either outcome.
     */
    private boolean isNotShow;
    /**
     * Static and single-threaded, so NewsUtil.news handles one message at a time in arrival order,
     * even across service instances.
     */
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 是否 任务完成, 不再需要服务运行?
     *
     * @return 应当停止服务, true; 应当启动服务, false; 无法判断, 什么也不做, null.
     */
    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        try {
            // On a restart with a null intent this throws, the exception is swallowed, and
            // isNotShow keeps its earlier value. The method always returns false, so the daemon
            // never stops the service as finished.
            isNotShow = intent.getBooleanExtra("isNotShow", false);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 任务启动, 可以在这里面进行轮询
     */
    @Override
    public void startWork(Intent intent, int flags, int startId) {
        // Guarded because start commands can repeat and EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Credentials are read again on each start, so a later start logs in with the current
        // stored username.
        mUserName = PreferencesUtils.getSharePreStr(this, "username");
        mPassword = PreferencesUtils.getSharePreStr(this, "password");
        mPassword = "YOUR_XMPP_PASSWORD";
        try {
            // The push tag and alias are set only when a user with a phone number exists. Results
            // are ignored and exceptions are swallowed, so push setup never prevents the XMPP
            // start below.
            if (DaoManager.getInstance().getUserBean() != null && DaoManager.getInstance().getUserBean().getPhone() != null) {
                PushAgent.getInstance(this).getTagManager().addTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, ITagManager.Result result) {

                    }
                }, DaoManager.getInstance().getUserBean().getPhone());
                // 绑定别名
                PushAgent.getInstance(this).setAlias(DaoManager.getInstance().getUserBean().getPhone(), "phone", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
            }
        } catch (Exception e1) {

        }
        mXmppConnectionManager = XmppConnectionManager.getInstance();
        // Connecting and logging in block on the network, so they run on a separate thread.
        initXMPPTask();
    }


    /**
     * 任务被结束
     */
    @Override
    public void stopWork(Intent intent, int flags, int startId) {
    }

    @Override
    public void onDestroy() {
        // When a StopEvent has set isSalfStop, the AbsWorkService teardown in super.onDestroy is
        // skipped; the remaining steps run in either case.
        if (!isSalfStop) {
            super.onDestroy();
        }
        // Unregistering first lets an initXMPP that is still running notice the service has ended
        // and drop its login.
        EventBus.getDefault().unregister(this);
        stop();
        PreferencesUtils.putSharePre(this, "isLogin", false);
    }

    /**
     * 下线并断开XMPP连接
     */
    private void stop() {
        try {
            if (mXMPPConnection != null) {
                Presence presence = new Presence(Presence.Type.unavailable);
                mXMPPConnection.sendPacket(presence);
                // Unavailable presence is sent before the listeners are removed and the connection
                // is disconnected. Any failure, for example on a connection that never connected,
                // is only printed.
                mXMPPConnection.removePacketListener(mesListener);
                mXMPPConnection.removeConnectionListener(connectionListener);
                mXMPPConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务是否正在运行?
     *
     * @return 任务正在运行, true; 任务没有运行, false; 无法判断, 什么也不做, null.
     */
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        // Always false, so the daemon treats the work as not running on every start and calls
        // startWork again.
        return false;
    }

    /**
     * 把WorkService给kill掉了... <br/>
     * 在这个回调方法中, 你可以做一些善后的事情.
     *
     * @param rootIntent 这个intent, 就是你传进来的intent
     */
    @Override
    public void onServiceKilled(Intent rootIntent) {
    }

    /**
     * Written only by the StopEvent handler and read in onDestroy.
     */
    private boolean isSalfStop;

    @Nullable
    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    /**
     * 消息监听
     */
    private PacketListener mesListener = new PacketListener() {
        @Override
        public void processPacket(Packet packet) {
            LogUtil.e("" + packet.toXML());
            // The cast relies on the chat-type filter added in setMessage. friendID is the part of
            // the sender before "@"; a sender without "@" makes substring(0, -1) throw.
            final MyMessage message = (MyMessage) packet;
            String friendID = message.getFrom().substring(0, message.getFrom().indexOf("@"));
            if (message.getBody() != null && !TextUtils.isEmpty(message.getBody())) {
                // A body wrapped in <= and =>, the same form sendStringMessage uses for type 10,
                // is only signalled. The event is sticky so that a subscriber registering later
                // still receives it.
                if (message.getBody().startsWith("<=") && message.getBody().endsWith("=>")) {
                    EventBus.getDefault().postSticky(new QuickAtListWaitEvent(friendID));
                } else {
                    if (executorService != null) {
                        // Message handling is moved off the connection's listener thread onto the
                        // shared executor.
                        executorService.execute(new Runnable() {
                            @Override
                            public void run() {
                                NewsUtil.news(MsfService.this, message);
                            }
                        });
                    }
                }
            }
        }
    };

    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void connectionClosed() {

        }

        @Override
        public void connectionClosedOnError(Exception e) {
            Log.e("devtag", "connectionClosedOnError---------" + e.getMessage());
        }

        @Override
        public void reconnectingIn(int i) {

        }

        @Override
        public void reconnectionSuccessful() {
            // After an automatic reconnect, the connection is republished and setMessage
            // re-attaches the chat listener and sends available presence again.
            EventBus.getDefault().post(new NetWorkEvent(true));
            TmyApplication.xmppConnection = mXMPPConnection;
            EventBus.getDefault().post(new NicknameHeadUrlEvent());
            MsfService.this.setMessage();
        }

        @Override
        public void reconnectionFailed(Exception e) {
            EventBus.getDefault().post(new NetWorkEvent(false));
            Log.e("devtag", "reconnectionFailed---------" + e.getMessage());
        }
    };

    private void initXMPPTask() {
        // Each call starts a new thread; the synchronized initXMPP makes them run one after
        // another.
        new Thread(new Runnable() {
            public void run() {
                try {
                    initXMPP();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyNotification(NotyficationEvent event) {
        // Runs on the main thread because the subscription uses ThreadMode.MAIN.
        notify_normal_singLine(this, event.getFriendID());

    }


    synchronized void initXMPP() {
        // One start at a time: a later start replaces the connection of an earlier one. Once the
        // service has ended (onDestroy unregisters it), no start logs in and no login stays.
        if (mXMPPConnection != null) {
            // stop also detaches the listeners, so the replaced connection stops delivering
            // messages to this service.
            stop();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            return;
        }
        // 初始化XMPP管理器
        mXMPPConnection = mXmppConnectionManager.init();
        // If onDestroy unregistered the service during this blocking login, the check below takes
        // the new session offline.
        loginXMPP();
        if (!EventBus.getDefault().isRegistered(this)) {
            stop();
        }
    }

    private void notify_normal_singLine(Context context, String friendid) {

        // 普通的一行显示
        // 一.定义通知栏被点击后启动的页面
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("friendID", friendid);
        intent.putExtra("head_url_friend", XmppUtil.getUserHeadUrl(friendid));
        intent.putExtra("nick_name_friend", XmppUtil.getUserNickName(friendid));
        // SINGLE_TOP lets a MainActivity already at the top receive the intent instead of a new
        // instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 22 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and its extras are replaced by those of the latest friend.
        PendingIntent pIntent = PendingIntent.getActivity(context, 22, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // 二.各种东西初始化定义好
        int icon = R.mipmap.ic_launcher; // 通知图标
        String tickerText = "您有一条新通知";
        String contentTitle = context.getString(R.string.app_name);
        String contentText = "您收到了一条" + contentTitle + "消息";
        // 三.创建NotifyUtil对象,再将各种东东传到它的基本方法当中
        NotifyUtil notify1 = new NotifyUtil(context, 1);
        // 四.通知可以设置声音，震动之类的
        notify1.notify_normal_singline(pIntent, icon, tickerText, contentTitle,
                contentText, true, true, false);
    }

    /**
     * 登陆xmpp的方法
     */
    void loginXMPP() {
        // Removing before adding keeps the listener from being attached twice when loginXMPP runs
        // again on the same connection.
        if (connectionListener != null) {
            mXMPPConnection.removeConnectionListener(connectionListener);
        }
        mXMPPConnection.addConnectionListener(connectionListener);

        try {
            mXMPPConnection.connect();
            mXMPPConnection.login(mUserName, mPassword);
            if (mXMPPConnection.isAuthenticated()) {
                TmyApplication.xmppConnection = mXMPPConnection;
                setMessage();
                // Makes sure the roster has a group whose name contains 我的好友 and creates one
                // through XmppUtil when none does.
                Roster roster = TmyApplication.xmppConnection.getRoster();
                Collection<RosterGroup> coll = roster.getGroups();
                boolean ishas = false;
                if (coll != null && coll.size() > 0) {
                    for (RosterGroup group : coll) {
                        String name = group.getName();
                        if (!TextUtils.isEmpty(name)) {
                            if (name.contains("我的好友")) {
                                ishas = true;
                            }
                        }
                    }
                }
                if (!ishas) {
                    XmppUtil.addGroup(roster, "我的好友");
                }
                PreferencesUtils.putSharePre(this, "isLogin", true);
                Log.e("devtag", "登录成功");
                // The nickname and head URL are saved only when the user record and both values
                // are present.
                if (DaoManager.getInstance().getUserBean() != null &&
                        DaoManager.getInstance().getUserBean().getNick_name() != null &&
                        DaoManager.getInstance().getUserBean().getHead_url() != null) {
                    XmppUtil.saveNickName(DaoManager.getInstance().getUserBean().getNick_name(),
                            DaoManager.getInstance().getUserBean().getHead_url());
                }
                // On success, network-up and session events are always posted, and
                // LoginEvent(true) follows unless isNotShow is set.
                EventBus.getDefault().post(new NetWorkEvent(true));
                EventBus.getDefault().post(new SessionEvent(""));
                if (!isNotShow) {
                    EventBus.getDefault().post(new LoginEvent(true));
                }
            } else {
                if (!isNotShow) {
                    EventBus.getDefault().post(new LoginEvent(false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!isNotShow) {
                EventBus.getDefault().post(new LoginEvent(false));
            }
        }
    }

    /**
     * Removing the listener first keeps chat messages from being delivered twice after a reconnect
     * re-runs this on the same connection. Available presence is sent only after the listener is
     * in place.
     */
    private void setMessage() {
        if (mesListener != null) {
            mXMPPConnection.removePacketListener(mesListener);
        }
        PacketFilter filter_message = new MessageTypeFilter(Message.Type.chat);
        mXMPPConnection.addPacketListener(mesListener, filter_message);

        // 在线状态
        Presence presences_online = new Presence(Presence.Type.available);
        mXMPPConnection.sendPacket(presences_online);
    }

    /**
     * 请求发送消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSendMessage(StartSendMessageEvent event) {
        // The handler runs on the main thread, but sendStringMessage moves the XMPP send onto its
        // own thread.
        sendStringMessage(event.getMessages(), event.getFriendID(), event.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSendMessage(StopEvent event) {
        // Sets the flag that onDestroy checks, then takes the session offline without
        // unregistering from EventBus.
        isSalfStop = event.isSalfStop();
        stop();
        PreferencesUtils.putSharePre(this, "isLogin", false);
    }

    /**
     * 发送消息
     *
     * @param message 消息
     */
    private void sendStringMessage(final String message, final String friendID, final int type) {
        // The server notification for the recipient is sent before, and regardless of, the XMPP
        // state.
        pushToUser(friendID);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without a connected, authenticated connection the message is dropped and
                    // nothing is reported.
                    if (mXMPPConnection != null && mXMPPConnection.isConnected() &&
                            mXMPPConnection.isAuthenticated()) {
                        // The type picks the wrapper: 2 sends the text as is, 4 uses [= =], 6 uses
                        // {= =}, 8 uses (= =) and 10 uses <= =>. Any other type sends nothing. For
                        // example, type 6 with "abc" sends "{=abc=}".
                        if (type == 2) {
                            XmppUtil.sendMessage(mXMPPConnection, message, friendID, type);
                        } else if (type == 4) {
                            XmppUtil.sendMessage(mXMPPConnection, "[=" + message + "=]", friendID, type);
                        } else if (type == 6) {
                            XmppUtil.sendMessage(mXMPPConnection, "{=" + message + "=}", friendID, type);
                        } else if (type == 8) {
                            XmppUtil.sendMessage(mXMPPConnection, "(=" + message + "=)", friendID, type);
                        } else if (type == 10) {
                            XmppUtil.sendMessage(mXMPPConnection, "<=" + message + "=>", friendID, type);
                        }
                    }

                } catch (XMPPException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts the head map and the recipient's id with an empty tag, flag 4 and no callback, so the
     * result is not observed.
     */
    private void pushToUser(String userId) {
        String url = "http://203.0.113.10/game_inter/user/pushToUser.do";
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(this));
        map.put("userid", userId);
        HttpManager.post(this, "", url, 4, map, null);
    }
}
