package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.activity.AListActivity;
import com.drasalin.game.activity.CouponActivity;
import com.drasalin.game.activity.GrabOrderActivity;
import com.drasalin.game.activity.JiNengDetailActicity;
import com.drasalin.game.activity.NewOrderAllActivity;
import com.drasalin.game.activity.PersonalHomepageActivity;
import com.drasalin.game.activity.PlayWithOrderPayActivity;
import com.drasalin.game.activity.QuickAtListActivity;
import com.drasalin.game.activity.QuickAtListWaitActivity;
import com.drasalin.game.bean.QuickAtListWaitEvent;
import com.drasalin.game.launch.Host;
import com.drasalin.game.service.QuickAtListService;
import com.drasalin.game.service.QuickReceiverOrderService;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import static org.robolectric.Shadows.shadowOf;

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

    /** E3: a quick order names the game, gender, price and level; the platform gets an open order to pay. */
    @Test
    public void e3_quickOrder() {
        login("13800000002", "kai123");
        open(QuickAtListActivity.class);
        host.click("rl_quick_at_list_game");
        tap("王者荣耀");
        assertEquals("王者荣耀-线上", text("tv_quick_at_list_game"));
        host.click("rl_quick_at_list_gender");
        tap("女");
        host.click("tv_pop_quick_label_entry");
        host.click("rl_quick_at_list_unit");
        tap("局");
        tap("20.0币");
        host.click("tv_pop_quick_price_unit_close");
        host.click("rl_quick_at_list_level");
        tap("钻石");
        host.click("tv_pop_quick_label_entry");
        host.click("tv_quick_at_list_put");
        assertTrue(host.current() instanceof PlayWithOrderPayActivity);
        assertEquals("20币", text("tv_play_with_order_pay_heji"));
        JSONObject o = newest(1002);
        assertEquals(1, o.getIntValue("quick"));
        assertEquals(0, o.getIntValue("play_userid"));
        assertEquals(1, o.getIntValue("sex"));
        assertEquals(3, o.getIntValue("t_level"));
    }

    /** E3: the form says what is missing before it sends anything. */
    @Test
    public void e3_quickOrderNeedsGameAndGender() {
        login("13800000002", "kai123");
        open(QuickAtListActivity.class);
        host.click("tv_quick_at_list_put");
        assertEquals("请先选择游戏类型", toast());
        host.click("rl_quick_at_list_game");
        tap("王者荣耀");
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

    /** E6: the coupon list shows the user's coupons; picking one for an order lowers its price. */
    @Test
    public void e6_pickCouponForOrder() {
        usedFreeTrial(1002, 1001);
        login("13800000002", "kai123");
        open(CouponActivity.class);
        assertEquals("2", text("tv_coupon_can_use_count"));
        host.back();
        openSkill(1001, 1);
        host.click("tv_jineng_detail_at_list");
        host.click("rl_a_list_coupon");
        assertEquals("2", text("tv_coupon_can_use_count"));
        tap("满20减5");
        assertTrue(host.current() instanceof AListActivity);
        assertEquals("15币", text("tv_a_list_all_price"));
        host.click("tv_a_list_put");
        assertEquals("15币", text("tv_play_with_order_pay_heji"));
        assertEquals(1, newest(1002).getIntValue("coupons_id"));
    }

    // ----------------------------------------------------------------------------------------

    /** Opens a skill's detail as the home list does. */
    private void openSkill(int owner, int skill) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JiNengDetailActicity.class);
        i.putExtra("userid", owner);
        i.putExtra("pub_id", skill);
        i.putExtra("type", 0);
        host.start(i);
    }

    /** The buyer has a live free order with the companion already, so the next one is paid. */
    private static void usedFreeTrial(int buyer, int owner) {
        synchronized (server.db) {
            server.db.insert("orders", Db.obj("out_trade_no", server.db.tradeNo("P"), "s_type", 0, "userid", buyer,
                    "play_userid", owner, "play_id", owner == 1002 ? 4 : 1, "tech_id", owner == 1002 ? 2 : 1, "play_count", 1,
                    "unit", "局", "unit_fee", 15, "total_fee", 15, "coupons_id", 0, "coupons_fee", 0, "order_desc", "",
                    "order_type", 1, "pay_state", 1, "exe_state", 3, "reverse_exe_state", 3, "is_comments", 1, "quick", 0,
                    "createTime", "2026-11-01 10:00:00", "updateTime", "2026-11-01 10:00:00"));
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

    /** Taps the topmost shown text: its view, or the nearest clickable one around it. */
    private void tap(String value) {
        List<View> roots = Host.Windows.roots(host.current());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = withText(roots.get(i), value);
            while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            if (v != null) {
                v.performClick();
                host.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no text shown: " + value);
    }

    void dump() {
        System.out.println("== " + host.current().getClass().getSimpleName() + " toast " + toast());
        for (View r : Host.Windows.roots(host.current())) dump(r, "");
    }

    void dump(View v, String ind) {
        if (!v.isShown()) return;
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        if (v instanceof TextView || !id.isEmpty())
            System.out.println(ind + v.getClass().getSimpleName() + " #" + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) dump(((ViewGroup) v).getChildAt(k), ind + " ");
    }

    private static View withText(View v, String value) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && value.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), value);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
