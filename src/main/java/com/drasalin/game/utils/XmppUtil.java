package com.drasalin.game.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.drasalin.game.activity.ChatActivity;
import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MyMessage;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.packet.VCard;
import org.jivesoftware.smackx.provider.VCardProvider;

/**
 * Chat helpers over the XMPP connection (TmyApplication.xmppConnection): opening a chat, roster
 * groups and entries, sending a message, and users' nick names and head URLs.
 * <p>
 * Nick names and head URLs: each user publishes their own in their XMPP vCard (saveNickName, at
 * login and after a profile edit). Values are kept in the preferences per user id, from startChat
 * (the opening screen knows the friend's) and from the vCards; a friend not known yet is looked up
 * in their vCard when the call is off the main thread and the connection is logged in.
 */
public class XmppUtil {

    private static final String TAG = "XmppUtil";
    private static final String KEY_NICK = "xmpp_nick_";
    private static final String KEY_HEAD = "xmpp_head_";
    /** vCard element holding the head URL. */
    private static final String VCARD_HEAD_URL = "HEADURL";

    private static final ExecutorService saver = Executors.newSingleThreadExecutor();

    /**
     * Opens the chat with the friend, keeping their head URL and nick name for the chat screens.
     */
    public static void startChat(Context context, String friendId, String headUrl, String nickName) {
        if (TextUtils.isEmpty(friendId)) {
            return;
        }
        keep(friendId, nickName, headUrl);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("friendID", friendId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void addGroup(Roster roster, String groupName) {
        if (roster != null && roster.getGroup(groupName) == null) {
            roster.createGroup(groupName);
        }
    }

    /**
     * Puts the user (a full JID such as 102@localhost) in the roster group and asks for their
     * presence.
     */
    public static void addUsers(Roster roster, String userJid, String name, String groupName) {
        if (roster == null) {
            return;
        }
        try {
            roster.createEntry(userJid, name, new String[]{groupName});
        } catch (XMPPException | RuntimeException e) {
            Log.e(TAG, "addUsers " + userJid, e);
        }
    }

    /**
     * Sends a chat message to the friend. The type is already told by the body's brackets; the
     * subject carries the sending time, which the receiver stores as the message time. A voice
     * message (type 6) names its length as "#[seconds]#" in the text: the length travels in the
     * message's field, where the receiver reads it, and leaves the text.
     */
    public static void sendMessage(Connection connection, String content, String friendId, int type)
            throws XMPPException {
        String to = friendId + "@" + connection.getServiceName();
        Chat chat = connection.getChatManager().createChat(to, null);
        MyMessage message = new MyMessage();
        message.setTo(to);
        message.setType(Message.Type.chat);
        int start = content.indexOf("#[");
        int end = content.indexOf("]#");
        if (type == 6 && start >= 0 && end > start) {
            message.setField(content.substring(start + 2, end));
            content = content.substring(0, start) + content.substring(end + 2);
        }
        message.setBody(content);
        message.setSubject(String.valueOf(System.currentTimeMillis()));
        chat.sendMessage(message);
    }

    /**
     * Publishes the logged-in user's nick name and head URL in their vCard, in the background.
     */
    public static void saveNickName(final String nickName, final String headUrl) {
        UserBean user = DaoManager.getInstance().getUserBean();
        if (user != null && !TextUtils.isEmpty(user.getSeqid())) {
            keep(user.getSeqid(), nickName, headUrl);
        }
        saver.execute(new Runnable() {
            @Override
            public void run() {
                Connection connection = TmyApplication.xmppConnection;
                if (connection == null || !connection.isAuthenticated()) {
                    return;
                }
                registerVCardProvider();
                VCard vCard = new VCard();
                try {
                    vCard.load(connection);
                } catch (XMPPException | RuntimeException e) {
                    // No vCard yet: a new one is saved.
                    vCard = new VCard();
                }
                vCard.setNickName(nickName);
                vCard.setField(VCARD_HEAD_URL, headUrl);
                try {
                    vCard.save(connection);
                } catch (XMPPException | RuntimeException e) {
                    Log.e(TAG, "saveNickName", e);
                }
            }
        });
    }

    public static String getUserNickName(String userId) {
        String nick = read(KEY_NICK, userId);
        if (TextUtils.isEmpty(nick) && loadVCard(userId)) {
            nick = read(KEY_NICK, userId);
        }
        return nick;
    }

    public static String getUserHeadUrl(String userId) {
        String head = read(KEY_HEAD, userId);
        if (TextUtils.isEmpty(head) && loadVCard(userId)) {
            head = read(KEY_HEAD, userId);
        }
        return head;
    }

    private static void keep(String userId, String nickName, String headUrl) {
        Context context = TmyApplication.getInstance();
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        if (!TextUtils.isEmpty(nickName)) {
            PreferencesUtils.putSharePre(context, KEY_NICK + userId, nickName);
        }
        if (!TextUtils.isEmpty(headUrl)) {
            PreferencesUtils.putSharePre(context, KEY_HEAD + userId, headUrl);
        }
    }

    private static String read(String prefix, String userId) {
        Context context = TmyApplication.getInstance();
        if (context == null || TextUtils.isEmpty(userId)) {
            return "";
        }
        return PreferencesUtils.getSharePreStr(context, prefix + userId);
    }

    /**
     * Reads the user's vCard into the kept values. Only off the main thread, as it waits for the
     * server's answer.
     */
    private static boolean loadVCard(String userId) {
        Connection connection = TmyApplication.xmppConnection;
        if (TextUtils.isEmpty(userId) || connection == null || !connection.isAuthenticated()
                || Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        registerVCardProvider();
        VCard vCard = new VCard();
        try {
            vCard.load(connection, userId + "@" + connection.getServiceName());
        } catch (XMPPException | RuntimeException e) {
            Log.e(TAG, "loadVCard " + userId + ": " + e.getMessage());
            return false;
        }
        keep(userId, vCard.getNickName(), vCard.getField(VCARD_HEAD_URL));
        return true;
    }

    private static void registerVCardProvider() {
        ProviderManager providers = ProviderManager.getInstance();
        if (providers.getIQProvider("vCard", "vcard-temp") == null) {
            providers.addIQProvider("vCard", "vcard-temp", new VCardProvider());
        }
    }
}
