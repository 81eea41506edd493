package com.drasalin.game.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.activity.AListActivity;
import com.drasalin.game.activity.AccompanyActivity;
import com.drasalin.game.activity.AtListDialogActivity;
import com.drasalin.game.activity.CaActivity;
import com.drasalin.game.activity.ImageActivity;
import com.drasalin.game.activity.MoreCategrayActivity;
import com.drasalin.game.activity.MyInvitecodeActivity;
import com.drasalin.game.activity.MySkillActivity;
import com.drasalin.game.activity.OrderAllActivity;
import com.drasalin.game.activity.OrderDetailCommentedActivity;
import com.drasalin.game.activity.OrderDetailPlayForReceiverActivity;
import com.drasalin.game.activity.OrderDetailPlayForSendActivity;
import com.drasalin.game.activity.PersonCenterActivity;
import com.drasalin.game.activity.PlayForNeedEntryActivity;
import com.drasalin.game.activity.PlayForOrderDetailActivity;
import com.drasalin.game.activity.PlayForOrderPayActivity;
import com.drasalin.game.activity.PlayForYouActivity;
import com.drasalin.game.activity.ProblemActivity;
import com.drasalin.game.activity.PublishNeedsPlayForOneActivity;
import com.drasalin.game.activity.PublishPlayWithActivity;
import com.drasalin.game.activity.ReportActivity;
import com.drasalin.game.activity.ShareWebViewActivity;
import com.drasalin.game.activity.SignInActivity;
import com.drasalin.game.activity.SignWebViewActivity;
import com.drasalin.game.activity.SkillDetailActivity;
import com.drasalin.game.activity.SkillDetailCaActivity;
import com.drasalin.game.activity.VIPChongWebViewActivity;
import com.drasalin.game.activity.WebViewActivity;
import com.drasalin.game.bean.CountDownEvent;
import com.drasalin.game.fragment.NearFragment;
import com.drasalin.game.fragment.QuickPublishFragment;
import com.drasalin.game.fragment.other.GoodOrderFragment;
import com.drasalin.game.fragment.other.MatchedFragment;
import com.drasalin.game.fragment.other.PopularityFragment;
import com.drasalin.game.fragment.other.PrizeFragment;
import com.drasalin.game.launch.FragmentHost;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.Db;

/** Jobs P: the older screens that the current flow no longer opens, started by intent. */
public class OldScreensTest extends JobTest {

    /** P1: the 代练 hub pages between publishing a need (games) and taking orders (open needs). */
    @Test
    public void p1_playForYouHub() {
        open(PlayForYouActivity.class);
        assertEquals("王者荣耀", text("tv_adapter_publish_needs_gamename"));
        click("tv_play_receiver_order");
        assertEquals(1, ((ViewPager) view("viewpage_play")).getCurrentItem());
        assertEquals("黄金到钻石", text("tv_adapter_good_order_title"));
        assertEquals("发布者:Kai |  时长:48小时", text("tv_adapter_good_order_putman"));
    }

    /** P2: the quick-publish page lists the games; a game opens the need form for it. */
    @Test
    public void p2_quickPublishPicksGame() {
        page(QuickPublishFragment.class);
        assertEquals(2, texts("tv_adapter_publish_needs_gamename").size());
        click("ll_adapter_publish_needs_parent");
        assertTrue(host.current() instanceof PublishNeedsPlayForOneActivity);
        assertEquals("王者荣耀", text("tv_publish_needs_game_name"));
    }

    /** P3: the need form wants a region first, then every field and amounts it can read; it hands them to the summary. */
    @Test
    public void p3_fillInNeed() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), PublishNeedsPlayForOneActivity.class)
                .putExtra("gameSeqid", 1).putExtra("game_name", "王者荣耀"));
        click("tv_publish_needs_next");
        assertEquals("请先选择区服", toast());
        click("ll_publish_needs_select_qu");
        host.tapText("QQ区");
        host.tapText("安卓");
        host.tapText("排位代练");
        assertEquals("QQ区/安卓/排位代练", text("tv_publish_needs_select_qu"));
        type("et_publish_needs_order_title", "黄金到铂金");
        click("tv_publish_needs_next");
        assertEquals("请先输入保证金", toast());
        fillNeed();
        type("et_publish_needs_baozheng", ".");
        click("tv_publish_needs_next");
        assertEquals("请输入正确的金额", toast());
        type("et_publish_needs_baozheng", "30");
        click("tv_publish_needs_next");
        assertTrue(host.current() instanceof PlayForNeedEntryActivity);
        assertEquals("QQ区安卓排位代练", text("tv_play_for_need_entry_fuqu"));
        assertEquals("黄金到铂金", text("tv_play_for_need_entry_order_desc"));
        assertEquals("￥80.0元", text("tv_play_for_need_entry_fee"));
    }

    /** P4: a picked coupon lowers the need's total; publishing makes an unpaid need with it and opens its payment. */
    @Test
    public void p4_publishNeed() {
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PlayForNeedEntryActivity.class)
                .putExtra("gameSeqid", 1).putExtra("oneSeqid", 101).putExtra("twoSeqid", 1011).putExtra("threeSeqid", 10111)
                .putExtra("play_desc", "黄金到铂金").putExtra("details", "晚上打").putExtra("ensure_fee", 30.0)
                .putExtra("require_time", "24").putExtra("fee", 80.0).putExtra("yx_account", "kai2").putExtra("yx_pwd", "pw")
                .putExtra("game_name", "王者荣耀").putExtra("game_qu", "QQ区安卓排位代练"));
        click("rl_play_for_need_entry_coupon_parent");
        host.tapText("满20减5");
        assertTrue(host.current() instanceof PlayForNeedEntryActivity);
        assertEquals("￥75.0", text("tv_play_for_need_entry_fee"));
        click("tv_play_for_need_entry_pay");
        assertTrue(host.waitFor(() -> host.current() instanceof PlayForOrderPayActivity));
        JSONObject need = helpplay(2);
        assertEquals("黄金到铂金", need.getString("play_desc"));
        assertEquals(0, need.getIntValue("pay_state"));
        assertEquals(10111, need.getIntValue("yx_type"));
        assertEquals(1, need.getIntValue("coupons_id"));
        assertEquals("￥75", text("tv_play_for_order_pay_heji"));
    }

    /** P4: a coupon worth more than the need takes off no more than its price. */
    @Test
    public void needCouponAbovePrice() {
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PlayForNeedEntryActivity.class)
                .putExtra("gameSeqid", 1).putExtra("oneSeqid", 101).putExtra("twoSeqid", 1011).putExtra("threeSeqid", 10111)
                .putExtra("play_desc", "黄金到铂金").putExtra("ensure_fee", 1.0).putExtra("fee", 2.0));
        click("rl_play_for_need_entry_coupon_parent");
        host.tapText("满0减3");
        assertEquals("￥0.0", text("tv_play_for_need_entry_fee"));
    }

    /** P5: the orders to take, sorted by the lowest price and narrowed to a price range in whole yuan. */
    @Test
    public void p5_browseOrdersToTake() {
        addNeed(2, 40);
        open(PlayForYouActivity.class);
        click("tv_play_receiver_order");
        assertEquals(2, texts("tv_adapter_good_order_price").size());
        click("ll_receiver_order_default_list");
        host.tapText("价格最低");
        assertEquals("[¥40, ¥100]", texts("tv_adapter_good_order_price").toString());
        click("ll_receiver_order_shai");
        type("et_pop_price_min", "10.5");
        type("et_pop_price_max", "50");
        click("tv_pop_price_finish");
        assertEquals("请填写正确的价格区间", toast());
        type("et_pop_price_min", "10");
        type("et_pop_price_max", "50");
        click("tv_pop_price_finish");
        assertEquals("10-50元", text("tv_receiver_order_shai"));
        assertEquals("[¥40]", texts("tv_adapter_good_order_price").toString());
    }

    /** P6: an open need's detail; taking it makes a deposit order and opens the deposit payment. */
    @Test
    public void p6_takeOrder() {
        login("13800000001", "luna123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PlayForOrderDetailActivity.class).putExtra("seqid", 1));
        assertEquals("订单标题：黄金到钻石", text("tv_order_detail_order_title"));
        assertEquals("未接手", text("tv_order_detail_toast"));
        assertEquals("发布者：Kai", text("tv_order_detail_publisher"));
        click("tv_order_detail_receiver");
        assertTrue(host.current() instanceof PlayForOrderPayActivity);
        JSONObject need = helpplay(1);
        assertEquals(1001, need.getIntValue("rece_id"));
        assertEquals(need.getString("ensure_out_trade_no"), host.current().getIntent().getStringExtra("out_trade_no"));
        assertEquals("￥50", text("tv_play_for_order_pay_heji"));
    }

    /** Taking one's own need is refused by the server, and the detail says so. */
    @Test
    public void p6_ownNeedCannotBeTaken() {
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PlayForOrderDetailActivity.class).putExtra("seqid", 1));
        click("tv_order_detail_receiver");
        assertEquals("不能接自己的订单", toast());
        assertTrue(host.current() instanceof PlayForOrderDetailActivity);
        assertEquals(0, helpplay(1).getIntValue("rece_id"));
    }

    /** A need whose deposit someone has paid shows as taken, without the deposit to take it. */
    @Test
    public void p6_takenNeedShowsTaken() {
        needTaken(1, 2);
        login("13800000003", "mira123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PlayForOrderDetailActivity.class).putExtra("seqid", 1));
        assertEquals("此订单已被其他用户接手", text("tv_order_detail_toast"));
        assertFalse(view("tv_order_detail_toast").getRootView().findViewById(idOf("ll_order_detail_ensure_parent")).isShown());
    }

    /** P7: the deposit paid from the balance with the pay password starts the 代练. */
    @Test
    public void p7_payDepositFromBalance() {
        login("13800000001", "luna123");
        openDepositPayment();
        click("ll_play_for_order_pay_yue");
        click("tv_play_for_order_pay_start");
        payPassword("123450");
        assertEquals("支付密码错误", toast());
        click("tv_play_for_order_pay_start");
        payPassword("123456");
        assertTrue(toastSoon("支付成功"));
        JSONObject need = helpplay(1);
        assertEquals(1, need.getIntValue("d_pay_state"));
        assertEquals(2, need.getIntValue("play_state"));
        assertEquals(1, need.getIntValue("receiving_state"));
        synchronized (server.db) {
            assertEquals(450.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
        }
    }

    /** Leaving an unpaid deposit (WeChat never confirms here) gives the need back to the others. */
    @Test
    public void p7_leavingUnpaidDepositReleasesNeed() {
        login("13800000001", "luna123");
        openDepositPayment();
        click("tv_play_for_order_pay_start");
        assertEquals(0, helpplay(1).getIntValue("d_pay_state"));
        click("rl_play_for_order_pay_back");
        click("tv_pay_back_back");
        assertFalse(host.current() instanceof PlayForOrderPayActivity);
        assertEquals(0, helpplay(1).getIntValue("rece_id"));
        assertEquals("", helpplay(1).getString("ensure_out_trade_no"));
    }

    /** P8: the three old order lists: 代练 (first, as the title says), then 陪玩 and 约咖 from the title's menu. */
    @Test
    public void p8_oldOrderLists() {
        login("13800000002", "kai123");
        open(OrderAllActivity.class);
        assertEquals("代练", text("tv_order_all_title"));
        assertEquals("[黄金到钻石]", rows("rv_order_play_for", "tv_adapter_order_all_order_game").toString());
        assertEquals("[发布中]", rows("rv_order_play_for", "tv_adapter_order_all_order_stutus").toString());
        click("ll_order_all_title");
        click("tv_pop_order_all_play_with");
        assertEquals("陪玩", text("tv_order_all_title"));
        assertEquals("[服务完成-已评论]", rows("rv_order_play_with", "tv_adapter_order_all_order_stutus").toString());
        click("ll_order_all_title");
        click("tv_pop_order_all_ca");
        assertEquals("约咖", text("tv_order_all_title"));
        assertEquals("[]", rows("rv_order_ca", "tv_adapter_order_all_order_stutus").toString());
    }

    /** The publisher revokes a need nobody took: it is refunded to the balance. */
    @Test
    public void p8_revokeOpenNeed() {
        login("13800000002", "kai123");
        open(OrderAllActivity.class);
        clickIn("rv_order_play_for", "tv_adapter_order_all_bt1");
        click("tv_pop_cancel_entry");
        assertEquals("订单撤销成功", toast());
        assertEquals(1, helpplay(1).getIntValue("play_state"));
        synchronized (server.db) {
            assertEquals(400.0, server.db.user(1002).getDoubleValue("fee"), 0.001);
        }
        assertEquals("[撤销订单]", rows("rv_order_play_for", "tv_adapter_order_all_order_stutus").toString());
    }

    /** A finished 陪玩 order is ordered again from the old list: the order screen shows that skill. */
    @Test
    public void p8_orderAgain() {
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), OrderAllActivity.class).putExtra("type", 1));
        assertEquals("[再来一单]", rows("rv_order_play_with", "tv_adapter_order_all_bt1").toString());
        clickIn("rv_order_play_with", "tv_adapter_order_all_bt1");
        assertTrue(host.current() instanceof AListActivity);
        assertEquals("王者荣耀", text("tv_a_list_game_name"));
        assertEquals("Luna", text("tv_a_list_nick"));
    }

    /** An unpaid 陪玩 order counts down its payment time, and leaving the list stops the countdown. */
    @Test
    public void p8_payCountdownStopsWithList() {
        synchronized (server.db) {
            JSONObject order = JSONObject.parseObject(server.db.get("orders", 1).toJSONString());
            order.putAll(JSONObject.parseObject("{\"seqid\":2,\"out_trade_no\":\"P2\",\"pay_state\":0,\"exe_state\":0,"
                    + "\"reverse_exe_state\":0,\"is_comments\":0}"));
            order.put("createTime", Db.now());
            server.db.table("orders").add(order);
        }
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), OrderAllActivity.class).putExtra("type", 1));
        assertTrue(rows("rv_order_play_with", "tv_adpater_order_all_clock").get(0).startsWith("1"));
        Ends ends = new Ends();
        EventBus.getDefault().register(ends);
        try {
            host.back();
            host.back();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
            assertEquals(0, ends.count);
        } finally {
            EventBus.getDefault().unregister(ends);
        }
    }

    /** P9: the receiver's detail of a need in progress shows the game account; finishing asks for acceptance. */
    @Test
    public void p9_receiverFinishesWork() {
        needTaken(1, 2);
        login("13800000001", "luna123");
        open(OrderAllActivity.class);
        click("tv_order_play_for_receiver");
        clickIn("rv_order_play_for", "ll_adapter_order_all_parent");
        assertTrue(host.current() instanceof OrderDetailPlayForReceiverActivity);
        assertEquals("代练中", text("tv_order_detail_play_for_status"));
        assertEquals("kai_game", text("tv_order_detail_play_for_account"));
        assertEquals("王者荣耀/QQ区/安卓/排位代练", text("tv_order_detail_play_for_qu"));
        click("tv_order_detail_play_for_bt1");
        assertEquals("成功", toast());
        assertEquals(2, helpplay(1).getIntValue("receiving_state"));
        assertEquals(3, helpplay(1).getIntValue("play_state"));
    }

    /** P9: the publisher accepts finished work; the fee and the deposit go to the receiver. */
    @Test
    public void p9_publisherAcceptsWork() {
        needTaken(2, 3);
        login("13800000002", "kai123");
        open(OrderAllActivity.class);
        clickIn("rv_order_play_for", "ll_adapter_order_all_parent");
        assertTrue(host.current() instanceof OrderDetailPlayForSendActivity);
        assertEquals("待验收", text("tv_order_detail_play_for_status"));
        assertEquals("拒绝", text("tv_order_detail_play_for_bt2"));
        click("tv_order_detail_play_for_bt1");
        assertEquals("验收成功", toast());
        assertEquals(4, helpplay(1).getIntValue("play_state"));
        assertEquals(3, helpplay(1).getIntValue("receiving_state"));
        synchronized (server.db) {
            assertEquals(650.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
        }
    }

    /** The publisher's refusal keeps the cause, and the receiver sees the need as failed. */
    @Test
    public void p9_publisherRejectsWithCause() {
        needTaken(2, 3);
        login("13800000002", "kai123");
        open(OrderAllActivity.class);
        clickIn("rv_order_play_for", "ll_adapter_order_all_parent");
        click("tv_order_detail_play_for_bt2");
        type("et_pop_ju_cause", "段位没到");
        click("tv_pop_ju_entry");
        assertEquals("取消验收成功", toast());
        JSONObject need = helpplay(1);
        assertEquals(5, need.getIntValue("play_state"));
        assertEquals(4, need.getIntValue("receiving_state"));
        assertEquals("段位没到", need.getString("accept_fail_cause"));
    }

    /** P10: the old home tabs of good 代练 orders and of match history open the order and the match page. */
    @Test
    public void p10_goodOrdersAndMatches() {
        page(GoodOrderFragment.class);
        assertEquals("[黄金到钻石]", texts("tv_adapter_good_order_title").toString());
        click("ll_adapter_good_order_parent");
        assertEquals("订单标题：黄金到钻石", text("tv_order_detail_order_title"));
        page(MatchedFragment.class);
        assertEquals("王者荣耀城市赛", text("tv_adapter_matched_title"));
        click("ll_adapter_matched_parent");
        assertTrue(host.current() instanceof WebViewActivity);
        assertTrue(host.current().getIntent().getStringExtra("url").contains("/h5/ReviewDetail2.html?seqid=1&"));
    }

    /** P10: popular users (most fans first) and prize sign-ups lead to the person's page. */
    @Test
    public void p10_popularAndPrizePeople() {
        page(PopularityFragment.class);
        assertEquals("[Luna, Kai, Mira]", texts("tv_adapter_populartity_nick_name").toString());
        assertEquals("人气:1", text("tv_adapter_populartity_renqi"));
        click("ll_adapter_populartity_parent");
        assertTrue(host.current() instanceof PersonCenterActivity);
        assertEquals("Luna", text("tv_header_person_center_nick"));
        page(PrizeFragment.class);
        assertEquals("获得一等奖", text("tv_adapter_prize_detail"));
        click("ll_adapter_prize_parent");
        assertEquals("Kai", text("tv_header_person_center_nick"));
    }

    /** P10: nearby people filtered to men. */
    @Test
    public void p10_nearbyPeopleFilter() {
        page(NearFragment.class);
        assertEquals("[Luna, Kai, Mira]", texts("tv_adapter_near_nick_name").toString());
        click("rl_fragment_near_shai");
        host.tapText("男");
        click("rv_pop_near_entry");
        assertEquals("[Kai]", texts("tv_adapter_near_nick_name").toString());
        click("ll_adapter_near_parent");
        assertEquals("Kai", text("tv_header_person_center_nick"));
    }

    /** P11: someone's page with the signature and skills; following them; a skill opens its detail. */
    @Test
    public void p11_personCenter() {
        login("13800000001", "luna123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PersonCenterActivity.class).putExtra("seqid", 1002));
        assertEquals("一起开黑", text("tv_header_person_center_shuo"));
        assertEquals("[和平精英]", texts("tv_adapter_skill_game_name").toString());
        click("ll_header_person_center_watch");
        assertEquals("已关注", text("tv_header_person_center_watch"));
        synchronized (server.db) {
            assertEquals(1, server.db.where("follows", "userid", 1001).size());
        }
        click("ll_adapter_skill_parent");
        assertTrue(host.current() instanceof SkillDetailActivity);
        assertEquals("和平精英", text("tv_header_skill_detail_game_name"));
    }

    /** P11: a 陪玩 skill's detail with its tags and comments; its report needs a picture, then goes in. */
    @Test
    public void p11_skillDetailAndReport() throws Exception {
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), SkillDetailActivity.class).putExtra("seqid", 1));
        assertEquals("带你上分，不坑", text("tv_header_skill_detail_youdian"));
        assertEquals("[温柔(1), 技术好(1)]", texts("tv_flow_item").toString());
        assertEquals("技术很好，声音好听", text("tv_adapter_comment_content"));
        click("rl_play_with_skill_detail_report");
        assertTrue(host.current() instanceof ReportActivity);
        type("ete_report_upload_content", "广告");
        click("tv_report_start");
        assertEquals("请先上传凭证图", toast());
        pickPicture("iv_report_upload_pic_1");
        assertEquals("上传成功", toast());
        click("tv_report_start");
        assertEquals("提交成功", toast());
        synchronized (server.db) {
            JSONObject report = server.db.get("reports", 1);
            assertEquals("1001", report.getString("report_userid"));
            assertTrue(report.getString("imgs").startsWith("other/"));
        }
    }

    /** P11: a 约咖 skill's detail; its owner is unfollowed from it. */
    @Test
    public void p11_skillDetailCa() {
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), SkillDetailCaActivity.class).putExtra("seqid", 2));
        assertEquals("周末可约，南京", text("tv_header_skill_detail_youdian"));
        assertEquals("线下K歌", text("tv_header_skill_detail_game_name"));
        assertEquals("已关注", text("tv_header_skill_detail_watch"));
        click("tv_header_skill_detail_watch");
        assertEquals("取消成功", toast());
        assertEquals("关注", text("tv_header_skill_detail_watch"));
        synchronized (server.db) {
            assertEquals(0, server.db.where("follows", "userid", 1002).size());
        }
    }

    /** P11: one's own skills, taken off the list and put back. */
    @Test
    public void p11_mySkillsOffAndOn() {
        login("13800000001", "luna123");
        open(MySkillActivity.class);
        assertEquals("带你上分，不坑", text("tv_adapter_my_skill_content"));
        click("tv_adapter_item_my_skill_delete");
        assertEquals("下架成功", toast());
        assertEquals(2, skill(1).getIntValue("skills_status"));
        assertEquals("上架", text("tv_adapter_item_my_skill_delete"));
        click("tv_adapter_item_my_skill_delete");
        assertEquals("上架成功", toast());
        assertEquals(1, skill(1).getIntValue("skills_status"));
    }

    /** P11: a skill edited from one's list goes back to review with the new text. */
    @Test
    public void p11_editSkill() {
        synchronized (server.db) {
            server.db.get("skills", 1).put("voice_url", "video/v1.mp3");
            server.db.get("skills", 1).put("img_url", "other/s1.png");
        }
        login("13800000001", "luna123");
        open(MySkillActivity.class);
        click("card_adapter_my_skill_parent");
        assertTrue(host.current() instanceof PublishPlayWithActivity);
        assertEquals("修改陪玩技能", text("tv_publish_play_with_tile"));
        assertEquals("王者荣耀", text("tv_publish_play_with_game"));
        assertEquals("带你上分，不坑", text("et_publish_play_with_jineng"));
        type("et_publish_play_with_jineng", "国服打野");
        click("tv_publish_play_with_send");
        assertEquals("修改成功", toast());
        assertTrue(host.current() instanceof MySkillActivity);
        assertEquals("国服打野", text("tv_adapter_my_skill_content"));
        assertEquals(0, skill(1).getIntValue("skills_status"));
    }

    /** Publishing a new skill wants a game first. */
    @Test
    public void p11_publishSkillNeedsGame() {
        login("13800000001", "luna123");
        open(MySkillActivity.class);
        click("rl_my_skill_add");
        click("tv_pop_publish_skill_play");
        assertEquals("发布陪玩", text("tv_publish_play_with_tile"));
        click("tv_publish_play_with_send");
        assertEquals("请先选择游戏技能", toast());
        click("ll_publish_play_with_game");
        host.tapText("和平精英");
        click("tv_pop_skill_entry");
        assertEquals("和平精英", text("tv_publish_play_with_game"));
        click("tv_publish_play_with_send");
        assertEquals("请先输入价格", toast());
    }

    /** P12: the order dialog (ids only) shows its form; the image page shows one picture, and a tap closes it. */
    @Test
    public void p12_orderDialogAndImage() {
        open(AtListDialogActivity.class);
        assertEquals("1", text("tv_pop_atlist_count"));
        assertEquals("立即下单", text("tv_pop_atlist_put"));
        Activity image = host.start(new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("picture", "http://203.0.113.1/game_inter/themes/images/seed/d1.png"));
        RecyclerView pages = (RecyclerView) view("rv_image");
        assertEquals(1, pages.getAdapter().getItemCount());
        click("photoview_base_image_item");
        assertTrue(image.isFinishing());
    }

    /** P12: the invite page of the share screen; a long-pressed picture is saved once storage is allowed, and its
     *  share link opens the share menu (no platform app here). */
    @Test
    public void p12_shareInvitePage() throws Exception {
        login("13800000001", "luna123");
        open(ShareWebViewActivity.class);
        String url = loadedUrl();
        assertTrue(url, url.endsWith("/h5/share.html?userid=1001&invitecode=IV101001"));
        assertTrue(host.page().contains("IV101001"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        WebView web = (WebView) view("webView");
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)));
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        host.settle();
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, host.asked());
        host.allow();
        assertEquals("保存成功", toast());
        host.link("分享给好友");
        click("ll_pop_share_wechat_friend");
        assertEquals("分享异常", toast());
    }

    /** P12: a month of VIP bought on the member page with the balance and the pay password. */
    @Test
    public void p12_vipFromBalance() throws Exception {
        login("13800000001", "luna123");
        Activity vip = open(VIPChongWebViewActivity.class);
        String url = loadedUrl();
        assertTrue(url, url.contains("/h5/memberFee.html?userid=1001&phone=13800000001"));
        host.link("余额支付");
        payPassword("123456");
        assertTrue(host.waitFor(vip::isFinishing));
        assertEquals("恭喜您成为会员", toast());
        synchronized (server.db) {
            assertEquals(470.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
            assertEquals(1, server.db.find("vip_orders", "dues_fee", 30.0).getIntValue("pay_state"));
        }
    }

    /** P12: a friend's invite code is added once; one's own code is not taken. */
    @Test
    public void p12_inviteCode() {
        login("13800000001", "luna123");
        open(MyInvitecodeActivity.class);
        assertEquals("IV101001", text("tv_my_invitecode_my"));
        type("et_my_invitecode_friend", "IV101001");
        click("tv_my_invitecode_put");
        assertEquals("请输入好友的邀请码", toast());
        type("et_my_invitecode_friend", "IV101009");
        click("tv_my_invitecode_put");
        assertEquals("邀请码不存在", toast());
        type("et_my_invitecode_friend", "IV101002");
        click("tv_my_invitecode_put");
        assertEquals("IV101002", text("tv_my_invitecode_friend"));
        assertFalse(view("tv_my_invitecode_put").isClickable());
        synchronized (server.db) {
            assertEquals("IV101002", server.db.user(1001).getString("invitecode"));
        }
    }

    /** P12: the daily check-in, counted once a day; the agreement page of the check-in. */
    @Test
    public void p12_signIn() {
        login("13800000001", "luna123");
        open(SignInActivity.class);
        assertEquals("打卡", text("tv_sign_in_sign"));
        click("tv_sign_in_sign");
        assertEquals("打卡成功", toast());
        assertEquals("已打卡", text("tv_sign_in_sign"));
        assertEquals("1", text("tv_sign_in_sign_all_count"));
        assertEquals("今日打卡人数:1", text("tv_sign_in_person_count"));
        synchronized (server.db) {
            assertEquals(1, server.db.where("signins", "userid", 1001).size());
        }
        open(SignWebViewActivity.class);
        String url = loadedUrl();
        assertTrue(url, url.contains("/h5/partTimeAgreement.html?userid=1001"));
    }

    /** P12: the FAQ opens and closes an answer; more categories open the 陪玩 or 约咖 list of a game. */
    @Test
    public void p12_faqAndMoreCategories() {
        open(ProblemActivity.class);
        click("rl_problem_one");
        assertTrue(view("tv_problem_one_detail").isShown());
        click("rl_problem_one");
        assertFalse(host.current().findViewById(idOf("tv_problem_one_detail")).isShown());
        open(MoreCategrayActivity.class);
        assertEquals("[线上服务, 线下服务]", texts("tv_adapter_game_categray_item_name").toString());
        host.tapText("王者荣耀");
        assertTrue(host.current() instanceof AccompanyActivity);
        assertEquals(1, host.current().getIntent().getIntExtra("tech_id", 0));
        host.back();
        host.tapText("线下K歌");
        assertTrue(host.current() instanceof CaActivity);
    }

    /** P12: the commented-order page (never filled by its code) opens and its back closes it. */
    @Test
    public void p12_orderCommentedPage() {
        Activity page = open(OrderDetailCommentedActivity.class);
        assertEquals(0, ((RecyclerView) view("rv_order_detail_commented")).getAdapter().getItemCount());
        click("rl_order_detail_commented_back");
        assertTrue(page.isFinishing());
    }

    /** Picks a new picture in the gallery from the photo menu that this view opens. */
    private void pickPicture(String id) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        picture(Environment.DIRECTORY_PICTURES, "proof.png");
        pickPicture(() -> {
            click(id);
            click("tv_pop_photo_picture");
        });
    }

    /** Counts the ends of pay countdowns. */
    public static class Ends {
        int count;

        @Subscribe
        public void onEnd(CountDownEvent e) {
            count++;
        }
    }

    /** Luna took need 1 and paid its deposit; the receiver's and publisher's states are these. */
    private void needTaken(int receivingState, int playState) {
        synchronized (server.db) {
            JSONObject need = server.db.get("helpplays", 1);
            need.putAll(JSONObject.parseObject("{\"rece_id\":1001,\"ensure_out_trade_no\":\"D1\",\"d_ensure_fee\":50,"
                    + "\"d_pay_state\":1,\"order_state\":1}"));
            need.put("receiving_state", receivingState);
            need.put("play_state", playState);
        }
    }

    /** Luna has taken Kai's need; its deposit D1 of 50 is unpaid. */
    private void openDepositPayment() {
        synchronized (server.db) {
            JSONObject need = server.db.get("helpplays", 1);
            need.put("rece_id", 1001);
            need.put("ensure_out_trade_no", "D1");
            need.put("d_ensure_fee", 50.0);
        }
        host.start(new Intent(RuntimeEnvironment.getApplication(), PlayForOrderPayActivity.class).putExtra("isEnsure", true)
                .putExtra("seqid", "1002").putExtra("out_trade_no", "D1").putExtra("fee", 50.0)
                .putExtra("game_name", "黄金到钻石").putExtra("nick_name", "Kai"));
    }

    /** A second open need of Kai's, paid, with this fee. */
    private void addNeed(int seqid, double fee) {
        synchronized (server.db) {
            JSONObject need = JSONObject.parseObject(server.db.get("helpplays", 1).toJSONString());
            need.put("seqid", seqid);
            need.put("out_trade_no", "H" + seqid);
            need.put("fee", fee);
            server.db.table("helpplays").add(need);
        }
    }

    private void fillNeed() {
        type("et_publish_needs_baozheng", "30");
        type("et_publish_needs_game_tile", "24");
        type("et_publish_needs_price", "80");
        type("et_publish_needs_game_account", "kai2");
        type("et_publish_needs_game_password", "pw");
        type("et_publish_needs_beizhu", "晚上打");
    }

    private JSONObject helpplay(int seqid) {
        synchronized (server.db) {
            return JSONObject.parseObject(server.db.get("helpplays", seqid).toJSONString());
        }
    }

    /** Shows one of the pages that no screen of the program hosts. */
    private Activity page(Class<?> page) {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class).putExtra("fragment", page.getName()));
    }

    private void click(String id) {
        host.click(id);
    }

    /** The texts of the shown views with this id inside the list (or page) with that id. */
    private List<String> rows(String listId, String id) {
        return texts(all(view(listId), id));
    }

    /** Clicks the first view with this id inside the list with that id. */
    private void clickIn(String listId, String id) {
        View v = view(listId).findViewById(idOf(id));
        assertNotNull(id, v);
        v.performClick();
        host.settle();
    }
}
