package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.R;
import com.drasalin.game.activity.LoginActivity;
import com.drasalin.game.activity.NewPublishTrendsTextActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Jobs J: the trends tab, its feeds, trend detail, publishing, preview and the hidden users. */
public class TrendsTest extends JobTest {

    /** J1: the tab pages between all trends and mine; the floating button offers three kinds of trend. */
    @Test
    public void j1_trendsTab() {
        trends("13800000001", "luna123");
        assertEquals("直播间上新了", contents(R.id.rv_trends).get(0));
        host.click("tv_trends_person");
        assertEquals(1, ((ViewPager) view("viewpager_trends")).getCurrentItem());
        assertEquals(List.of("今天上分啦"), contents(R.id.rv_trends_personal));
        host.click("dragf_trends_send");
        assertEquals("发文字", text("tv_pop_trends_publish_text"));
        assertTrue(view("tv_pop_trends_publish_video").isShown());
    }

    /** J1: a guest who wants to publish is sent to the login screen. */
    @Test
    public void j1_guestPublishGoesToLogin() {
        open(com.drasalin.game.activity.MainActivity.class);
        host.click("tv_main_trends");
        host.click("dragf_trends_send");
        assertTrue(host.current() instanceof LoginActivity);
    }

    /** J2: Kai likes and comments on Mira's trend in the feed of all trends. */
    @Test
    public void j2_likeAndComment() {
        trends("13800000002", "kai123");
        host.click("iv_adapter_trends_star");
        assertTrue(host.waitFor(() -> "1".equals(text("tv_adapter_trends_star_num"))));
        assertEquals(1, server.db.where("trend_likes", "trend_id", 3).size());
        host.click("iv_adapter_trends_comment");
        type("et_pop_trends_all_comment_content", "好看");
        host.click("tv_pop_trends_all_comment_send");
        assertTrue(host.waitFor(() -> "1".equals(text("tv_adapter_trends_comment_num"))));
        assertEquals("好看", text("tv_adapter_item_new_trends_comment_content"));
    }

    /** J2: an empty comment is refused on the screen and nothing is sent. */
    @Test
    public void j2_emptyComment() {
        trends("13800000002", "kai123");
        host.click("iv_adapter_trends_comment");
        type("et_pop_trends_all_comment_content", "   ");
        host.click("tv_pop_trends_all_comment_send");
        assertEquals("不能发送空格或空", toast());
        assertEquals(0, server.db.where("trend_comments", "trend_id", 3).size());
    }

    /** J5: Luna publishes a text trend; it heads the feed. */
    @Test
    public void j5_publishTextTrend() {
        trends("13800000001", "luna123");
        host.click("dragf_trends_send");
        host.click("tv_pop_trends_publish_text");
        assertTrue(host.current() instanceof NewPublishTrendsTextActivity);
        type("et_content", "今晚开黑");
        assertEquals("4/200", text("tv_publish_trends_content_count"));
        host.click("tv_publish_trends_add");
        assertTrue(host.waitFor(() -> !(host.current() instanceof NewPublishTrendsTextActivity)));
        assertTrue(host.waitFor(() -> "今晚开黑".equals(contents(R.id.rv_trends).get(0))));
    }

    /** J5: a trend of blanks is refused before it is sent. */
    @Test
    public void j5_blankTrendRefused() {
        login("13800000001", "luna123");
        open(NewPublishTrendsTextActivity.class);
        type("et_content", "  ");
        host.click("tv_publish_trends_add");
        assertEquals("动态内容不能为空和空格", toast());
        assertEquals(3, server.db.table("trends").size());
    }

    private void trends(String phone, String pwd) {
        login(phone, pwd);
        host.click("tv_main_trends");
    }

    /** The trend texts a feed shows, top first. */
    private List<String> contents(int list) {
        RecyclerView rv = host.current().findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_adpater_trends_content);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
