package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.activity.PlayForNeedEntryActivity;
import com.drasalin.game.activity.PlayForOrderDetailActivity;
import com.drasalin.game.activity.PlayForOrderPayActivity;
import com.drasalin.game.activity.PlayForYouActivity;
import com.drasalin.game.activity.PublishNeedsPlayForOneActivity;
import com.drasalin.game.fragment.QuickPublishFragment;
import com.drasalin.game.launch.FragmentHost;
import com.drasalin.game.launch.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(2, shown("tv_adapter_publish_needs_gamename").size());
        click("ll_adapter_publish_needs_parent");
        assertTrue(host.current() instanceof PublishNeedsPlayForOneActivity);
        assertEquals("王者荣耀", text("tv_publish_needs_game_name"));
    }

    /** P3: the need form wants a region first, then every field; it hands them to the summary. */
    @Test
    public void p3_fillInNeed() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), PublishNeedsPlayForOneActivity.class)
                .putExtra("gameSeqid", 1).putExtra("game_name", "王者荣耀"));
        click("tv_publish_needs_next");
        assertEquals("请先选择区服", toast());
        click("ll_publish_needs_select_qu");
        clickText("QQ区");
        clickText("安卓");
        clickText("排位代练");
        assertEquals("QQ区/安卓/排位代练", text("tv_publish_needs_select_qu"));
        type("et_publish_needs_order_title", "黄金到铂金");
        click("tv_publish_needs_next");
        assertEquals("请先输入保证金", toast());
        fillNeed();
        click("tv_publish_needs_next");
        assertTrue(host.current() instanceof PlayForNeedEntryActivity);
        assertEquals("QQ区安卓排位代练", text("tv_play_for_need_entry_fuqu"));
        assertEquals("黄金到铂金", text("tv_play_for_need_entry_order_desc"));
        assertEquals("￥80.0元", text("tv_play_for_need_entry_fee"));
    }

    /** P4: publishing the need makes an unpaid one on the server and opens its payment. */
    @Test
    public void p4_publishNeed() {
        login("13800000002", "kai123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), PlayForNeedEntryActivity.class)
                .putExtra("gameSeqid", 1).putExtra("oneSeqid", 101).putExtra("twoSeqid", 1011).putExtra("threeSeqid", 10111)
                .putExtra("play_desc", "黄金到铂金").putExtra("details", "晚上打").putExtra("ensure_fee", 30.0)
                .putExtra("require_time", "24").putExtra("fee", 80.0).putExtra("yx_account", "kai2").putExtra("yx_pwd", "pw")
                .putExtra("game_name", "王者荣耀").putExtra("game_qu", "QQ区安卓排位代练"));
        click("tv_play_for_need_entry_pay");
        assertTrue(host.waitFor(() -> host.current() instanceof PlayForOrderPayActivity));
        JSONObject need = helpplay(2);
        assertEquals("黄金到铂金", need.getString("play_desc"));
        assertEquals(0, need.getIntValue("pay_state"));
        assertEquals(10111, need.getIntValue("yx_type"));
        assertEquals("￥80", text("tv_play_for_order_pay_heji"));
    }

    /** P5: the orders to take, sorted by the lowest price and narrowed to a price range. */
    @Test
    public void p5_browseOrdersToTake() {
        addNeed(2, 40);
        open(PlayForYouActivity.class);
        click("tv_play_receiver_order");
        assertEquals(2, shown("tv_adapter_good_order_price").size());
        click("ll_receiver_order_default_list");
        clickText("价格最低");
        assertEquals("[¥40, ¥100]", shown("tv_adapter_good_order_price").toString());
        click("ll_receiver_order_shai");
        type("et_pop_price_min", "10");
        type("et_pop_price_max", "50");
        click("tv_pop_price_finish");
        assertEquals("10-50元", text("tv_receiver_order_shai"));
        assertEquals("[¥40]", shown("tv_adapter_good_order_price").toString());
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

    /** P7: the deposit paid from the balance with the pay password starts the 代练. */
    @Test
    public void p7_payDepositFromBalance() {
        login("13800000001", "luna123");
        openDepositPayment();
        click("ll_play_for_order_pay_yue");
        click("tv_play_for_order_pay_start");
        for (char c : "123450".toCharArray()) {
            clickText(String.valueOf(c));
        }
        assertEquals("支付密码错误", toast());
        click("tv_play_for_order_pay_start");
        for (char c : "123456".toCharArray()) {
            clickText(String.valueOf(c));
        }
        assertTrue(host.waitFor(() -> "支付成功".equals(toast())));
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

    /** Clicks the topmost shown text (list rows and popups have no ids of their own). */
    private void clickText(String text) {
        List<View> roots = Host.Windows.roots(host.current());
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = withText(roots.get(i), text);
            if (v != null) {
                v.performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError("no text " + text);
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of every shown view with this id (rows of a list), in all windows. */
    private List<String> shown(String id) {
        List<String> out = new ArrayList<>();
        Activity a = host.current();
        int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
        for (View root : Host.Windows.roots(a)) {
            collect(root, res, out);
        }
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
