package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.R;
import com.drasalin.game.activity.BankWebViewActivity;
import com.drasalin.game.activity.ChatActivity;
import com.drasalin.game.activity.GiftExchangeActivity;
import com.drasalin.game.activity.NewOrderAllActivity;
import com.drasalin.game.activity.PlayWithOrderPayActivity;
import com.drasalin.game.activity.QianBaoWebViewActivity;
import com.drasalin.game.activity.SecurityCheckActivity;
import com.drasalin.game.activity.TixianWebViewActivity;
import com.drasalin.game.activity.VipAgreementActivity;
import com.drasalin.game.activity.VipBuyDetailActivity;
import com.drasalin.game.activity.VipCenterActivity;
import com.drasalin.game.activity.VipPayActivity;
import com.drasalin.game.activity.WebViewActivity;
import com.drasalin.game.activity.YEWebViewActivity;
import com.drasalin.game.activity.ZuanChongWebViewActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** Jobs F: paying orders and memberships, the wallet pages, the VIP centre and chat gifts. */
public class PayTest extends JobTest {

    /** F1: paying from the balance with the pay password pays the order at once and lists it as waiting. */
    @Test
    public void f1_payOrderFromBalance() {
        String no = unpaidOrder();
        host.click("ll_play_with_order_pay_yue");
        host.click("tv_play_with_order_pay_start");
        payPassword("123456");
        assertEquals("支付成功", toast());
        assertTrue(host.current() instanceof NewOrderAllActivity);
        assertEquals("待接单", text("tv_adapter_order_all_order_stutus"));
        assertEquals(1, server.db.order(no).getIntValue("pay_state"));
        assertEquals(485.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
    }

    /** F1: a wrong pay password is refused; the order stays unpaid and the money stays. */
    @Test
    public void f1_wrongPayPassword() {
        String no = unpaidOrder();
        host.click("ll_play_with_order_pay_yue");
        host.click("tv_play_with_order_pay_start");
        payPassword("654321");
        assertEquals("支付密码错误", toast());
        assertTrue(host.current() instanceof PlayWithOrderPayActivity);
        assertEquals(0, server.db.order(no).getIntValue("pay_state"));
        assertEquals(500.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
    }

    /** F1: WeChat needs its app, Alipay opens the cashier page; neither confirms, so the order stays unpaid. */
    @Test
    public void f1_wechatAndAlipayStayUnpaid() {
        String no = unpaidOrder();
        host.click("ll_play_with_order_pay_wechat");
        host.click("tv_play_with_order_pay_start");
        assertEquals("未安装微信", toast());
        host.click("ll_play_with_order_pay_ali");
        host.click("tv_play_with_order_pay_start");
        assertEquals("ali" + no, server.db.order(no).getString("prepay_id"));
        assertTrue(host.current() instanceof PlayWithOrderPayActivity);
        assertEquals(0, server.db.order(no).getIntValue("pay_state"));
    }

    /** F1: a user without a pay password is sent to set one first. */
    @Test
    public void f1_balanceNeedsPayPassword() {
        usedFreeTrial(1002, 1001);
        login("13800000002", "kai123");
        openSkill(1001, 1);
        host.click("tv_jineng_detail_at_list");
        host.click("tv_a_list_put");
        host.click("ll_play_with_order_pay_yue");
        host.click("tv_play_with_order_pay_start");
        assertTrue(host.current() instanceof SecurityCheckActivity);
    }

    /** F2: the wallet shows the stand-in's balances and leads to the wallet's pages. */
    @Test
    public void f2_wallet() {
        login("13800000001", "luna123");
        open(QianBaoWebViewActivity.class);
        assertTrue(host.page().contains("余额：500.0 币"));
        assertTrue(host.page().contains("钻石：200.0"));
        String[][] links = {{"钻石充值", ZuanChongWebViewActivity.class.getName()}, {"余额充值", YEWebViewActivity.class.getName()},
                {"绑定银行卡", BankWebViewActivity.class.getName()}, {"提现", TixianWebViewActivity.class.getName()},
                {"礼物兑换", GiftExchangeActivity.class.getName()}, {"钱包明细", WebViewActivity.class.getName()}};
        for (String[] link : links) {
            host.link(link[0]);
            assertEquals(link[1], host.current().getClass().getName());
            host.current().finish();
            host.settle();
        }
    }

    /** F3: diamonds bought from the balance with the pay password arrive at once. */
    @Test
    public void f3_diamondRechargeFromBalance() {
        login("13800000001", "luna123");
        open(ZuanChongWebViewActivity.class);
        assertTrue(host.page().contains("60 钻石 / 6.0 元"));
        host.link("余额支付");
        payPassword("123456");
        assertEquals("充值成功", toast());
        assertEquals(494.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
        assertEquals(260.0, server.db.user(1001).getDoubleValue("points_fee"), 0.001);
    }

    /** F4: a balance top-up goes through WeChat or Alipay only, and stays unpaid. */
    @Test
    public void f4_balanceRechargeStaysUnpaid() {
        login("13800000001", "luna123");
        open(YEWebViewActivity.class);
        assertTrue(host.page().contains("当前余额：500.0"));
        assertTrue(!host.page().contains("余额支付"));
        host.link("支付宝支付");
        assertTrue(host.current() instanceof YEWebViewActivity);
        assertEquals(500.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
        for (JSONObject r : server.db.where("recharges", "userid", 1001)) {
            assertEquals(0, r.getIntValue("pay_state"));
        }
    }

    /** F5: the bank card page opens from the wallet and leads back to it. */
    @Test
    public void f5_bankCard() {
        login("13800000001", "luna123");
        open(QianBaoWebViewActivity.class);
        host.link("绑定银行卡");
        assertTrue(host.page().contains("请联系客服绑定银行卡"));
        host.link("返回钱包");
        assertTrue(host.current() instanceof QianBaoWebViewActivity);
    }

    /** F6: withdrawing asks to bind WeChat; with no WeChat app the authorisation fails and nothing is bound. */
    @Test
    public void f6_withdrawNeedsWechat() {
        login("13800000001", "luna123");
        open(QianBaoWebViewActivity.class);
        host.link("提现");
        assertTrue(host.page().contains("可提现余额：500.0"));
        assertTrue(host.page().contains("提现微信：未绑定"));
        host.link("绑定微信");
        assertEquals("授权异常", toast());
        assertNull(server.db.user(1001).getString("wx_openid"));
    }

    /** F7: the gift exchange page shows the user's gift income. */
    @Test
    public void f7_giftExchange() {
        synchronized (server.db) {
            server.db.user(1001).put("gift_fee", 30);
        }
        login("13800000001", "luna123");
        open(GiftExchangeActivity.class);
        assertTrue(host.page().contains("礼物收益：30.0"));
    }

    /** F8: a member sees the plans, the privileges, the renewal and the way to grab orders. */
    @Test
    public void f8_vipCentre() {
        login("13800000001", "luna123");
        open(VipCenterActivity.class);
        assertEquals("立即续费", text("tv_footer_vip_center_go_pay"));
        assertTrue(text("tv_current_account_vip_state").startsWith("到期："));
        assertTrue(shown("90天"));
        assertTrue(shown("70.0币"));
        assertTrue(shown("快速抢单"));
        host.click("tv_header_vip_center_go_grop");
        assertEquals("com.drasalin.game.activity.GrabOrderActivity", host.current().getClass().getName());
    }

    /** F8: a user without membership is offered to open it and cannot grab orders. */
    @Test
    public void f8_vipCentreWithoutMembership() {
        login("13800000002", "kai123");
        open(VipCenterActivity.class);
        assertEquals("去开通", text("tv_footer_vip_center_go_pay"));
        assertEquals("未开通", text("tv_current_account_vip_state"));
        assertTrue(shown("80.0币"));
        assertFalse(view("tv_header_vip_center_go_grop").isClickable());
    }

    /** F9: a membership paid from the balance extends it and shows in the records. */
    @Test
    public void f9_payMembershipFromBalance() {
        login("13800000001", "luna123");
        open(VipCenterActivity.class);
        host.tapText("90天");
        host.click("tv_footer_vip_center_go_pay");
        assertTrue(host.current() instanceof VipPayActivity);
        assertEquals("70币", text("tv_play_with_order_pay_heji"));
        host.click("ll_play_with_order_pay_yue");
        host.click("tv_play_with_order_pay_start");
        payPassword("123456");
        assertEquals("支付成功", toast());
        assertTrue(host.current() instanceof VipBuyDetailActivity);
        assertTrue(shown("开通90天会员"));
        assertEquals(430.0, server.db.user(1001).getDoubleValue("fee"), 0.001);
    }

    /** F9: paying a membership by WeChat without its app leaves it unpaid. */
    @Test
    public void f9_membershipByWechatStaysUnpaid() {
        login("13800000002", "kai123");
        open(VipCenterActivity.class);
        host.click("tv_footer_vip_center_go_pay");
        assertTrue(host.current() instanceof VipPayActivity);
        host.click("tv_play_with_order_pay_start");
        assertEquals("未安装微信", toast());
        for (JSONObject v : server.db.where("vip_orders", "userid", 1002)) {
            assertEquals(0, v.getIntValue("pay_state"));
        }
    }

    /** F10: the purchase records list the paid memberships. */
    @Test
    public void f10_membershipRecords() {
        login("13800000001", "luna123");
        open(VipCenterActivity.class);
        host.click("tv_vip_center_detail");
        assertTrue(host.current() instanceof VipBuyDetailActivity);
        assertTrue(shown("开通3650天会员"));
    }

    /** F11: the member agreement page opens from the VIP centre. */
    @Test
    public void f11_memberAgreement() {
        login("13800000001", "luna123");
        open(VipCenterActivity.class);
        host.click("tv_vip_agreement");
        assertTrue(host.current() instanceof VipAgreementActivity);
        assertTrue(host.page().contains("会员服务协议"));
    }

    /** F12: a gift in chat costs the sender diamonds and credits the receiver; too few diamonds lead to the recharge. */
    @Test
    public void f12_chatGift() {
        login("13800000001", "luna123");
        chatWith("1002");
        ViewGroup functions = (ViewGroup) view("rv_chat_function");
        functions.getChildAt(4).findViewById(R.id.iv_adapter_chat_function).performClick();
        host.settle();
        host.tapText("玫瑰");
        assertTrue(host.waitFor(() -> server.db.user(1002).getDoubleValue("gift_fee") == 10));
        assertEquals(190.0, server.db.user(1001).getDoubleValue("points_fee"), 0.001);
        host.tapText("跑车");
        host.tapText("跑车");
        assertTrue(host.current() instanceof ZuanChongWebViewActivity);
    }

    // ----------------------------------------------------------------------------------------

    /** Luna, past her free trial with Kai, orders his skill and reaches the pay screen. */
    private String unpaidOrder() {
        usedFreeTrial(1001, 1002);
        login("13800000001", "luna123");
        openSkill(1002, 4);
        host.click("tv_jineng_detail_at_list");
        host.click("tv_a_list_put");
        assertTrue(host.current() instanceof PlayWithOrderPayActivity);
        List<JSONObject> mine = server.db.where("orders", "userid", 1001);
        return mine.get(mine.size() - 1).getString("out_trade_no");
    }

    private void chatWith(String friend) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        i.putExtra("friendID", friend);
        host.start(i);
    }
}
