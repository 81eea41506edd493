package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.game.JobTest;
import com.drasalin.game.R;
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
        String text = "hello kai " + System.nanoTime();
        Message m = new Message("1002@localhost", Message.Type.chat);
        m.setBody(text);
        m.setSubject(String.valueOf(System.currentTimeMillis()));
        other.sendPacket(m);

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

    private void loginChat(String phone, String pwd) {
        login(phone, pwd);
        assertTrue("chat logged in", host.waitFor(() -> TmyApplication.xmppConnection != null
                && TmyApplication.xmppConnection.isAuthenticated()));
    }

    /** The other side of a chat: a plain Smack connection logged in as that user. */
    private static XMPPConnection chatAs(String seqid) throws XMPPException {
        SASLAuthentication.supportSASLMechanism("PLAIN", 0);
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222, "localhost");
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
