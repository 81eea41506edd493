/*
 * Drives the app under Robolectric through chat, news centre, push handling and background-service
 * scenarios, against a local server database and an XMPP server on 127.0.0.1. Many tests open a
 * second plain Smack connection as user 1001, kept in `other` and closed after each test, and log
 * the app in as 1002 through loginChat. loginChat waits until TmyApplication.xmppConnection is
 * authenticated. Messages sent from that second side then show up in the conversation list, the
 * chat screen and the local DaoManager store. Delivery and screen updates happen asynchronously,
 * so assertions poll with host.waitFor, and server.db is touched only inside synchronized blocks.
 */
package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.R;
import com.drasalin.game.activity.BlackListActivity;
import com.drasalin.game.activity.ChatActivity;
import com.drasalin.game.activity.GrabOrderActivity;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.MainActivity;
import com.drasalin.game.activity.NewOrderAllActivity;
import com.drasalin.game.activity.NewsCenterActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.SettingActivity;
import com.drasalin.game.activity.SettingAutoReplyActivity;
import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.bean.MessageBean;
import com.drasalin.game.bean.QuickAtListWaitEvent;
import com.drasalin.game.bean.StartSendMessageEvent;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.launch.Host;
import com.drasalin.game.listener.FriendsPacketListener;
import com.drasalin.game.service.LocationService;
import com.drasalin.game.service.MsfService;
import com.drasalin.game.service.NetWorkService;
import com.drasalin.game.service.OrderGoBackService;
import com.drasalin.game.service.QuickAtListService;
import com.drasalin.game.service.QuickReceiverOrderService;
import com.drasalin.game.utils.DownLoadUtil;
import com.drasalin.game.utils.FileSaveUtil;
import com.drasalin.game.utils.PreferencesUtils;
import com.drasalin.game.utils.XmppUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import io.github.rockerhieu.emojicon.emoji.People;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MyMessage;
import org.jivesoftware.smack.packet.Presence;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Db;

/** Jobs H, I and O: chat, news centre, services and receivers. */
public class ChatTest extends JobTest {

    /**
     * The peer side of a chat, set only by tests that need one; it stays null for the others.
     */
    private XMPPConnection other;

    @After
    public void closeOther() {
        // Most tests never open a peer, hence the null check; disconnecting stops user 1001's
        // login from lasting into the next test.
        if (other != null) {
            other.disconnect();
        }
    }

    /**
     * H1: with notifications off the tab first offers their settings; a received message is listed with its unread
     * count, on the tab too; deleting the conversation removes its messages.
     */
    @Test
    public void h1_conversationList() throws Exception {
        // The peer must exist before send, which writes through `other`.
        other = chatAs("1001");
        loginChat("13800000002", "kai123");
        // With notifications switched off, the news tab offers the entry that leads to the system
        // notification settings, which is checked just below.
        shadowOf(notifications()).setNotificationsEnabled(false);
        String text = send("1002", "hi");
        host.click("tv_main_news");
        view("tv_pop_noti_entry").performClick();
        // The click is only recorded: the shadow hands back the intent it asked for, and no
        // settings screen is launched.
        Intent settings = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.drasalin.game", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // send appended a nanoTime suffix to the text, so this exact-text match can only hit the
        // row of this message.
        assertTrue(host.waitFor(() -> row(text) != null));
        assertEquals("1", ((TextView) row(text).findViewById(R.id.tv_news_itemt_unread)).getText().toString());
        assertTrue(host.waitFor(() -> view("tv_main_news_count").isShown()));
        assertEquals("1", text("tv_main_news_count"));

        row(text).findViewById(R.id.tv_news_item_delete).performClick();
        assertTrue(host.waitFor(() -> row(text) == null));
        // Deleting the conversation also clears its messages from the local store, not just the
        // row.
        assertTrue(DaoManager.getInstance().findMessages("1001", 1).isEmpty());
        // No unread message is left, so the badge on the tab hides again.
        assertFalse(host.current().findViewById(R.id.tv_main_news_count).isShown());
    }

    /** H2: Luna's message reaches Kai's conversation list with its unread count and his chat; his answer reaches her. */
    @Test
    public void h2_chatWithAnotherUser() throws Exception {
        other = chatAs("1001");
        // The collector is made before anything is sent, so it already holds the app's reply when
        // the test reads it; it keeps chat-type messages only.
        PacketCollector inbox = other.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        loginChat("13800000002", "kai123");
        String text = send("1002", "hello kai");

        host.click("tv_main_news");
        assertTrue("listed", host.waitFor(() -> row(text) != null));
        View row = row(text);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_news_itemt_unread)).getText().toString());
        // The click goes to the row's parent layout, which opens ChatActivity; settle lets that
        // start finish before the instance check.
        row.findViewById(R.id.ll_news_item_parent).performClick();
        host.settle();
        assertTrue(host.current() instanceof ChatActivity);
        assertTrue("shown in the chat", host.waitFor(() -> shows(view("rv_chat_list"), text)));

        // the answer ends with an emoji picked from the emoji panel
        String typed = "hi luna " + System.nanoTime();
        // The nanoTime suffix in typed makes the answer unique, so the filtering loop below cannot
        // match an older message.
        type("et_input_chat", typed);
        function(1);
        // The first emoji of the People set is expected on the panel's first page, so it can be
        // found without paging.
        String emoji = People.DATA[0].getEmoji();
        assertTrue(host.waitFor(() -> Host.withText(view("viewpager_chat"), emoji) != null));
        // The matched view may be a plain text view, so clickable climbs to the ancestor that
        // actually handles the click.
        clickable(Host.withText(view("viewpager_chat"), emoji)).performClick();
        String answer = typed + emoji;
        // Picking the emoji appends it to the input rather than sending it, so the field now holds
        // typed followed by the emoji.
        assertEquals(answer, text("et_input_chat"));
        host.click("iv_chat_send");
        // The collector may still hold earlier chat messages, so the loop skips bodies until the
        // answer comes. nextResult gives null after 10 seconds, which ends the loop and fails the
        // next assertion.
        Message got = (Message) inbox.nextResult(10000);
        while (got != null && !answer.equals(got.getBody())) {
            got = (Message) inbox.nextResult(10000);
        }
        assertNotNull("Luna got the answer", got);
        // getFrom is a full address with a resource, for example "1002@localhost/res"; cutting at
        // the slash leaves "1002@localhost".
        assertEquals("1002@localhost", got.getFrom().substring(0, got.getFrom().indexOf('/')));
        assertTrue(host.waitFor(() -> shows(view("rv_chat_list"), answer)));
        // The server counts one push to the receiver for the answer.
        assertTrue(host.waitFor(() -> user(1001).getIntValue("push_count") == 1));
        List<MessageBean> stored = DaoManager.getInstance().findMessages("1001", 1);
        // The store keeps messages in order, so the received text and the answer are the last two
        // entries, in that order.
        assertEquals(text, stored.get(stored.size() - 2).getContent());
        assertEquals(answer, stored.get(stored.size() - 1).getContent());
    }

    /** H2: pictures, voice and gifts travel as marked texts; the chat shows them as such, the voice with its length. */
    @Test
    public void h2_pictureVoiceAndGift() throws Exception {
        other = chatAs("1001");
        PacketCollector inbox = other.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        loginChat("13800000002", "kai123");
        // Link bodies are wrapped in markers, as the assertions show: [=...=] for a picture,
        // {=...=} for a voice, (=...=) for a gift.
        String images = "http://203.0.113.10/game_inter/themes/images/";
        sendRaw("[=" + images + "seed/p1.png=]", null);
        // The voice length "4" travels in the message field, not the body; the chat later shows it
        // as "4' '".
        sendRaw("{=" + images + "voice/v1.amr=}", "4");
        host.click("tv_main_news");
        // The conversation list shows the voice message by its label, not by its link, so the row
        // is found by that label.
        assertTrue(host.waitFor(() -> row("[语音]") != null));
        row("[语音]").findViewById(R.id.ll_news_item_parent).performClick();
        host.settle();
        assertTrue(host.waitFor(() -> shows(view("rv_chat_list"), "4' '")));
        assertNotNull(view("iv_chat_item_friend_image_pic"));

        // a gift: the gift panel, then the rose (10 diamonds of Kai's 50)
        function(4);
        assertTrue(host.waitFor(() -> shows(view("viewpager_gift"), "玫瑰")));
        // A positive width shows the gift is laid out on screen, not just bound in the adapter,
        // before it is clicked.
        assertTrue(Host.withText(view("viewpager_gift"), "玫瑰").getWidth() > 0);
        clickable(Host.withText(view("viewpager_gift"), "玫瑰")).performClick();
        assertTrue(host.waitFor(() -> user(1002).getDoubleValue("points_fee") == 40));
        // The gift goes to the peer as its image link inside the gift markers.
        assertEquals("(=" + images + "seed/gift1.png=)", next(inbox).getBody());
        assertTrue(host.waitFor(() -> view("iv_chat_item_myself_image_pic") != null));

        // a recorded voice, once uploaded: its length travels beside the link
        EventBus.getDefault().post(new StartSendMessageEvent(images + "voice/v2.amr#[3]#", "1001", 6));
        Message voice = next(inbox);
        assertEquals("{=" + images + "voice/v2.amr=}", voice.getBody());
        assertEquals("3", voice.getProperty("field"));
    }

    /** H2: a picture picked from the gallery is uploaded and sent as its link. */
    @Test
    public void h2_pictureSent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted first so the picture picker can read the gallery.
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cameraPhoto("chat.png");
        other = chatAs("1001");
        PacketCollector inbox = other.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        loginChat("13800000002", "kai123");
        XmppUtil.startChat(host.current(), "1001", "", "Luna");
        host.settle();
        // The lambda opens the picture panel (bar position 3) and waits until the gallery lists
        // its two entries before pickPicture goes on.
        pickPicture(() -> {
            function(3);
            host.click("tv_chat_picture_select");
            GridView gallery = (GridView) view("picture_recycler");
            assertTrue(host.waitFor(() -> gallery.getChildCount() == 2));
        });
        assertTrue(host.current() instanceof ChatActivity);
        String body = next(inbox).getBody();
        // Only the prefix and the closing marker are checked, since the uploaded file's name is
        // not fixed.
        assertTrue(body, body.startsWith("[=http://203.0.113.10/game_inter/themes/images/") && body.endsWith("=]"));
        assertTrue(host.waitFor(() -> view("iv_chat_item_myself_image_pic") != null));
    }

    /** H2: an order placed inside the chat: Luna offers a free first game, so Kai's order is free and listed. */
    @Test
    public void h2_orderInTheChat() {
        // No peer connection is needed: the order goes only through the server.
        loginChat("13800000002", "kai123");
        XmppUtil.startChat(host.current(), "1001", "", "Luna");
        host.settle();
        // The floating at-list button appears asynchronously after the chat opens, so the test
        // waits for it before clicking.
        assertTrue(host.waitFor(() -> host.current().findViewById(R.id.dragf_chat_atlist).isShown()));
        host.click("dragf_chat_atlist");
        assertTrue(host.waitFor(() -> "免费".equals(text("tv_pop_atlist_fee"))));
        host.click("tv_pop_atlist_put");
        assertTrue(host.waitFor(() -> host.current() instanceof NewOrderAllActivity));
        JSONObject order = null;
        // Scans all of user 1002's orders and keeps the last one whose order_type is 1; order
        // stays null if there is none.
        synchronized (server.db) {
            for (JSONObject o : server.db.where("orders", "userid", 1002)) {
                order = o.getIntValue("order_type") == 1 ? o : order;
            }
        }
        assertNotNull(order);
        assertEquals(1001, order.getIntValue("play_userid"));
    }

    /** H2: the chat with a VIP who has auto-reply on starts with their reply text, once. */
    @Test
    public void h2_autoReplyOfVipFriend() {
        // The server rows are changed before login, so the app reads the auto-reply state when the
        // chat opens.
        user(1001).put("custom_reply_state", "1");
        user(1001).put("custom_reply_content", "稍等，马上回来");
        loginChat("13800000002", "kai123");
        Intent home = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class);
        host.start(home.putExtra("seqid", 1001));
        host.click("iv_personal_homepage_add");
        host.click("ll_personal_homepage_chat");
        assertTrue(host.current() instanceof ChatActivity);
        assertTrue(host.waitFor(() -> shows(view("rv_chat_list"), "稍等，马上回来")));
        // Leaving and reopening the chat must not add the reply again: the store holds exactly one
        // message for 1001 afterwards.
        host.click("rl_chat_back");
        host.click("ll_personal_homepage_chat");
        assertTrue(host.waitFor(() -> shows(view("rv_chat_list"), "稍等，马上回来")));
        assertEquals(1, DaoManager.getInstance().findMessages("1001", 1).size());
    }

    /** H3: a VIP turns the auto-reply on, with the default text, and saves another (an empty one is refused); a friend's chat gets it. */
    @Test
    public void h3_autoReplySetting() {
        loginChat("13800000001", "luna123");
        host.click("tv_main_news");
        assertTrue(host.waitFor(() -> host.current().findViewById(R.id.iv_news_settings).isShown()));
        host.click("iv_news_settings");
        assertTrue(host.current() instanceof SettingAutoReplyActivity);
        // The reply panel stays hidden until the switch turns auto-reply on.
        assertFalse(host.current().findViewById(R.id.ll_open_auto_reply).isShown());
        host.click("tb_setting_auto_reply_switch");
        assertTrue(host.waitFor(() -> "1".equals(user(1001).getString("custom_reply_state"))));
        // Turning the switch on fills the input with the default reply text.
        assertEquals("你好，稍后回复", text("et_auto_reply"));

        // An empty text is refused with a toast and nothing is written, so the next save is the
        // first real change.
        type("et_auto_reply", "");
        host.click("tv_setting_auto_reply_submit");
        assertEquals("自动回复不能为空！", toast());
        type("et_auto_reply", "在开黑，晚点聊");
        host.click("tv_setting_auto_reply_submit");
        assertTrue(host.waitFor(() -> "在开黑，晚点聊".equals(user(1001).getString("custom_reply_content"))));
        assertEquals("设置成功！", toast());

        // Logging out from the settings and back in as 1002 checks that the saved text reaches
        // another user's chat.
        open(SettingActivity.class);
        host.click("tv_setting_unlogin");
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class).putExtra("seqid", 1001));
        host.click("iv_personal_homepage_add");
        host.click("ll_personal_homepage_chat");
        assertTrue(host.waitFor(() -> shows(view("rv_chat_list"), "在开黑，晚点聊")));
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
        // One wait covers both results: the row is gone and exactly one blacklist row links 1002
        // to 1001.
        assertTrue(host.waitFor(() -> row(text) == null && blacks(1002, 1001) == 1));
        // This collector on the app's own connection proves the second message does arrive. The
        // store count staying at 1 then shows it was dropped after arrival, not lost on the way.
        PacketCollector arrived = TmyApplication.xmppConnection.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        send("1002", "still there?");
        assertNotNull(arrived.nextResult(10000));
        host.settle();
        // The only stored message is the first "hi"; the message from the blacklisted friend was
        // not kept.
        assertEquals(1, DaoManager.getInstance().findMessages("1001", 1).size());

        host.click("rl_header_news_blacklist");
        assertTrue(host.current() instanceof BlackListActivity);
        assertTrue(host.waitFor(() -> shows(view("rv_black_list"), "Luna")));
        // The button in the blacklist row removes the friend from it.
        host.click("tv_adapter_fans_watch");
        assertTrue(host.waitFor(() -> blacks(1002, 1001) == 0));
        assertEquals("移除成功", toast());
        host.click("rl_black_back");
        // Back on the news tab the conversation is listed again, as the only row.
        assertTrue(host.waitFor(() -> conversations() == 1));
    }

    /** H5: a message from a friend raises a notification; opening it shows the chat with the message. */
    @Test
    public void h5_notificationOpensChat() throws Exception {
        other = chatAs("1001");
        loginChat("13800000002", "kai123");
        String text = send("1002", "are you there");
        // Exactly one notification is expected for the one message.
        assertTrue(host.waitFor(() -> shadowOf(notifications()).size() == 1));
        // The intent saved in the notification's pending intent names the friend, so starting it
        // opens the chat with that friend.
        Intent open = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("1001", open.getStringExtra("friendID"));
        host.start(open);
        assertTrue(host.current() instanceof ChatActivity);
        assertTrue(host.waitFor(() -> shows(view("rv_chat_list"), text)));
    }

    /** I1: the news centre lists the personal and platform notices; opening one marks it read. */
    @Test
    public void i1_newsCentre() {
        // A plain login is enough here: the news centre does not need the chat connection.
        login("13800000001", "luna123");
        host.click("iv_home_sys_info");
        assertTrue(host.current() instanceof NewsCenterActivity);
        assertTrue(host.waitFor(() -> notice("rv_news_center_personal", "订单完成") != null));
        View personal = notice("rv_news_center_personal", "订单完成");
        assertTrue(personal.findViewById(R.id.v_news_center_item_unread).isShown());
        personal.performClick();
        // Opening a personal notice marks its record read on the server through read_state.
        assertTrue(host.waitFor(() -> pushRecord(2).getIntValue("read_state") == 1));
        assertTrue(host.waitFor(() -> !notice("rv_news_center_personal", "订单完成")
                .findViewById(R.id.v_news_center_item_unread).isShown()));

        host.click("tv_news_center_platform");
        assertTrue(host.waitFor(() -> notice("rv_news_center_platform", "系统公告") != null));
        notice("rv_news_center_platform", "系统公告").performClick();
        // Platform notices record readers in a read_by array rather than a flag; the null check
        // comes first because the array may be missing before anyone has read it.
        assertTrue(host.waitFor(() -> pushRecord(1).getJSONArray("read_by") != null
                && pushRecord(1).getJSONArray("read_by").contains(1001)));
    }

    /** I2 (O5): a custom push about a message opens the news tab; a tapped order push opens the order list. */
    @Test
    public void i2_pushOpensScreen() throws Exception {
        login("13800000002", "kai123");
        Context app = RuntimeEnvironment.getApplication();
        // The handlers the app registered with the push agent are called directly, with messages
        // built by push().
        PushAgent push = PushAgent.getInstance(app);
        ((UmengMessageHandler) push.getMessageHandler()).dealWithCustomMessage(app, push("{\"actionParams\":{\"type\":3}}"));
        // The start goes through the application context, so it is read from the application's
        // shadow and not from an activity.
        Intent news = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), news.getComponent().getClassName());
        host.start(news);
        // A custom message of type 3 opens MainActivity with the news list showing.
        assertTrue(host.current().findViewById(R.id.rv_news).isShown());

        ((UmengNotificationClickHandler) push.getNotificationClickHandler()).dealWithCustomAction(app,
                push("{\"actionParams\":{\"type\":1,\"sign\":1}}"));
        // A tapped push of type 1 with sign 1 opens the order list as type 1 and in receiver mode.
        Intent orders = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(NewOrderAllActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("type", 0));
        assertTrue(orders.getBooleanExtra("isReceiver", false));
    }

    /** I3 (O6): a Meizu notification click is written to the push log. */
    @Test
    public void i3_meizuClickLog() throws Exception {
        Intent click = new Intent("com.meizu.flyme.push.intent.MESSAGE").putExtra("title", "订单提醒")
                .putExtra("content", "您有新订单").putExtra("selfDefineContentString", "{\"type\":1}");
        // The broadcast goes through the app's registered receiver; settle lets it run before the
        // log is read.
        RuntimeEnvironment.getApplication().sendBroadcast(click);
        host.settle();
        // The receiver appends to this file; the expected line joins the title, content and custom
        // fields with no separators between them.
        File log = new File(FileSaveUtil.SD_CARD_PATH, "mz_push.txt");
        String written = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(written, written.contains("Mz: title=订单提醒content=您有新订单selfDefineContentString={\"type\":1}"));
    }

    /** O1: the chat service connects for a logged-in user, hands a quick-match signal on unstored, and ends at log out. */
    @Test
    public void o1_chatServiceLivesWithTheLogin() throws Exception {
        other = chatAs("1001");
        loginChat("13800000002", "kai123");
        // A reference to this connection is kept so that, after logout, the test can check that
        // this same connection closed.
        Connection chat = TmyApplication.xmppConnection;
        assertTrue(PreferencesUtils.getSharePreBoolean(RuntimeEnvironment.getApplication(), "isLogin"));
        PacketCollector arrived = chat.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        Message signal = new Message("1002@localhost", Message.Type.chat);
        // The body wraps the sender's id in <= and =>; the app turns it into a sticky
        // QuickAtListWaitEvent and stores no session for it.
        signal.setBody("<=1001=>");
        other.sendPacket(signal);
        assertNotNull(arrived.nextResult(10000));
        assertTrue(host.waitFor(() -> EventBus.getDefault().getStickyEvent(QuickAtListWaitEvent.class) != null));
        // removeStickyEvent both reads and clears the event, so it cannot leak into later tests.
        assertEquals("1001", EventBus.getDefault().removeStickyEvent(QuickAtListWaitEvent.class).getSeqid());
        assertTrue(DaoManager.getInstance().findAllSession().isEmpty());

        open(SettingActivity.class);
        host.click("tv_setting_unlogin");
        // Logging out must both stop MsfService and close the connection it held.
        assertTrue(host.waitFor(() -> host.service(MsfService.class) == null && !chat.isConnected()));
        assertTrue(host.current() instanceof LoginActivity);
        assertFalse(PreferencesUtils.getSharePreBoolean(RuntimeEnvironment.getApplication(), "isLogin"));
    }

    /** O2: with the location permission, the news tab starts the location service, which reports the fix. */
    @Test
    public void o2_locationReport() {
        Context app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before login, so the news tab can start
        // LocationService.
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        login("13800000002", "kai123");
        host.click("tv_main_news");
        assertNotNull(host.service(LocationService.class));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // The shadow hands the fix to location listeners as if the GPS provider had reported it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Up to 30 rounds of one idle second each; the loop ends as soon as the server row gains a
        // latitude.
        for (int s = 0; s < 30 && user(1002).getString("lat") == null; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            host.settle();
        }
        // The location SDK reports in its own map datum, a few hundred metres off the GPS fix.
        assertEquals(30.27, Double.parseDouble(user(1002).getString("lat")), 0.01);
        assertEquals(120.15, Double.parseDouble(user(1002).getString("lng")), 0.01);
        // The reported latitude is also kept in preferences as the same string.
        assertEquals(user(1002).getString("lat"), PreferencesUtils.getSharePreStr(app, "lat"));
    }

    /** O3: a paid quick order waiting for a taker floats its countdown; at the end the order is cancelled and refunded. */
    @Test
    public void o3_quickOrderCountdown() {
        synchronized (server.db) {
            // A paid (pay_state 1), still unclaimed (play_userid 0) quick order with total_fee 40.
            server.db.insert("orders", Db.obj("out_trade_no", "Q2026120001", "s_type", 0, "userid", 1002, "play_userid", 0,
                    "tech_id", 1, "play_count", 1, "unit", "局", "unit_fee", 40, "total_fee", 40, "coupons_fee", 0,
                    "order_type", 0, "pay_state", 1, "pay_type", 4, "exe_state", 0, "reverse_exe_state", 0, "quick", 1));
        }
        login("13800000002", "kai123");
        // The countdown is started as if the order had been waiting 470 seconds already.
        QuickAtListService.start(host.current(), System.currentTimeMillis() - 470000, "Q2026120001");
        host.settle();
        assertNotNull(host.service(QuickAtListService.class));
        TextView countdown = (TextView) floating(R.id.tv_quick_time);
        assertTrue(countdown.isShown());
        // Less than a minute is left, so the time shows as "0:..".
        assertTrue(countdown.getText().toString().startsWith("0:"));

        // Eleven more seconds push the wait to 481 seconds, past the end of the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // At the end the order is cancelled on the server, with exe_state 4.
        assertTrue(host.waitFor(() -> order("Q2026120001").getIntValue("exe_state") == 4));
        // The expected balance of 340 counts the 40 paid for the order as returned.
        assertEquals(340.0, user(1002).getDoubleValue("fee"), 0.001);
        // The countdown text is cleared when time runs out.
        assertEquals("", countdown.getText().toString());
        assertTrue(host.waitFor(() -> shadowOf(host.service(QuickAtListService.class)).isStoppedBySelf()));
    }

    /** O4: on the grab screen the service polls for an order to grab, hands the first one over and stops. */
    @Test
    public void o4_pollOrdersToGrab() {
        synchronized (server.db) {
            // Price check: unit_fee 20 times play_count 2 gives the total_fee of 40.
            server.db.insert("orders", Db.obj("out_trade_no", "Q2026120002", "s_type", 0, "userid", 1002, "play_userid", 0,
                    "tech_id", 1, "play_count", 2, "unit", "局", "unit_fee", 20, "total_fee", 40, "coupons_fee", 0,
                    "order_type", 0, "pay_state", 1, "pay_type", 4, "exe_state", 0, "reverse_exe_state", 0, "quick", 1, "sex", 0));
        }
        login("13800000001", "luna123");
        open(GrabOrderActivity.class);
        assertTrue(host.waitFor(() -> host.service(QuickReceiverOrderService.class) != null));
        // The service stops itself once it has handed the first order over.
        assertTrue(host.waitFor(() -> shadowOf(host.service(QuickReceiverOrderService.class)).isStoppedBySelf()));
        // The grab popup shows the order's game name and the nickname of the user who placed it.
        assertTrue(text("tv_pop_grob_has_order_tech_name").startsWith("王者荣耀"));
        assertEquals("Kai", text("tv_pop_grob_has_order_nickname"));
    }

    /** O7: the network-lost service lays its banner over the screens until it is stopped. */
    @Test
    public void o7_networkLostOverlay() {
        Context app = RuntimeEnvironment.getApplication();
        open(MainActivity.class);
        // The service is started directly, not through a network change, so only its banner is
        // tested.
        app.startService(new Intent(app, NetWorkService.class));
        host.settle();
        assertTrue(floating(R.id.ll_network_disconnect).isShown());
        app.stopService(new Intent(app, NetWorkService.class));
        host.settle();
        // floating returns null once the banner window has been removed.
        assertNull(floating(R.id.ll_network_disconnect));
    }

    /** O8: the deposit order of a taken help-play that was left unpaid is given up. */
    @Test
    public void o8_unpaidDepositGivenUp() {
        JSONObject helpplay;
        synchronized (server.db) {
            // The checks at the end read this same object again rather than looking the row up
            // anew.
            helpplay = server.db.find("helpplays", "out_trade_no", "H2026110001");
            helpplay.put("rece_id", 1001);
            helpplay.put("ensure_out_trade_no", "E2026110001");
        }
        login("13800000001", "luna123");
        Context app = RuntimeEnvironment.getApplication();
        // The service is given the deposit order's number, which the help-play row was just linked
        // to.
        app.startService(new Intent(app, OrderGoBackService.class).putExtra("out_trade_no", "E2026110001"));
        assertTrue(host.waitFor(() -> host.service(OrderGoBackService.class) != null
                && shadowOf(host.service(OrderGoBackService.class)).isStoppedBySelf()));
        // Giving up the deposit clears both the taker and the deposit order number.
        assertEquals(0, helpplay.getIntValue("rece_id"));
        assertEquals("", helpplay.getString("ensure_out_trade_no"));
    }

    /** O9: the downloaded update reaches the installer through the app's file provider. */
    @Test
    public void o9_fileProviderHandsTheUpdateOver() throws Exception {
        MainActivity main = (MainActivity) open(MainActivity.class);
        // A few bytes are enough: the test checks only the file's name and size through the
        // provider.
        File apk = new File(main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "drasalin_update.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "apk bytes".getBytes(StandardCharsets.UTF_8));
        // Allowing package installs lets installApp go on to start the installer.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        DownLoadUtil.installApp(main);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("com.drasalin.game.fileprovider", install.getData().getAuthority());
        // Querying the shared content address through the provider must return the file's display
        // name and size.
        try (Cursor c = main.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("drasalin_update.apk", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /** O10: the older friend listener, on the chat connection, puts a user who asks to be a friend in the friends' group. */
    @Test
    public void o10_friendRequestListener() throws Exception {
        other = chatAs("1001");
        loginChat("13800000002", "kai123");
        MsfService service = (MsfService) host.service(MsfService.class);
        // The test adds the listener itself, on the app's connection, for presence packets only.
        TmyApplication.xmppConnection.addPacketListener(new FriendsPacketListener(service), new PacketTypeFilter(Presence.class));
        // A subscribe presence from 1001 to 1002 is the friend request the listener reacts to.
        Presence subscribe = new Presence(Presence.Type.subscribe);
        subscribe.setTo("1002@localhost");
        other.sendPacket(subscribe);
        assertTrue(host.waitFor(() -> {
            // Passes only once 1001 is in the roster in exactly one group, with that group's name.
            RosterEntry luna = TmyApplication.xmppConnection.getRoster().getEntry("1001@localhost");
            return luna != null && luna.getGroups().size() == 1 && luna.getGroups().iterator().next().getName().equals("我的好友");
        }));
    }

    /** Sends a chat message from the other side, as the app does (the subject holds the time); returns its unique text. */
    private String send(String to, String text) {
        // The nanoTime suffix makes each body unique, so lookups by exact text find only this
        // message.
        String body = text + " " + System.nanoTime();
        Message m = new Message(to + "@localhost", Message.Type.chat);
        m.setBody(body);
        // The subject carries the send time in milliseconds.
        m.setSubject(String.valueOf(System.currentTimeMillis()));
        other.sendPacket(m);
        return body;
    }

    /** Sends a message body as it is, with a field (a voice length) when given. */
    private void sendRaw(String body, String field) {
        // MyMessage carries the extra field that Message lacks; a null field is passed for
        // pictures.
        MyMessage m = new MyMessage();
        m.setTo("1002@localhost");
        m.setType(Message.Type.chat);
        m.setBody(body);
        m.setSubject(String.valueOf(System.currentTimeMillis()));
        m.setField(field);
        other.sendPacket(m);
    }

    /**
     * Waits up to 10 seconds for the next chat message and fails the test if none arrives.
     */
    private static Message next(PacketCollector inbox) {
        Message m = (Message) inbox.nextResult(10000);
        assertNotNull("a message arrived", m);
        return m;
    }

    /** Clicks a function of the chat's bottom bar (0 voice, 1 emoji, 2 camera, 3 pictures, 4 gifts). */
    private void function(int position) {
        RecyclerView functions = (RecyclerView) view("rv_chat_function");
        // A RecyclerView gives a view holder only for items that are laid out, so the item is
        // scrolled in and settled before the lookup.
        functions.scrollToPosition(position);
        host.settle();
        functions.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_adapter_chat_function).performClick();
        host.settle();
    }

    private static View clickable(View v) {
        // Climbs the parent chain to the first view with a click listener; it relies on some
        // ancestor having one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A custom push as Umeng hands it to the app. */
    private static UMessage push(String custom) throws org.json.JSONException {
        // after_open set to go_custom sends the message down the custom-action path of the click
        // handler.
        org.json.JSONObject body = new org.json.JSONObject().put("custom", custom).put("after_open", "go_custom");
        return new UMessage(new org.json.JSONObject().put("msg_id", "m1").put("display_type", "custom").put("body", body));
    }

    private static JSONObject order(String outTradeNo) {
        synchronized (server.db) {
            return server.db.find("orders", "out_trade_no", outTradeNo);
        }
    }

    /** A view with the id in a window that no screen owns (a service's floating view), or null. */
    @SuppressWarnings("unchecked")
    private static View floating(int id) {
        try {
            // Reads the process-wide list of window root views from WindowManagerGlobal by
            // reflection, since the window manager has no public list of them.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : (List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
                // Any root whose context is not an Activity is taken as a service's floating
                // window.
                if (!(root.getContext() instanceof android.app.Activity) && root.findViewById(id) != null) {
                    return root.findViewById(id);
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown unchecked, so the test fails instead of reading a
            // null.
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject pushRecord(int seqid) {
        synchronized (server.db) {
            // Push records are kept by their number as a string key.
            return server.db.get("push_records", String.valueOf(seqid));
        }
    }

    /** The row of a news centre list showing the title, or null. */
    private View notice(String list, String title) {
        RecyclerView rv = (RecyclerView) view(list);
        // Only the rows currently laid out are searched.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), title)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private static int blacks(int userid, int blackid) {
        synchronized (server.db) {
            int n = 0;
            // Counts every row matching the pair, so a duplicate entry would show up as 2.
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
        // PLAIN is put first among SASL mechanisms (index 0).
        SASLAuthentication.supportSASLMechanism("PLAIN", 0);
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1",
                Integer.getInteger("xmpp.port", 5222), "localhost");
        // TLS is switched off for this connection.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection c = new XMPPConnection(config);
        c.connect();
        // The peer logs in with the resource "test".
        c.login(seqid, "YOUR_XMPP_PASSWORD", "test");
        return c;
    }

    /** The conversation row showing the text, or null. */
    private View row(String text) {
        RecyclerView list = (RecyclerView) view("rv_news");
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child views without the content text are skipped.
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
            // Only children holding a content text count as conversations.
            n += list.getChildAt(i).findViewById(R.id.tv_news_item_content) != null ? 1 : 0;
        }
        return n;
    }

    private static boolean shows(View v, String text) {
        // A thin wrapper over Host.withText, used to ask whether any view under v shows the exact
        // text.
        return Host.withText(v, text) != null;
    }
}
