/*
 * Robolectric tests that drive the home tab, its lists, viewers, customer service and search as a
 * logged-in user, each test checking screens by view id name and the extras passed to the next
 * activity. Every test works through helpers inherited from JobTest: `login` signs in by phone and
 * password, `host` clicks, taps, settles and goes back, and `text`, `texts`, `view` and `all` read
 * views by id name. Where a test needs other server data, it changes `server.db` under that
 * object's lock before logging in, so the app's first requests already see the change. Screens
 * that write to storage or ask for location get those permissions through the Robolectric shadow
 * first.
 */
package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.activity.AccompanyActivity;
import com.drasalin.game.activity.BigVideoActivity;
import com.drasalin.game.activity.CaActivity;
import com.drasalin.game.activity.ChatActivity;
import com.drasalin.game.activity.CustomServcieActivity;
import com.drasalin.game.activity.FreeActivity;
import com.drasalin.game.activity.JiNengDetailActicity;
import com.drasalin.game.activity.NewOrderAllActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.PictureActivity;
import com.drasalin.game.activity.PlayWithOrderPayActivity;
import com.drasalin.game.activity.SearchActivity;
import com.drasalin.game.activity.SearchMoreActivity;
import com.drasalin.game.activity.ShareGamePKWebViewActivity;
import com.drasalin.game.activity.WebViewActivity;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.service.LocationService;
import com.drasalin.game.utils.LocationUtil;
import com.drasalin.game.utils.PreferencesUtils;

import java.io.File;
import java.lang.reflect.Field;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.Db;

/** Jobs B and C: the home tab and its lists, viewers, customer service, web pages; search. */
public class HomeTest extends JobTest {

    /** B1: a logged-in user's home tab shows the banner, headline, daily picks and hot companions. */
    @Test
    public void b1_homeTab() {
        // Phone 13800000002 is user 1002, as the query strings below show; the expected banner
        // text, daily pick and hot-companion fee come from the server's seeded rows.
        login("13800000002", "kai123");
        host.click("tv_main_home");
        assertEquals("快速下单上线啦周末陪玩八折", texts("simpleMarqueeView").get(0));
        assertEquals("Luna", texts("tv_adapter_home_daily_selection_nickname").get(0));
        assertTrue(texts("tv_adapter_game_together_tech_fee").contains("王者荣耀 20币/局"));
        assertTrue("popup ad shown", view("riv_pop_adv").isShown());
        // The ad pop-up sits over the list, so it is closed before the first companion is tapped;
        // that companion's skill is expected to carry pub_id 1.
        host.click("iv_pop_adv_close");

        host.tap(all("tv_adapter_game_together_nickname").get(0));
        assertTrue(host.current() instanceof JiNengDetailActicity);
        assertEquals(1, host.current().getIntent().getIntExtra("pub_id", 0));
    }

    /** B1: a receiver with a new paid order is told so on the home tab and led to the order list. */
    @Test
    public void b1_newOrderPrompt() {
        // The row is inserted under the db's monitor, as every other change to `server.db` in
        // these tests is, and before login so the home tab's first fetch finds it. It is a paid
        // order (pay_state 1) not yet handled (exe_state 0) whose receiver, play_userid 1001, is
        // the user who logs in next.
        synchronized (server.db) {
            server.db.insert("orders", Db.obj("out_trade_no", "P2026120001", "s_type", 0, "userid", 1002, "play_userid", 1001,
                    "play_id", 1, "tech_id", 1, "play_count", 1, "unit", "局", "unit_fee", 20, "total_fee", 20, "pay_state", 1,
                    "exe_state", 0, "reverse_exe_state", 0, "createTime", Db.now(), "updateTime", Db.now()));
        }
        // Luna is user 1001, the receiver of the seeded order, so the prompt opens the order list
        // in receiver mode.
        login("13800000001", "luna123");
        host.click("tv_main_home");
        host.click("tv_pop_new_order_tishi_watch");
        assertTrue(host.current() instanceof NewOrderAllActivity);
        assertTrue(host.current().getIntent().getBooleanExtra("isReceiver", false));
    }

    /** B2: a forced update is offered with the version's text, the ad waits; the package is downloaded. */
    @Test
    public void b2_updatePrompt() {
        // Storage permissions are granted up front so that saving the downloaded package is not
        // stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        synchronized (server.db) {
            // Version row 1 is given version 9.0.0, the force flag and the description that the
            // prompt must show.
            JSONObject v = server.db.get("versions", 1);
            v.put("app_version", "9.0.0");
            v.put("isForce", 1);
            v.put("app_desc", "修复问题");
        }
        login("13800000002", "kai123");
        host.click("tv_main_home");
        assertEquals("修复问题", text("tv_pop_update_content"));
        // While the update prompt is up, the ad view is expected not to exist at all, not merely
        // to be hidden.
        assertTrue("no ad over the update", all("riv_pop_adv").isEmpty());
        host.click("tv_po_update_start");
        // The package is expected under the app's own external Downloads folder with a fixed file
        // name; the check waits for the file to appear instead of testing it once.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "drasalin_update.apk");
        assertTrue(host.waitFor(apk::isFile));
    }

    /** B3: the banner opens the shareable page (its share link offers sharing), the headline the plain page. */
    @Test
    public void b3_bannerAndHeadlinePages() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000002", "kai123");
        host.click("tv_main_home");
        // The ad is closed first, otherwise the banner beneath it cannot be tapped.
        host.click("iv_pop_adv_close");
        host.tap(view("iv_banner_item_picture"));
        assertTrue(host.current() instanceof ShareGamePKWebViewActivity);
        // The page address carries the logged-in user's id 1002, phone and user type 0 in its
        // query.
        assertEquals("http://203.0.113.10/game_inter/h5/activity.html?seqid=1&userid=1002&phone=13800000002&usertype=0",
                loadedUrl());
        // The share link is found by its visible text, and following it should show the share
        // pop-up.
        host.link("分享");
        assertTrue("share offered", view("ll_pop_share_wechat_friend").isShown());
        host.click("iv_pop_share_cancel");
        // Going back returns to the home tab so the headline can be tapped next.
        host.back();

        // The headline is the marquee's first child view; it opens the plain web page with the
        // same query on news.html.
        host.tap(((ViewGroup) view("simpleMarqueeView")).getChildAt(0));
        assertTrue(host.current() instanceof WebViewActivity);
        assertEquals("http://203.0.113.10/game_inter/h5/news.html?seqid=1&userid=1002&phone=13800000002&usertype=0",
                loadedUrl());
    }

    /** B4: online companions by game; the filter keeps women only. */
    @Test
    public void b4_playWithList() {
        login("13800000001", "luna123");
        open(AccompanyActivity.class);
        // There is one tab for each game in this order, and the first tab lists only Luna.
        assertEquals("[王者荣耀, 和平精英, 英雄联盟]", texts("tv_tab_item_content").toString());
        assertEquals("[Luna]", texts("tv_adapter_accompany_name").toString());
        ((TabLayout) view("tab_accompany")).getTabAt(1).select();
        // Settling after the tab change lets the list reload before it is read: the second tab
        // lists Kai at 15币/局.
        host.settle();
        assertEquals("[Kai]", texts("tv_adapter_accompany_name").toString());
        assertEquals("[15币/局]", texts("tv_adapter_accompany_price").toString());

        host.click("iv_accompany_filter");
        // The first option of the filter pop-up is picked; since Kai is the only entry on this
        // tab, an empty list shows he has been filtered out.
        host.tap(all("tv_adapter_zhi_shai_pop_content").get(0));
        host.click("tv_pop_accompany_finish");
        assertTrue(all("tv_adapter_accompany_name").isEmpty());
    }

    /** B7 and B5: the located city is kept and shown at home; the CA list starts in that city. */
    @Test
    public void b7_cityLabelAndCaList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        login("13800000002", "kai123");
        host.click("tv_main_home");
        // The running LocationService is fetched so a location fix can be fed in by hand.
        LocationService service = (LocationService) host.service(LocationService.class);
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("江苏省");
        fix.setCity("南京市");
        fix.setErrorCode(0);
        // A fix for 南京市 with error code 0, the success code, is passed straight to the listener
        // the service holds, with no real location provider involved.
        locationListener(service).onLocationChanged(fix);
        host.settle();
        // The home label shows the city without its trailing 市, and the city id stored in
        // preferences becomes "220".
        assertEquals("南京", text("tv_home_city_name"));
        assertEquals("220", PreferencesUtils.getSharePreStr(RuntimeEnvironment.getApplication(), "cityid"));

        open(CaActivity.class);
        // The CA screen shows the located city in full, 南京市, and lists Luna at 50币/小时; opening her
        // skill passes type 1.
        assertEquals("南京市", text("tv_ca_city"));
        assertEquals("[Luna]", texts("tv_adapter_accompany_name").toString());
        assertEquals("[50币/小时]", texts("tv_adapter_accompany_price").toString());
        host.tap(all("tv_adapter_accompany_name").get(0));
        assertTrue(host.current() instanceof JiNengDetailActicity);
        assertEquals(1, host.current().getIntent().getIntExtra("type", 0));
    }

    /** B5: with no city located the CA list is 南京's; another city chosen lists that city's. */
    @Test
    public void b5_caListByCity() {
        login("13800000002", "kai123");
        open(CaActivity.class);
        // With no city located the label reads the short form 南京, unlike the located case above.
        assertEquals("南京", text("tv_ca_city"));
        assertEquals("[Luna]", texts("tv_adapter_accompany_name").toString());
        host.click("ll_ca_city");
        // Tapping the third entry changes the list so that its fourth entry is 杭州市, which is then
        // chosen; no companion lists there, so the list is empty.
        host.tap(all("tv_adapter_screen_all").get(2));
        assertEquals("杭州市", texts("tv_adapter_screen_all").get(3));
        host.tap(all("tv_adapter_screen_all").get(3));
        assertEquals("杭州市", text("tv_ca_city"));
        assertTrue(all("tv_adapter_accompany_name").isEmpty());
    }

    /** B6: the first order with a free companion is free; the next one is paid. */
    @Test
    public void b6_freeZone() {
        login("13800000002", "kai123");
        open(FreeActivity.class);
        assertEquals("[Luna]", texts("tv_adapter_free_item_nick_name").toString());
        assertEquals("[100%]", texts("tv_adapter_free_item_good_count").toString());
        host.click("cv_adapter_free_item_at_list");
        assertEquals("免费", text("tv_pop_atlist_fee"));
        // The free order goes straight to the order list and not to payment.
        host.click("tv_pop_atlist_put");
        assertTrue(host.current() instanceof NewOrderAllActivity);
        synchronized (server.db) {
            // The newest order of user 1002 is taken as the last row matching that userid; it must
            // be free (order_type 1) and go to Luna, 1001.
            List<JSONObject> mine = server.db.where("orders", "userid", 1002);
            JSONObject free = mine.get(mine.size() - 1);
            assertEquals(1, free.getIntValue("order_type"));
            assertEquals(1001, free.getIntValue("play_userid"));
        }

        // Reopened for a second order, the same companion now costs 20.0币 and leads to the payment
        // screen.
        open(FreeActivity.class);
        host.click("cv_adapter_free_item_at_list");
        assertEquals("20.0币", text("tv_pop_atlist_fee"));
        host.click("tv_pop_atlist_put");
        assertTrue(host.current() instanceof PlayWithOrderPayActivity);
    }

    /** B8: a skill's pictures open in the viewer; a long press saves one to the phone. */
    @Test
    public void b8_pictureViewer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("13800000002", "kai123");
        // Skill 1 of user 1001 is opened; its first banner picture starts the viewer at 1 of 2.
        openSkill(1001, 1);
        host.tap(all("iv_banner_item_picture").get(0));
        assertTrue(host.current() instanceof PictureActivity);
        assertEquals("1/2", text("tv_trends_image_title"));
        // A long press on the first image brings up the save pop-up, and settling lets it appear
        // before it is clicked.
        all("photoview_base_image_item").get(0).performLongClick();
        host.settle();
        host.click("tv_pop_save_img");
        assertTrue(toastSoon("保存成功"));
        // The saved picture is expected as the only file in the "dnw" folder under external
        // storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "dnw").listFiles();
        assertEquals(1, saved.length);
    }

    /** B8: the full-screen video plays its address and hands it back when shrunk. */
    @Test
    public void b8_bigVideo() {
        String url = "http://203.0.113.10/game_inter/themes/images/v1.mp4";
        // The viewer is started on its own with the address in the "url" extra, without logging
        // in.
        Activity video = host.start(new Intent(RuntimeEnvironment.getApplication(), BigVideoActivity.class).putExtra("url", url));
        assertEquals(url, shadowOf((VideoView) view("videoView")).getVideoURIString());
        host.click("iv_big_video_shrink");
        // Shrinking finishes the viewer with RESULT_OK and returns the same address in the
        // result's "url" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        assertEquals(url, shadowOf(video).getResultIntent().getStringExtra("url"));
    }

    /** B9: an agent with unread messages is marked; opening the agent's chat reads them. */
    @Test
    public void b9_customerService() {
        login("13800000002", "kai123");
        // A stored message for user "1002" from agent id dny002 is added before the screen opens,
        // so the unread marks are worked out from it.
        DaoManager.getInstance().insertStringMessage(RuntimeEnvironment.getApplication(), "客服2", "", "dny002", "您好", 1, "1002", false);
        open(CustomServcieActivity.class);
        // Only the second agent carries the unread mark; opening that agent's chat leaves no
        // unread messages for dny002.
        assertTrue(all("v_custom_service_1").isEmpty());
        assertEquals(1, all("v_custom_service_2").size());
        host.click("ll_custom_service_2");
        assertTrue(host.current() instanceof ChatActivity);
        assertEquals("dny002", host.current().getIntent().getStringExtra("friendID"));
        assertEquals(0, DaoManager.getInstance().findIsNotReadMessageCount("dny002"));
    }

    /** C1: typing a name lists the matching users and skills; a user leads to the homepage. */
    @Test
    public void c1_search() {
        login("13800000002", "kai123");
        host.click("tv_main_home");
        host.click("iv_home_search");
        assertTrue(host.current() instanceof SearchActivity);
        type("et_search_content", "Luna");
        host.settle();
        // The result shows two sections, users then skills, with three Luna rows in total.
        assertEquals("[用户, 技能]", texts("tv_search_title").toString());
        assertEquals("[Luna, Luna, Luna]", texts("tv_adapter_search_nick").toString());
        host.tap(all("tv_adapter_search_nick").get(0));
        assertTrue(host.current() instanceof PersonalHomepageActivity);
        // The first row is the user; the homepage receives id 1001 and the search type 用户.
        assertEquals(1001, host.current().getIntent().getIntExtra("seqid", 0));
        assertEquals("用户", host.current().getIntent().getStringExtra("searchType"));
    }

    /** C2: "more" of the skills found lists all of them, searched again as the text changes. */
    @Test
    public void c2_searchMore() {
        synchronized (server.db) {
            // Skill 3 gets skills_status 1 before the app searches, which changes the skills the
            // search returns.
            server.db.get("skills", 3).put("skills_status", 1);
        }
        login("13800000002", "kai123");
        open(SearchActivity.class);
        type("et_search_content", "Luna");
        host.settle();
        host.tap(all("tv_search_more").get(0));
        assertTrue(host.current() instanceof SearchMoreActivity);
        // The "more" screen receives the typed text and lists all the matching skills.
        assertEquals("Luna", text("et_search_more_content"));
        assertEquals("[王者荣耀, 线下K歌, 英雄联盟]", texts("tv_adapter_search_more_content").toString());
        // Typing new text on the "more" screen searches again, leaving only Kai's one skill.
        type("et_search_more_content", "Kai");
        host.settle();
        assertEquals("[和平精英]", texts("tv_adapter_search_more_content").toString());
    }

    /**
     * Reaches the listener by reflection, first the service's private locationUtil field and then
     * that object's private locationListener, so a test can call onLocationChanged directly; it
     * throws if either field is missing or renamed.
     */
    @SuppressWarnings("unchecked")
    private static AMapLocationListener locationListener(LocationService service) throws ReflectiveOperationException {
        Field util = LocationService.class.getDeclaredField("locationUtil");
        util.setAccessible(true);
        Field listener = LocationUtil.class.getDeclaredField("locationListener");
        listener.setAccessible(true);
        return (AMapLocationListener) listener.get(util.get(service));
    }
}
