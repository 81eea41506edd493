package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.activity.AListActivity;
import com.drasalin.game.activity.AccompanyActivity;
import com.drasalin.game.activity.CouponActivity;
import com.drasalin.game.activity.GrabOrderActivity;
import com.drasalin.game.activity.NewOrderAllActivity;
import com.drasalin.game.activity.OrderCenterActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.PlayWithOrderPayActivity;
import com.drasalin.game.activity.QuickAtListActivity;
import com.drasalin.game.activity.QuickAtListWaitActivity;
import com.drasalin.game.bean.QuickAtListWaitEvent;
import com.drasalin.game.service.QuickAtListService;
import com.drasalin.game.service.QuickReceiverOrderService;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import standin.Db;

/** Jobs E (order forms, quick orders, grabbing, coupons) and G (order management). */
public class OrderTest extends JobTest {

    /** E1: the first order of a companion is the free trial; the next one is paid, priced by the count. */
    @Test
    public void e1_orderFromSkill() {
        login("13800000001", "luna123");
        openSkill(1002, 4);
        host.click("tv_jineng_detail_at_list");
        assertEquals("免费", text("tv_a_list_all_price"));
        host.click("tv_a_list_put");
        assertTrue(host.current() instanceof NewOrderAllActivity);
        assertEquals("免费", text("tv_adapter_order_all_order_price"));
        assertEquals("待接单", text("tv_adapter_order_all_order_stutus"));

        openSkill(1002, 4);
        host.click("tv_jineng_detail_at_list");
        host.click("rl_a_list_add");
        type("et_a_list_beizhu", "晚上八点");
        assertEquals("30币", text("tv_a_list_all_price"));
        host.click("tv_a_list_put");
        assertTrue(host.current() instanceof PlayWithOrderPayActivity);
        assertEquals("30币", text("tv_play_with_order_pay_heji"));
        JSONObject o = newest(1001);
        assertEquals(0, o.getIntValue("order_type"));
        assertEquals(2, o.getIntValue("play_count"));
        assertEquals("晚上八点", o.getString("order_desc"));
        assertEquals(0, o.getIntValue("pay_state"));
    }

    /** E2: the order popup of a profile lists the companion's skills; the count sets the paid order. */
    @Test
    public void e2_orderFromProfile() {
        usedFreeTrial(1001, 1002);
        login("13800000001", "luna123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PersonalHomepageActivity.class);
        i.putExtra("seqid", 1002);
        host.start(i);
        host.click("iv_personal_homepage_add");
        host.click("ll_personal_homepage_atlist");
        assertEquals("和平精英", text("tv_adapter_item_pop_game_name"));
        host.click("tv_pop_atlist_add");
        assertEquals("30.0币", text("tv_pop_atlist_fee"));
        host.click("tv_pop_atlist_put");
        assertTrue(host.current() instanceof PlayWithOrderPayActivity);
        JSONObject o = newest(1001);
        assertEquals(4, o.getIntValue("play_id"));
        assertEquals(2, o.getIntValue("play_count"));
        assertEquals(30.0, o.getDoubleValue("total_fee"), 0.001);
    }

    /** E3: a quick order names the game, gender, price and level; once paid, the orderer waits for a match. */
    @Test
    public void e3_quickOrder() {
        login("13800000001", "luna123");
        open(QuickAtListActivity.class);
        host.click("rl_quick_at_list_game");
        host.tapText("王者荣耀");
        assertEquals("王者荣耀-线上", text("tv_quick_at_list_game"));
        host.click("rl_quick_at_list_gender");
        host.tapText("男");
        host.click("tv_pop_quick_label_entry");
        host.click("rl_quick_at_list_unit");
        host.tapText("局");
        host.tapText("20.0币");
        host.click("tv_pop_quick_price_unit_close");
        host.click("rl_quick_at_list_level");
        host.tapText("钻石");
        host.click("tv_pop_quick_label_entry");
        host.click("tv_quick_at_list_put");
        assertTrue(host.current() instanceof PlayWithOrderPayActivity);
        assertEquals("20币", text("tv_play_with_order_pay_heji"));
        JSONObject o = newest(1001);
        assertEquals(1, o.getIntValue("quick"));
        assertEquals(0, o.getIntValue("play_userid"));
        assertEquals(2, o.getIntValue("sex"));
        assertEquals(3, o.getIntValue("t_level"));
        host.click("ll_play_with_order_pay_yue");
        host.click("tv_play_with_order_pay_start");
        payPassword("123456");
        assertTrue(host.current() instanceof QuickAtListWaitActivity);
        assertEquals(1, o.getIntValue("pay_state"));
        assertEquals(480.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
    }

    /** E3: the form says what is missing before it sends anything. */
    @Test
    public void e3_quickOrderNeedsGameAndGender() {
        login("13800000002", "kai123");
        open(QuickAtListActivity.class);
        host.click("tv_quick_at_list_put");
        assertEquals("请先选择游戏类型", toast());
        host.click("rl_quick_at_list_game");
        host.tapText("王者荣耀");
        host.click("tv_quick_at_list_put");
        assertEquals("请先选择性别", toast());
        assertNull(quickOrderOf(1002));
    }

    /** E4: the wait screen counts down; a match shows the companion, and cancelling ends the open order. */
    @Test
    public void e4_waitForQuickMatch() {
        String no = paidQuickOrder(1002);
        login("13800000002", "kai123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuickAtListWaitActivity.class);
        i.putExtra("out_trade_no", no);
        i.putExtra("time", System.currentTimeMillis());
        host.start(i);
        EventBus.getDefault().post(new QuickAtListWaitEvent("1001"));
        assertTrue(host.waitFor(() -> textShown("tv_quick_received_headname", "Luna")));
        host.click("tv_quick_received_watch");
        assertTrue(host.current() instanceof NewOrderAllActivity);

        host.start(i);
        host.click("tv_quick_at_list_wait_cancel");
        host.click("tv_cancel_quick_cancel");
        assertEquals("订单取消成功", toast());
        assertEquals(4, server.db.order(no).getIntValue("exe_state"));
        assertEquals(300.0, server.db.user(1002).getDoubleValue("fee"), 0.001);
    }

    /** E4: waiting in the background keeps a countdown service; when it runs out the order is cancelled. */
    @Test
    public void e4_waitInBackgroundEndsAfterEightMinutes() {
        String no = paidQuickOrder(1002);
        login("13800000002", "kai123");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuickAtListWaitActivity.class);
        i.putExtra("out_trade_no", no);
        i.putExtra("time", System.currentTimeMillis());
        host.start(i);
        ShadowSettings.setCanDrawOverlays(true);
        host.back();
        host.click("tv_cancel_quick_wait");
        assertNotNull(host.service(QuickAtListService.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertTrue(host.waitFor(() -> server.db.order(no).getIntValue("exe_state") == 4));
        assertTrue(host.waitFor(() -> shadowOf(host.service(QuickAtListService.class)).isStoppedBySelf()));
    }

    /** E5: a member companion's polling service offers a matching quick order; grabbing it takes the order. */
    @Test
    public void e5_grabQuickOrder() {
        String no = paidQuickOrder(1002);
        login("13800000001", "luna123");
        open(GrabOrderActivity.class);
        assertNotNull(host.service(QuickReceiverOrderService.class));
        assertTrue(host.waitFor(() -> textShown("tv_pop_grob_has_order_nickname", "Kai")));
        assertEquals("王者荣耀-线上", text("tv_pop_grob_has_order_tech_name"));
        host.click("tv_pop_grob_has_order_grob");
        assertTrue(host.current() instanceof NewOrderAllActivity);
        JSONObject o = server.db.order(no);
        assertEquals(1001, o.getIntValue("play_userid"));
        assertEquals(1, o.getIntValue("exe_state"));
        assertEquals("接单中", text("tv_adapter_order_all_order_stutus"));
    }

    /** E5: without membership the server refuses grabbing, and the screen says so. */
    @Test
    public void e5_grabNeedsMembership() {
        login("13800000002", "kai123");
        open(GrabOrderActivity.class);
        assertEquals("开通会员后才能抢单", toast());
    }

    /** E6: the coupon list shows the user's coupons and leads to the companions; picking one for an order lowers its price. */
    @Test
    public void e6_pickCouponForOrder() {
        usedFreeTrial(1002, 1001);
        login("13800000002", "kai123");
        open(CouponActivity.class);
        assertEquals("2", text("tv_coupon_can_use_count"));
        host.click("tv_adapter_coupon_use");
        assertTrue(host.current() instanceof AccompanyActivity);
        host.back();
        host.back();
        openSkill(1001, 1);
        host.click("tv_jineng_detail_at_list");
        host.click("rl_a_list_coupon");
        assertEquals("2", text("tv_coupon_can_use_count"));
        host.tapText("满20减5");
        assertTrue(host.current() instanceof AListActivity);
        assertEquals("15币", text("tv_a_list_all_price"));
        host.click("tv_a_list_put");
        assertEquals("15币", text("tv_play_with_order_pay_heji"));
        assertEquals(1, newest(1002).getIntValue("coupons_id"));
    }


    /** G1: the receiver's list offers accepting a paid order; the status filter and the server follow. */
    @Test
    public void g1_receiverAcceptsFromList() {
        String no = seedOrder(1001, 4, 1, 0);
        login("13800000002", "kai123");
        myOrders(true);
        assertEquals("已接收接单", text("tv_new_order_all_title"));
        assertEquals("待接单", text("tv_adapter_order_all_order_stutus"));
        assertEquals("接受", text("tv_adapter_order_all_bt1"));
        host.click("tv_adapter_order_all_bt1");
        assertEquals("成功", toast());
        assertEquals("接单中", text("tv_adapter_order_all_order_stutus"));
        assertEquals(1, server.db.order(no).getIntValue("reverse_exe_state"));
        host.tapText("服务中");
        assertFalse(shown("订单号：" + no));
        host.tapText("接单中");
        assertTrue(host.waitFor(() -> shown("订单号：" + no)));
    }

    /** G1: refusing an order gives the orderer's money back. */
    @Test
    public void g1_receiverRefusesAndOrdererIsRefunded() {
        String no = seedOrder(1001, 4, 1, 0);
        login("13800000002", "kai123");
        myOrders(true);
        host.click("tv_adapter_order_all_bt2");
        host.click("tv_pop_order_cancel");
        assertEquals("订单取消", text("tv_adapter_order_all_order_stutus"));
        assertEquals(4, server.db.order(no).getIntValue("exe_state"));
        assertEquals(500.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
    }

    /** G1: the orderer starts an accepted service and confirms it; the receiver is paid. */
    @Test
    public void g1_ordererStartsAndFinishes() {
        String no = seedOrder(1001, 4, 1, 1);
        login("13800000001", "luna123");
        myOrders(false);
        assertEquals("服务开始", text("tv_adapter_order_all_bt2"));
        host.click("tv_adapter_order_all_bt2");
        host.click("tv_pop_order_entry");
        assertEquals("服务中", text("tv_adapter_order_all_order_stutus"));
        assertEquals("服务完成", text("tv_adapter_order_all_bt1"));
        host.click("tv_adapter_order_all_bt1");
        host.click("tv_pop_order_entry");
        assertEquals("服务完成-未评论", text("tv_adapter_order_all_order_stutus"));
        assertEquals(3, server.db.order(no).getIntValue("exe_state"));
        assertEquals(315.0, server.db.user(1002).getDoubleValue("fee"), 0.001);
    }

    /** G1: an action the server no longer allows is refused with its reason. */
    @Test
    public void g1_staleActionIsRefused() {
        String no = seedOrder(1001, 4, 1, 0);
        login("13800000001", "luna123");
        myOrders(false);
        synchronized (server.db) {
            server.db.order(no).put("exe_state", 1);
            server.db.order(no).put("reverse_exe_state", 1);
        }
        host.click("tv_adapter_order_all_bt1");
        host.click("tv_pop_order_cancel");
        assertEquals("大神已接单，不能撤销", toast());
        assertEquals(1, server.db.order(no).getIntValue("exe_state"));
    }

    /** G1: an unpaid order counts down its 15 minutes to pay; when the count ends the list shows it lapsed. */
    @Test
    public void g1_unpaidOrderLapsesWhenCountdownEnds() throws InterruptedException {
        String no = seedOrder(1001, 4, 0, 0);
        login("13800000001", "luna123");
        synchronized (server.db) {
            server.db.order(no).put("createTime", Db.format(System.currentTimeMillis() - 15 * 60000L + 3000));
        }
        myOrders(false);
        assertEquals("未支付", text("tv_adapter_order_all_order_stutus"));
        assertTrue(text("tv_adpater_order_all_clock").startsWith("0:0"));
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(host.waitFor(() -> "已取消".equals(text("tv_adapter_order_all_order_stutus"))));
        assertEquals(4, server.db.order(no).getIntValue("exe_state"));
    }

    /** G2: the orderer cancels an unpaid order from its detail. */
    @Test
    public void g2_unpaidOrderDetailCancel() {
        String no = seedOrder(1001, 4, 0, 0);
        login("13800000001", "luna123");
        myOrders(false);
        openFirstOrder();
        assertEquals("待支付", text("tv_order_detail_status"));
        assertEquals("撤销", text("tv_play_with_order_detail_more"));
        host.click("rl_play_with_order_detail_more");
        host.click("tv_pop_order_cancel");
        assertEquals("撤销成功", toast());
        assertEquals(4, server.db.order(no).getIntValue("exe_state"));
        assertEquals("已取消", text("tv_adapter_order_all_order_stutus"));
    }

    /** G2: the receiver changes the price of an unpaid order; the orderer then pays the new price. */
    @Test
    public void g2_receiverChangesPrice() {
        String no = seedOrder(1001, 4, 0, 0);
        login("13800000002", "kai123");
        myOrders(true);
        openFirstOrder();
        assertEquals("修改价格", text("tv_play_with_order_detail_more"));
        host.click("rl_play_with_order_detail_more");
        type("edit_pop_order_content", "12");
        host.click("tv_pop_order_entry");
        assertEquals("修改成功", toast());
        assertEquals(12.0, server.db.order(no).getDoubleValue("total_fee"), 0.001);
        assertEquals("12币", text("tv_adapter_order_all_order_price"));
    }

    /** G3: the orderer's detail of an accepted order starts the service. */
    @Test
    public void g3_playOrderDetailStartsService() {
        String no = seedOrder(1001, 4, 1, 1);
        login("13800000001", "luna123");
        myOrders(false);
        openFirstOrder();
        assertEquals("接单中", text("tv_order_detail_status"));
        assertEquals("15币", text("tv_order_detail_fee"));
        host.click("tv_order_detail_ca_play_receiver_bt2");
        host.click("tv_pop_order_entry");
        assertTrue(host.current() instanceof NewOrderAllActivity);
        assertEquals(2, server.db.order(no).getIntValue("exe_state"));
        assertEquals("服务中", text("tv_adapter_order_all_order_stutus"));
    }

    /** G4: the orderer's detail of a CA order cancels it before it is taken, with the money back. */
    @Test
    public void g4_caOrderDetailCancel() {
        String no = seedOrder(1002, 2, 1, 0);
        login("13800000002", "kai123");
        myOrders(false);
        host.click("tv_new_order_downline");
        openFirstOrder();
        assertEquals("撤销", text("tv_order_detail_ca_play_receiver_bt1"));
        host.click("tv_order_detail_ca_play_receiver_bt1");
        host.click("tv_pop_cancel_entry");
        assertEquals(4, server.db.order(no).getIntValue("exe_state"));
        assertEquals(300.0, server.db.user(1002).getDoubleValue("fee"), 0.001);
    }

    /** G5: the receiver accepts a play-with order from its detail. */
    @Test
    public void g5_playOrderDetailAccept() {
        String no = seedOrder(1001, 4, 1, 0);
        login("13800000002", "kai123");
        myOrders(true);
        openFirstOrder();
        assertEquals("接受", text("tv_order_detail_ca_play_receiver_bt1"));
        host.click("tv_order_detail_ca_play_receiver_bt1");
        assertEquals("成功", toast());
        assertEquals(1, server.db.order(no).getIntValue("reverse_exe_state"));
    }

    /** G5: during the service the receiver may refund the whole order. */
    @Test
    public void g5_playOrderDetailFullRefund() {
        String no = seedOrder(1001, 4, 1, 2);
        login("13800000002", "kai123");
        myOrders(true);
        openFirstOrder();
        assertEquals("全额退款", text("tv_order_detail_ca_play_receiver_bt1"));
        host.click("tv_order_detail_ca_play_receiver_bt1");
        host.click("tv_pop_order_entry");
        assertEquals(6, server.db.order(no).getIntValue("exe_state"));
        assertEquals(500.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
    }

    /** G6: the receiver refuses a CA order from its detail; the orderer gets the money back. */
    @Test
    public void g6_caOrderDetailRefuse() {
        String no = seedOrder(1002, 2, 1, 0);
        login("13800000001", "luna123");
        myOrders(true);
        host.click("tv_new_order_downline");
        openFirstOrder();
        assertEquals("拒绝", text("tv_order_detail_ca_play_receiver_bt2"));
        host.click("tv_order_detail_ca_play_receiver_bt2");
        host.click("tv_pop_order_cancel");
        assertEquals(4, server.db.order(no).getIntValue("reverse_exe_state"));
        assertEquals(300.0, server.db.user(1002).getDoubleValue("fee"), 0.001);
    }

    /** G7: rating a finished order stores the stars, tag and text and marks the order rated. */
    @Test
    public void g7_rateFinishedOrder() {
        String no = seedOrder(1001, 4, 1, 3);
        login("13800000001", "luna123");
        myOrders(false);
        host.click("tv_adapter_order_all_bt1");
        assertEquals("Kai", text("tv_header_play_with_comment_nick"));
        host.click("tv_footer_play_with_comment_start");
        assertEquals("请先输入评论内容", toast());
        host.click("ll_play_with_comment_star3");
        host.tapText("刚枪");
        type("et_footer_play_with_comment", "枪法准");
        host.click("tv_footer_play_with_comment_start");
        assertEquals("评论成功", toast());
        assertEquals("服务完成-已评论", text("tv_adapter_order_all_order_stutus"));
        JSONObject c = server.db.find("comments", "out_trade_no", no);
        assertEquals(3, c.getIntValue("star_lv"));
        assertEquals("枪法准", c.getString("comment"));
        assertEquals(1, server.db.order(no).getIntValue("is_comments"));
    }

    /** G8: the order centre counts the unread orders on both sides and leads to either list. */
    @Test
    public void g8_orderCentre() {
        seedOrder(1002, 1, 1, 0);
        login("13800000001", "luna123");
        open(OrderCenterActivity.class);
        assertEquals("1", text("tv_order_center_receiver_count"));
        host.click("rl_order_center_receiver");
        assertEquals("已接收接单", text("tv_new_order_all_title"));
        assertEquals("接受", text("tv_adapter_order_all_bt1"));
        host.back();
        host.click("rl_order_center_send");
        assertEquals("已下订单", text("tv_new_order_all_title"));
    }

    /** G9: a member turns invisible and back; the server's status follows and others cannot order meanwhile. */
    @Test
    public void g9_onlineStatus() {
        login("13800000001", "luna123");
        host.click("tv_main_me");
        assertTrue(shown("在线"));
        host.tapText("状态");
        host.click("ll_pop_me_online_un");
        assertEquals(1, server.db.user(1001).getIntValue("order_status"));
        assertTrue(shown("隐身"));
        host.tapText("状态");
        host.click("ll_pop_me_online_on");
        assertEquals(0, server.db.user(1001).getIntValue("order_status"));
        assertTrue(shown("在线"));
    }

    /** G9: without membership the status cannot be changed. */
    @Test
    public void g9_statusNeedsMembership() {
        login("13800000002", "kai123");
        host.click("tv_main_me");
        host.tapText("状态");
        assertTrue(shown("开通会员才能设置在线状态"));
        assertEquals(0, server.db.user(1002).getIntValue("order_status"));
    }

    // ----------------------------------------------------------------------------------------

    /** Opens the detail of the first order of the list once the list has come. */
    private void openFirstOrder() {
        assertTrue(host.waitFor(() -> shown().stream().anyMatch(t -> t.startsWith("订单号："))));
        host.click("ll_adapter_order_all_parent");
    }

    /** Opens my orders as the order centre does. */
    private void myOrders(boolean receiver) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewOrderAllActivity.class);
        i.putExtra("isReceiver", receiver);
        host.start(i);
    }

    /** An order of a skill in the given pay and service state; a paid one holds the buyer's money. */
    private static String seedOrder(int buyer, int skill, int paid, int state) {
        synchronized (server.db) {
            JSONObject sk = server.db.get("skills", skill);
            double fee = sk.getDoubleValue("fee");
            String no = server.db.tradeNo(sk.getIntValue("s_type") == 1 ? "Y" : "P");
            server.db.insert("orders", Db.obj("out_trade_no", no, "s_type", sk.getIntValue("s_type"), "userid", buyer,
                    "play_userid", sk.getIntValue("userid"), "play_id", skill, "tech_id", sk.getIntValue("tech_id"), "play_count", 1,
                    "unit", sk.getString("unit"), "unit_fee", fee, "total_fee", fee, "coupons_id", 0, "coupons_fee", 0,
                    "order_desc", "", "order_type", 0, "pay_state", paid, "pay_type", paid == 1 ? 4 : 0, "exe_state", state,
                    "reverse_exe_state", state, "is_comments", 0, "quick", 0, "updateTime", Db.now()));
            if (paid == 1) {
                JSONObject u = server.db.user(buyer);
                u.put("fee", u.getDoubleValue("fee") - fee);
            }
            return no;
        }
    }

    /** A quick order for 王者荣耀 from a woman, 20 a round, paid from the balance. */
    private static String paidQuickOrder(int buyer) {
        synchronized (server.db) {
            String no = server.db.tradeNo("Q");
            server.db.insert("orders", Db.obj("out_trade_no", no, "s_type", 0, "userid", buyer, "play_userid", 0,
                    "play_id", 0, "tech_id", 1, "play_count", 1, "unit", "局", "unit_fee", 20, "total_fee", 20,
                    "coupons_id", 0, "coupons_fee", 0, "order_desc", "", "order_type", 0, "pay_state", 1, "pay_type", 4,
                    "exe_state", 0, "reverse_exe_state", 0, "is_comments", 0, "quick", 1, "sex", 1, "t_level", 0,
                    "updateTime", Db.now()));
            JSONObject u = server.db.user(buyer);
            u.put("fee", u.getDoubleValue("fee") - 20);
            return no;
        }
    }

    private static JSONObject newest(int buyer) {
        List<JSONObject> mine = server.db.where("orders", "userid", buyer);
        return mine.get(mine.size() - 1);
    }

    private static JSONObject quickOrderOf(int buyer) {
        for (JSONObject o : server.db.where("orders", "userid", buyer)) {
            if (o.getIntValue("quick") == 1) {
                return o;
            }
        }
        return null;
    }

    private boolean textShown(String id, String value) {
        try {
            return value.equals(text(id));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
