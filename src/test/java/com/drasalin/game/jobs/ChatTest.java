package com.drasalin.game.jobs;

import static org.junit.Assert.assertTrue;

import com.drasalin.game.JobTest;
import com.drasalin.game.base.TmyApplication;

import org.junit.Test;

/** Jobs H, I and O: chat, news centre, services and receivers. */
public class ChatTest extends JobTest {

    @Test
    public void o1_chatConnection() {
        login("13800000002", "kai123");
        assertTrue(host.waitFor(() -> TmyApplication.xmppConnection != null && TmyApplication.xmppConnection.isAuthenticated()));
        host.click("tv_main_news");
        host.settle();
    }
}
