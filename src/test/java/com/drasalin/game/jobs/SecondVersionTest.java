package com.drasalin.game.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drasalin.game.JobTest;
import com.drasalin.game.wxapi.WXPayEntryActivity;
import com.drasalin.game.young.activity.YoungPatternSetPasswordActivity;
import com.drasalin.game.young.activity.YoungPatternStatusActivity;
import com.drasalin.game.young.dialog.YoungDialogFragment;
import com.drasalin.game.young.service.YoungService;
import com.drasalin.game.young.util.Constants;
import com.drasalin.game.young.util.StatisticsHttpUtil;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.dialog.VersionDialog;
import com.pelbelia.common.service.DownLoadService;
import com.pelbelia.common.utils.PreferenceUtil;
import com.pelbelia.ecommerce.activity.AuthenticationActivity;
import com.pelbelia.ecommerce.activity.EnterpriseUserAuthenActivity;
import com.pelbelia.ecommerce.activity.GoodsDetailActivity;
import com.pelbelia.ecommerce.activity.GoodsOrderSure2Activity;
import com.pelbelia.ecommerce.activity.GoodsOrderSureActivity;
import com.pelbelia.ecommerce.activity.GoodsSettingActivity;
import com.pelbelia.ecommerce.activity.LogisticsActivity;
import com.pelbelia.ecommerce.activity.MyAddressActivity;
import com.pelbelia.ecommerce.activity.MyOrderClosedActivity;
import com.pelbelia.ecommerce.activity.MyOrderSendedActivity;
import com.pelbelia.ecommerce.activity.OpenLifeShopActivity;
import com.pelbelia.ecommerce.activity.PermissionsCheckActivity;
import com.pelbelia.ecommerce.activity.PersonalUserAuthenActivity;
import com.pelbelia.ecommerce.activity.ShopBagChargeActivity;
import com.pelbelia.ecommerce.dialog.GoodsBagDialog;
import com.pelbelia.ecommerce.order.MyOrderList2Activity;
import com.pelbelia.ecommerce.utils.EShopConstants;
import com.pelbelia.im.activity.OrderMsgListActivity;
import com.pelbelia.live.dialog.LiveAddImpressDialogFragment;
import com.pelbelia.live.dialog.LiveLinkTipsDialog;
import com.pelbelia.main.activity.BindPhoneActivity;
import com.pelbelia.main.activity.NotAuthActivity;
import com.pelbelia.main.activity.ReceiverActivity;
import com.pelbelia.main.activity.RecommendActivity;
import com.pelbelia.main.activity.TestActivity;
import com.pelbelia.trends.activity.TrendsPushActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs Q: the second version's modules (live home, trends, shop, teen mode), started by intents. */
public class SecondVersionTest extends JobTest {

    /** Q1: the live home shows the config's class tabs and the rooms on air; a room opens only while live. */
    @Test
    public void q1_liveHomeList() {
        pbLogin("13800000002");
        assertTrue(host.waitFor(() -> shown().contains("好物直播")));
        assertTrue(shown().containsAll(Arrays.asList("推荐", "好物", "才艺", "Mira", "12人")));
        host.tapText("才艺");
        assertTrue(host.waitFor(() -> !shown().contains("好物直播")));
        host.tapText("好物");
        assertTrue(host.waitFor(() -> shown().contains("好物直播")));
        host.tapText("好物直播");
        assertEquals("暂时无法进入直播间", toast());
        synchronized (server.db) {
            server.db.find("lives", "uid", 1003).put("islive", 0);
        }
        host.tapText("好物直播");
        assertEquals("直播已结束", toast());
    }

    /** Q2: in a live room a viewer gives the anchor up to three impressions, kept by the server. */
    @Test
    public void q2_liveRoomImpressions() {
        pbLogin("13800000002");
        LiveAddImpressDialogFragment impress = new LiveAddImpressDialogFragment();
        impress.setToUid("1003");
        impress.show(((AbsActivity) host.current()).getSupportFragmentManager(), "impress");
        assertTrue(host.waitFor(() -> shown().containsAll(Arrays.asList("颜值高", "声音好听", "幽默", "靠谱"))));
        for (String label : new String[]{"颜值高", "幽默", "靠谱", "声音好听"}) {
            host.tapText(label);
        }
        assertEquals("最多选择3个印象", toast());
        host.tapText("确定");
        assertTrue(toastSoon("印象已添加"));
        assertEquals("1,3,4", rows("user_labels", "touid", 1003).get(0).getString("labels"));
    }

    /** Q2: a mic link request waits ten seconds, then refuses by itself. */
    @Test
    public void q2_linkMicTipsRefuseAfterTenSeconds() {
        pbLogin("13800000002");
        Bundle args = new Bundle();
        args.putString("name", "Mira");
        args.putString("content", "邀请你连麦");
        args.putInt("sex", com.pelbelia.live.R.mipmap.icon_sex_female_1);
        LiveLinkTipsDialog tips = new LiveLinkTipsDialog();
        tips.setArguments(args);
        boolean[] refused = new boolean[1];
        tips.setIsAcceptListener(new LiveLinkTipsDialog.IsAcceptClickListener() {
            @Override
            public void onRefuseListener() {
                refused[0] = true;
            }

            @Override
            public void onAcceptListener() {
            }
        });
        tips.show(((AbsActivity) host.current()).getSupportFragmentManager(), "link");
        host.settle();
        assertEquals("Mira", text("name"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("邀请你连麦(5s)...", text("wait_text"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(refused[0] && !tips.isAdded());
    }

    /** Q3: a room link opens the room while it is live (the viewer screen is not in this build). */
    @Test
    public void q3_roomLink() {
        pbLogin("13800000002");
        host.start(new Intent(host.current(), ReceiverActivity.class));
        assertTrue(host.current() instanceof com.pelbelia.main.activity.MainActivity);
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/live?roomid=9999"))
                .setClass(host.current(), ReceiverActivity.class));
        assertTrue(host.waitFor(() -> host.current() instanceof com.pelbelia.main.activity.MainActivity));
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/live?roomid=1003"))
                .setClass(host.current(), ReceiverActivity.class));
        assertTrue(toastSoon("暂时无法进入直播间"));
    }

    /** Q4: the me page shows the user's id and follow counts; follows open the follow list. */
    @Test
    public void q4_mePage() {
        pbLogin("13800000002");
        host.tapText("我的");
        assertTrue(host.waitFor(() -> text("name").equals("Kai")));
        assertEquals("1002", text("id_val"));
        assertEquals("1", text("btn_follow"));
        assertEquals("0", text("btn_fans"));
        host.click("btn_follow");
        assertTrue(host.current() instanceof com.pelbelia.main.activity.FollowActivity);
        assertTrue(host.waitFor(() -> shown().contains("Luna")));
    }

    /** Q5: the ranking lists the anchors by this week's paid sales of their rooms. */
    @Test
    public void q5_ranking() {
        synchronized (server.db) {
            server.db.get("shop_orders", 1).put("payment_time", standin.Db.now());
        }
        pbLogin("13800000002");
        open(com.pelbelia.main.activity.MainListActivity.class);
        assertTrue(host.waitFor(() -> shown().containsAll(Arrays.asList("Mira", "55.00"))));
    }

    /** Q6: after a third-party login the phone is bound with its SMS code; a new user follows the recommended anchors. */
    @Test
    public void q6_bindPhone() {
        open(com.pelbelia.main.activity.LoginActivity.class);
        Intent bind = new Intent(host.current(), BindPhoneActivity.class).putExtra(BindPhoneActivity.OPENID, "wx-openid-9")
                .putExtra(BindPhoneActivity.NICKNAME, "微信用户").putExtra(BindPhoneActivity.AVATAR, "").putExtra(BindPhoneActivity.TYPE, "wx");
        host.start(bind);
        type("et_phone", "13900000009");
        host.click("tv_send_code");
        type("et_code", "0000");
        host.click("tv_bind");
        assertEquals("验证码错误", toast());
        type("et_code", server.db.smsCodes.get("13900000009|live"));
        host.click("tv_bind");
        assertTrue(host.waitFor(() -> host.current() instanceof RecommendActivity && shown().contains("Mira")));
        JSONObject user = server.db.userByPhone("13900000009");
        assertEquals("wx-openid-9", user.getString("openid"));
        host.tapText("一键关注并进入");
        assertTrue(host.waitFor(() -> host.current() instanceof com.pelbelia.main.activity.MainActivity));
        assertTrue(follows(user.getIntValue("seqid"), 1003));
    }

    /** Q7: the not-authorised notice shows the title it was started with and closes. */
    @Test
    public void q7_notAuthorised() {
        pbLogin("13800000002");
        host.start(new Intent(host.current(), NotAuthActivity.class).putExtra("title", "尚未实名认证"));
        assertEquals("尚未实名认证", text("tv_title"));
        host.click("tv_auth");
        assertTrue(host.current() instanceof com.pelbelia.main.activity.MainActivity);
    }

    /** Q8: the link test hands a goods link to the browser (Taobao is not installed); an empty one is refused. */
    @Test
    public void q8_taobaoLink() {
        pbLogin("13800000002");
        open(TestActivity.class);
        host.click("jump");
        assertEquals("请输入链接", toast());
        type("et_link", "https://item.taobao.example/item.htm?id=7");
        view("jump").performClick();
        Intent browse = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://item.taobao.example/item.htm?id=7", browse.getDataString());
    }

    /** Q9: the trends feed lists the posts; a like is counted, a follow shows up in the state. */
    @Test
    public void q9_trendsFeed() throws InterruptedException {
        pbLogin("13800000002");
        host.tapText("动态");
        assertTrue(host.waitFor(() -> shown().containsAll(Arrays.asList("直播间上新啦", "今天天气不错"))));
        inItem("直播间上新啦", "dtv_like").performClick();
        clickIn("直播间上新啦", "dtv_like"); // a double tap counts once
        assertTrue(host.waitFor(() -> ((TextView) inItem("直播间上新啦", "dtv_like")).getText().toString().equals("1")));
        Thread.sleep(500); // a tap within half a second of the last is refused
        clickIn("直播间上新啦", "iv_focus");
        assertTrue(host.waitFor(() -> follows(1002, 1003)));
        Thread.sleep(500);
        clickIn("今天天气不错", "iv_more");
        host.click("tv_report");
        assertTrue(host.current() instanceof com.pelbelia.trends.activity.TrendReportActivity);
    }

    /** Q10: the trend detail takes a comment, which then shows in its comment list. */
    @Test
    public void q10_trendDetailComment() {
        pbLogin("13800000002");
        host.tapText("动态");
        assertTrue(host.waitFor(() -> shown().contains("直播间上新啦")));
        host.tapText("直播间上新啦");
        assertTrue(host.current() instanceof com.pelbelia.trends.activity.TrendsDetailActivity);
        assertTrue(host.waitFor(() -> shown().containsAll(Arrays.asList("直播间上新啦", "好看", "Luna"))));
        assertTrue(view("rl_trends_detail_parent").getTop() >= view("title").getPaddingTop());
        host.click("dtv_comment");
        type("et_go_comment", "很不错");
        ((TextView) view("et_go_comment")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(host.waitFor(() -> shown().contains("很不错")));
        assertEquals(2, rows("dyn_comments", "dyn_id", 1).size());
        assertEquals(1, ((ViewGroup) view("fl_containor")).getChildCount()); // the reload after the comment adds no second picture
    }

    /** Q11: a trend with a picture from the gallery is uploaded and published; an empty one is refused. */
    @Test
    public void q11_publishTrend() throws Exception {
        pbLogin("13800000002");
        picture(Environment.DIRECTORY_PICTURES, "sea.png");
        open(TrendsPushActivity.class);
        host.click("btn_trend_commit");
        assertEquals("请输入动态内容或添加图片", toast());
        type("et_trend_content", "海边的日落");
        host.click("iv_trend_upload");
        GridView grid = (GridView) view("picture_recycler");
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        host.click("picture_right");
        assertTrue(host.current() instanceof TrendsPushActivity);
        host.click("btn_trend_commit");
        assertTrue(host.waitFor(() -> !(host.current() instanceof TrendsPushActivity)));
        JSONObject trend = rows("dyn", "uid", 1002).get(0);
        assertEquals("海边的日落", trend.getString("content"));
        String stored = trend.getJSONArray("image_array").getString(0);
        assertTrue(new File(new File(server.db.dataDir, "images"), stored.substring(stored.indexOf("/images/") + 8)).isFile());
        assertEquals(40, trend.getJSONArray("imageinfo").getJSONObject(0).getIntValue("width"));
    }

    /** Q12: goods detail, a spec and a count, the confirmed order with the default address, payment. */
    @Test
    public void q12_goodsDetailToOrder() {
        pbLogin("13800000001");
        showGoodsBag();
        assertTrue(host.waitFor(() -> shown().contains("蓝牙耳机")));
        clickIn("蓝牙耳机", "tv_goods_open");
        assertTrue(host.waitFor(() -> text("tv_goods_name").equals("蓝牙耳机")));
        assertEquals("¥199.00", text("tv_goods_old_price"));
        host.click("tv_buy_at_once");
        assertEquals("库存 20 件", text("tv_goods_left"));
        host.click("img_goods_num_jia");
        host.click("tv_sure_order_buy");
        assertTrue(host.current() instanceof GoodsOrderSureActivity);
        assertTrue(host.waitFor(() -> text("tv_user_name").equals("林月")));
        assertEquals("¥198.0", text("tv_final_total_price"));
        host.click("tv_put_order");
        assertTrue(host.waitFor(() -> shown().contains("确认支付")));
        JSONObject order = rows("shop_orders", "uid", 1001).get(1);
        assertEquals(10, order.getIntValue("order_state"));
        assertEquals(2, order.getIntValue("goods_num"));
        assertEquals(198.0, order.getDoubleValue("order_amount"), 0.001);
        assertEquals(18, ((JSONObject) server.db.get("goods", 1).getJSONArray("specs").get(0)).getIntValue("goods_storage"));
        host.click("pay_way_sure");
        assertTrue(host.waitFor(() -> "wx".equals(order.getString("payment_code"))));
        assertEquals(10, order.getIntValue("order_state"));
        // WeChat confirms the payment (the stand-in never does): the order is paid and WeChat's
        // answer reaches the app's payment entry
        synchronized (server.db) {
            order.put("order_state", 20);
            order.put("payment_time", standin.Db.now());
        }
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        paid.errCode = 0;
        entry.onResp(paid);
        assertTrue(host.waitFor(() -> host.current() instanceof GoodsOrderSure2Activity));
        host.click("tv_enter_order_detail");
        assertTrue(host.waitFor(() -> shown().contains(order.getString("order_sn"))));
        assertEquals("¥198.00", text("tv_total_price"));
    }

    /** Q13: the goods bag of a live room lists the anchor's goods; one opens its detail. */
    @Test
    public void q13_goodsBag() {
        pbLogin("13800000001");
        showGoodsBag();
        assertTrue(host.waitFor(() -> shown().containsAll(Arrays.asList("2件商品", "蓝牙耳机", "保温杯"))));
        clickIn("蓝牙耳机", "tv_goods_open");
        assertTrue(host.current() instanceof GoodsDetailActivity);
    }

    /** Q14: the shopping bag, opened from the me page, lists its goods; in manage mode one is deleted. */
    @Test
    public void q14_shoppingBag() {
        pbLogin("13800000001");
        host.tapText("我的");
        host.click("rl_shop_bag");
        assertTrue(host.current() instanceof ShopBagChargeActivity);
        assertEquals("购物袋", text("titleView"));
        assertTrue(shown().containsAll(Arrays.asList("规格：SS码", "规格：S码", "规格：SSA码")));
        host.click("tv_shop_bag_charge");
        assertEquals("完成", text("tv_shop_bag_charge"));
        clickIn("规格：S码", "tv_delete");
        assertTrue(!shown().contains("规格：S码") && shown().contains("规格：SSA码"));
        host.click("btn_back");
        assertTrue(host.current() instanceof com.pelbelia.main.activity.MainActivity);
    }

    /** Q15: my goods orders: an unpaid order is cancelled, then deleted from its closed detail; a shipped one is received. */
    @Test
    public void q15_myOrders() {
        JSONObject unpaid = addUnpaidOrder();
        pbLogin("13800000001");
        Intent list = new Intent(host.current(), MyOrderList2Activity.class);
        host.start(list.putExtra("isLive", "isLive").putExtra("isList", "no").putExtra("state", "全部"));
        assertTrue(host.waitFor(() -> shown().containsAll(Arrays.asList("订单未生成", "商品已发货", "蓝牙耳机", "保温杯"))));
        clickIn("蓝牙耳机", "tv_order_deal_type_2");
        host.click("tv_sure");
        assertTrue(host.waitFor(() -> shown().contains("交易关闭")));
        assertEquals("订单已取消", toast());
        assertEquals(0, unpaid.getIntValue("order_state"));
        assertEquals(21, ((JSONObject) server.db.get("goods", 1).getJSONArray("specs").get(0)).getIntValue("goods_storage"));

        clickIn("蓝牙耳机", "rl_goods");
        assertTrue(host.current() instanceof MyOrderClosedActivity);
        assertTrue(host.waitFor(() -> text("tv_order_num").equals("S2026120001")));
        host.click("tv_close_order");
        assertTrue(host.waitFor(() -> host.current() instanceof MyOrderList2Activity && !shown().contains("蓝牙耳机")));
        assertEquals(1, unpaid.getIntValue("deleted"));

        clickIn("保温杯", "tv_order_deal_type_1");
        host.click("tips_sure");
        assertTrue(host.waitFor(() -> shown().contains("交易成功")));
        assertEquals(40, server.db.get("shop_orders", 1).getIntValue("order_state"));
    }

    /** Q16: logistics of a shipped order, from its detail: the carrier, the number and the traces. */
    @Test
    public void q16_logistics() {
        pbLogin("13800000001");
        Intent list = new Intent(host.current(), MyOrderList2Activity.class);
        host.start(list.putExtra("isList", "no").putExtra("state", "待收货"));
        assertTrue(host.waitFor(() -> shown().contains("商品已发货")));
        clickIn("保温杯", "rl_goods");
        assertTrue(host.current() instanceof MyOrderSendedActivity);
        assertTrue(host.waitFor(() -> text("tv_kuaidi_name").equals("顺丰速运")));
        host.click("tv_wuliu_zhuizong");
        assertTrue(host.current() instanceof LogisticsActivity);
        assertTrue(host.waitFor(() -> shown().containsAll(Arrays.asList("运单号：SF100000001", "（正在派件）", "快件已揽收",
                "快件到达南京转运中心"))));
        assertEquals("物流信息", text("titleView"));
        assertTrue(view("titleView").getTop() >= view("rl_parent").getPaddingTop());
        host.click("btn_back");
        assertTrue(host.current() instanceof MyOrderSendedActivity);
    }

    /** Q17: an address is added with the area picker, then edited and deleted; the server checks the phone. */
    @Test
    public void q17_addresses() {
        pbLogin("13800000001");
        open(MyAddressActivity.class);
        assertTrue(host.waitFor(() -> shown().contains("林月")));
        assertTrue(view("titleView").getTop() >= view("rl_parent").getPaddingTop());
        host.click("tv_add_new_address");
        type("et_input_user_name", "王五");
        type("et_input_user_phone", "139000");
        host.click("tv_choose_area");
        pickArea("浙江省", "杭州市", "西湖区");
        assertEquals("浙江省 杭州市 西湖区", text("tv_choose_area").trim());
        type("et_detail_address", "文一路2号");
        host.click("tv_save_address");
        assertTrue(toastSoon("请填写正确的手机号"));
        type("et_input_user_phone", "13900000000");
        host.click("tv_save_address");
        assertTrue(host.waitFor(() -> host.current() instanceof MyAddressActivity && shown().contains("王五")));
        JSONObject added = rows("addresses", "uid", 1001).get(1);
        assertEquals("浙江省 杭州市 西湖区", added.getString("area_info"));
        assertEquals(211, added.getIntValue("area_id"));

        clickIn("王五", "tv_address_edit");
        type("et_detail_address", "文三路8号");
        host.click("tv_save_address");
        assertTrue(host.waitFor(() -> host.current() instanceof MyAddressActivity && shown().contains("浙江省 杭州市 西湖区文三路8号")));
        assertEquals("文三路8号", rows("addresses", "uid", 1001).get(1).getString("address_detail"));

        clickIn("王五", "tv_address_edit");
        host.click("tv_delete");
        assertTrue(host.waitFor(() -> host.current() instanceof MyAddressActivity && !shown().contains("王五")));
        assertEquals("删除成功", toast());
        assertEquals(1, rows("addresses", "uid", 1001).size());
    }

    /** Q18: opening a shop: personal authentication goes through its three steps and closes. */
    @Test
    public void q18_openShopPersonal() {
        pbLogin("13800000001");
        open(OpenLifeShopActivity.class);
        host.click("tv_apply_open");
        assertTrue(host.current() instanceof AuthenticationActivity);
        host.click("tv_authentication");
        host.click("personal_sure");
        assertTrue(host.current() instanceof PersonalUserAuthenActivity);
        host.click("tv_first_input_shop_info");
        host.click("tv_second_input_id_info");
        assertTrue(text("tv_personal_success_time_line").endsWith("s..."));
        host.click("tv_third_input_return");
        assertTrue(host.current() instanceof AuthenticationActivity);
    }

    /** Q18: enterprise authentication: the phone binding screen, then four steps. */
    @Test
    public void q18_openShopEnterprise() {
        pbLogin("13800000001");
        open(AuthenticationActivity.class);
        host.click("ll_enterprise_user");
        host.click("tv_authentication");
        host.click("tv_enterprise_user_sure");
        assertTrue(host.current() instanceof EnterpriseUserAuthenActivity);
        host.click("tv_first_change_phone_num");
        assertEquals("绑定手机", text("titleView"));
        host.back();
        host.click("tv_first_enterprise_next");
        host.click("tv_second_enterprise_next");
        host.click("tv_third_enterprise_next");
        host.click("tv_third_input_return");
        assertTrue(host.current() instanceof AuthenticationActivity);
    }

    /** Q19: the anchor takes goods into and out of the live room; another user's list has none in a room. */
    @Test
    public void q19_liveGoodsSetting() {
        pbLogin("13800000003");
        open(GoodsSettingActivity.class);
        assertTrue(host.waitFor(() -> shown().containsAll(Arrays.asList("蓝牙耳机", "保温杯", "移出直播间"))));
        clickIn("保温杯", "tv_goods_open");
        assertTrue(host.waitFor(() -> rows("live_goods", "liver_id", 1003).size() == 1));
        clickIn("保温杯", "tv_goods_open");
        assertTrue(host.waitFor(() -> rows("live_goods", "liver_id", 1003).size() == 2));
        host.finishAll();
        pbLogin("13800000002");
        open(GoodsSettingActivity.class);
        assertTrue(host.waitFor(() -> shown().contains("添加到直播间") && !shown().contains("移出直播间")));
    }

    /** Q20: teen mode, offered by its dialog, gets a password typed twice and is on afterwards; its limit service
     *  then runs, and with today's 40 minutes used up it sends the user to the status screen at once. */
    @Test
    public void q20_youngModePasswordAndStatus() {
        pbLogin("13800000002");
        PreferenceUtil.commitInt(Constants.YOUNG_TIME, 40 * 60 * 1000);
        Activity status = open(YoungPatternStatusActivity.class);
        assertEquals("青少年模式已关闭", text("tv_young_pattern_status_state"));
        new YoungDialogFragment().show(((AbsActivity) status).getSupportFragmentManager(), "young");
        host.settle();
        host.click("tv_open_young");
        assertTrue(host.current() instanceof YoungPatternSetPasswordActivity);
        type("vet_young_pattern_set_password", "1234");
        host.click("iv_young_pattern_set_password_next");
        type("vet_young_pattern_set_password_entry", "1243");
        host.click("iv_young_pattern_set_password_entry_next");
        assertEquals("两次密码不一致", toast());
        type("vet_young_pattern_set_password_entry", "1234");
        host.click("iv_young_pattern_set_password_entry_next");
        assertTrue(host.waitFor(() -> host.current() instanceof YoungPatternStatusActivity
                && text("tv_young_pattern_status_state").equals("青少年模式已开启")));
        assertEquals("0", user(1002).getString("young_state"));
        assertEquals("1234", user(1002).getString("young_pwd"));
        assertTrue(host.service(YoungService.class) != null);
        assertTrue(host.waitFor(() -> PreferenceUtil.getInt(Constants.YOUNG_TIME, -1) == 0));
    }

    /** Q21: the shop's order messages; one opens its order, where the receipt is confirmed. */
    @Test
    public void q21_orderMessages() {
        pbLogin("13800000001");
        open(OrderMsgListActivity.class);
        assertTrue(host.waitFor(() -> shown().contains("订单已发货")));
        host.tapText("订单已发货");
        assertTrue(host.waitFor(() -> host.current() instanceof MyOrderSendedActivity && text("tv_order_num").equals("S2026110001")));
        host.click("tv_sign_sure");
        host.click("tips_sure");
        assertTrue(host.waitFor(() -> host.current() instanceof OrderMsgListActivity));
        assertEquals("确认收货成功", toast());
        assertEquals(40, server.db.get("shop_orders", 1).getIntValue("order_state"));
        assertEquals("订单已签收", rows("order_messages", "uid", 1001).get(1).getString("title"));
    }

    /** Q22: the update prompt downloads the new package through the download service, with its progress dialog. */
    @Test
    public void q22_versionDownload() throws Exception {
        File apk = new File(new File(server.db.dataDir, "images"), "apk/app.apk");
        apk.getParentFile().mkdirs();
        byte[] bytes = new byte[300 * 1024];
        Arrays.fill(bytes, (byte) 7);
        Files.write(apk.toPath(), bytes);
        // the download folder is fixed when CommonAppConfig first loads, in whichever test that was:
        // the device's storage is put back there, as in one run of the app
        ShadowEnvironment.setExternalStorageDirectory(new File(CommonAppConfig.DOWNLOAD_PATH).getParentFile().getParentFile().toPath());
        pbLogin("13800000002");
        AbsActivity main = (AbsActivity) host.current();
        VersionDialog version = new VersionDialog();
        version.setContent("新版本 1.0.0");
        version.setUrl(server.db.get("versions", 1).getString("down_url"));
        version.setOnDismissListener(new VersionDialog.OnDismissListener() {
            @Override
            public void onSuccess(String url) {
                DownLoadService.start(main, url, "正在下载新版本", 0);
            }

            @Override
            public void onDismiss() {
            }
        });
        version.show(main.getSupportFragmentManager(), "version");
        host.settle();
        assertEquals("新版本 1.0.0", text("content"));
        host.click("update");
        File saved = new File(CommonAppConfig.DOWNLOAD_PATH, "dnw.apk");
        assertTrue(host.waitFor(() -> saved.length() == bytes.length));
        assertTrue(host.waitFor(() -> !shown().contains("正在下载新版本")));
    }

    /** Q22: the permission gate asks; refused, it offers the settings; it closes with OK once the permissions are granted. */
    @Test
    public void q22_permissionGate() {
        pbLogin("13800000002");
        Activity refused = host.start(new Intent(host.current(), PermissionsCheckActivity.class));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        refused.onRequestPermissionsResult(1, EShopConstants.PERMISSIONS_IN_DIFFERENT_GROUP, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设置", ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(EShopConstants.PERMISSIONS_IN_DIFFERENT_GROUP);
        Activity gate = host.start(new Intent(host.current(), PermissionsCheckActivity.class));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());
    }

    /** Q22: the statistics counters of the teen-mode module reach the stats server. */
    @Test
    public void q22_statisticsCounters() {
        StatisticsHttpUtil.addAPPActivateCount();
        StatisticsHttpUtil.addAPPActivateCount();
        StatisticsHttpUtil.addAPPDayActiveCount();
        assertTrue(host.waitFor(() -> count("addAPPActivateCountP|1") == 2 && count("addAPPDayActiveCountP|1") == 1));
    }

    private static int count(String key) {
        synchronized (server.db) {
            JSONObject c = server.db.find("counters", "key", key);
            return c == null ? 0 : c.getIntValue("count");
        }
    }

    /** An unpaid order of Luna for the earphones, placed in the stand-in's state. */
    private static JSONObject addUnpaidOrder() {
        synchronized (server.db) {
            JSONObject o = JSONObject.parseObject(server.db.get("shop_orders", 1).toJSONString());
            o.putAll(com.alibaba.fastjson.JSON.parseObject("{\"order_sn\":\"S2026120001\",\"goods_commonid\":1,\"goods_id\":11,"
                    + "\"goods_name\":\"蓝牙耳机\",\"goods_spec\":\"白色\",\"goods_price\":99,\"goods_amount\":99,\"shipping_fee\":0,"
                    + "\"order_amount\":99,\"order_state\":10,\"payment_time\":\"\",\"shipping_code\":\"\",\"shipping_time\":\"\"}"));
            o.remove("seqid");
            return server.db.insert("shop_orders", o);
        }
    }

    /** Shows the goods bag of Mira's live room, as the room's viewer does. */
    private void showGoodsBag() {
        Bundle args = new Bundle();
        args.putString("type", "audience");
        args.putString("liver_id", "1003");
        GoodsBagDialog bag = new GoodsBagDialog();
        bag.setArguments(args);
        bag.show(((AbsActivity) host.current()).getSupportFragmentManager(), "goods");
        host.settle();
    }

    /** Logs in on the second version's login screen with the SMS code the stand-in sent. */
    private void pbLogin(String phone) {
        open(com.pelbelia.main.activity.LoginActivity.class);
        type("et_phone", phone);
        host.click("tv_send_code");
        assertTrue(host.waitFor(() -> server.db.smsCodes.containsKey(phone + "|live")));
        type("et_code", server.db.smsCodes.get(phone + "|live"));
        host.click("tv_bind");
        assertTrue("logged in", host.waitFor(() -> host.current() instanceof com.pelbelia.main.activity.MainActivity));
    }

    /** Picks province, city and county in the address dialog. */
    private void pickArea(String... names) {
        for (String name : names) {
            assertTrue(host.waitFor(() -> shown().contains(name)));
            host.tapText(name);
        }
    }

    /** Clicks the view with this id inside the list item that shows the text. */
    private void clickIn(String itemText, String idName) {
        inItem(itemText, idName).performClick();
        host.settle();
    }

    /** The view with this id inside the list item that shows the text. */
    private View inItem(String itemText, String idName) {
        View v = host.findText(itemText);
        while (v.findViewById(idOf(idName)) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(idOf(idName));
    }

    private static boolean follows(int userid, int focusId) {
        return rows("follows", "userid", userid).stream().anyMatch(f -> f.getIntValue("focus_id") == focusId);
    }

    private static List<JSONObject> rows(String table, String key, Object value) {
        synchronized (server.db) {
            return server.db.where(table, key, value);
        }
    }
}
