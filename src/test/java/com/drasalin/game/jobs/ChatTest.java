package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.game.JobTest;
import com.drasalin.game.R;
import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.activity.BlackListActivity;
import com.drasalin.game.activity.ChatActivity;
import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.bean.MessageBean;
import com.drasalin.game.db.DaoManager;

import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs H, I and O: chat, news centre, services and receivers. */
public class ChatTest extends JobTest {

    private XMPPConnection other;

    @After
    public void closeOther() {
        if (other != null) {
            other.disconnect();
        }
    }

    /** H1, H2: Luna's message reaches Kai's conversation list with its unread count and his chat; his answer reaches her. */
    @Test
    public void h2_chatWithAnotherUser() throws Exception {
        other = chatAs("1001");
        PacketCollector inbox = other.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        loginChat("13800000002", "kai123");
        String text = send("1002", "hello kai");

        host.click("tv_main_news");
        assertTrue("listed", host.waitFor(() -> row(text) != null));
        View row = row(text);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_news_itemt_unread)).getText().toString());
        row.findViewById(R.id.ll_news_item_parent).performClick();
        host.settle();
        assertTrue(host.current() instanceof ChatActivity);
        assertTrue("shown in the chat", host.waitFor(() -> shows(view("rv_chat_list"), text)));

        String answer = "hi luna " + System.nanoTime();
        type("et_input_chat", answer);
        host.click("iv_chat_send");
        Message got = (Message) inbox.nextResult(10000);
        while (got != null && !answer.equals(got.getBody())) {
            got = (Message) inbox.nextResult(10000);
        }
        assertNotNull("Luna got the answer", got);
        assertEquals("1002@localhost", got.getFrom().substring(0, got.getFrom().indexOf('/')));
        assertTrue(host.waitFor(() -> shows(view("rv_chat_list"), answer)));
        List<MessageBean> stored = DaoManager.getInstance().findMessages("1001", 1);
        assertEquals(text, stored.get(stored.size() - 2).getContent());
        assertEquals(answer, stored.get(stored.size() - 1).getContent());
    }

    /** H1: a received message is listed with its unread count, on the tab too; deleting the conversation removes its messages. */
    @Test
    public void h1_conversationList() throws Exception {
        other = chatAs("1001");
        loginChat("13800000002", "kai123");
        String text = send("1002", "hi");
        host.click("tv_main_news");
        assertTrue(host.waitFor(() -> row(text) != null));
        assertEquals("1", ((TextView) row(text).findViewById(R.id.tv_news_itemt_unread)).getText().toString());
        assertTrue(host.waitFor(() -> view("tv_main_news_count").isShown()));
        assertEquals("1", text("tv_main_news_count"));

        row(text).findViewById(R.id.tv_news_item_delete).performClick();
        assertTrue(host.waitFor(() -> row(text) == null));
        assertTrue(DaoManager.getInstance().findMessages("1001", 1).isEmpty());
        assertFalse(host.current().findViewById(R.id.tv_main_news_count).isShown());
    }

    /** H4: blacklisted from the list, the friend leaves it and is not stored; the blacklist screen takes them off again. */
    @Test
    public void h4_blackList() throws Exception {
        other = chatAs("1001");
        loginChat("13800000002", "kai123");
        String text = send("1002", "hi");
        host.click("tv_main_news");
        assertTrue(host.waitFor(() -> row(text) != null));
        row(text).findViewById(R.id.tv_news_item_black).performClick();
        assertTrue(host.waitFor(() -> row(text) == null && blacks(1002, 1001) == 1));
        PacketCollector arrived = TmyApplication.xmppConnection.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        send("1002", "still there?");
        assertNotNull(arrived.nextResult(10000));
        host.settle();
        assertEquals(1, DaoManager.getInstance().findMessages("1001", 1).size());

        host.click("rl_header_news_blacklist");
        assertTrue(host.current() instanceof BlackListActivity);
        assertTrue(host.waitFor(() -> shows(view("rv_black_list"), "Luna")));
        host.click("tv_adapter_fans_watch");
        assertTrue(host.waitFor(() -> blacks(1002, 1001) == 0));
        assertEquals("移除成功", toast());
        host.click("rl_black_back");
        assertTrue(host.waitFor(() -> conversations() == 1));
    }

    /** H5: a message from a friend raises a notification; opening it shows the chat with the message. */
    @Test
    public void h5_notificationOpensChat() throws Exception {
        other = chatAs("1001");
        loginChat("13800000002", "kai123");
        String text = send("1002", "are you there");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(host.waitFor(() -> shadowOf(nm).size() == 1));
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("1001", open.getStringExtra("friendID"));
        host.start(open);
        assertTrue(host.current() instanceof ChatActivity);
        assertTrue(host.waitFor(() -> shows(view("rv_chat_list"), text)));
    }

    /** Sends a chat message from the other side, as the app does (the subject holds the time); returns its unique text. */
    private String send(String to, String text) {
        String body = text + " " + System.nanoTime();
        Message m = new Message(to + "@localhost", Message.Type.chat);
        m.setBody(body);
        m.setSubject(String.valueOf(System.currentTimeMillis()));
        other.sendPacket(m);
        return body;
    }

    private static int blacks(int userid, int blackid) {
        synchronized (server.db) {
            int n = 0;
            for (JSONObject b : server.db.table("blacks")) {
                if (b.getIntValue("userid") == userid && b.getIntValue("blackid") == blackid) {
                    n++;
                }
            }
            return n;
        }
    }

    private void loginChat(String phone, String pwd) {
        login(phone, pwd);
        assertTrue("chat logged in", host.waitFor(() -> TmyApplication.xmppConnection != null
                && TmyApplication.xmppConnection.isAuthenticated()));
    }

    /** The other side of a chat: a plain Smack connection logged in as that user. */
    private static XMPPConnection chatAs(String seqid) throws XMPPException {
        SASLAuthentication.supportSASLMechanism("PLAIN", 0);
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1",
                Integer.getInteger("xmpp.port", 5222), "localhost");
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection c = new XMPPConnection(config);
        c.connect();
        c.login(seqid, "YOUR_XMPP_PASSWORD", "test");
        return c;
    }

    /** The conversation row showing the text, or null. */
    private View row(String text) {
        RecyclerView list = (RecyclerView) view("rv_news");
        for (int i = 0; i < list.getChildCount(); i++) {
            View content = list.getChildAt(i).findViewById(R.id.tv_news_item_content);
            if (content != null && text.equals(((TextView) content).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private int conversations() {
        RecyclerView list = (RecyclerView) view("rv_news");
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            n += list.getChildAt(i).findViewById(R.id.tv_news_item_content) != null ? 1 : 0;
        }
        return n;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
