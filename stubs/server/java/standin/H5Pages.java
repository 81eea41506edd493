// Stand-in for the app's servers: the h5 pages under /game_inter/h5/ in their plainest working form,
// with the links the app's WebViews intercept (not the real pages).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Pay links follow the app's protocol: paytype=1 with payInfo=["alipay url"], paytype=2 with
 * payInfo=[WeChat prepay JSON], paytype=4 with payInfo={YueBean JSON}; quotes are written as %22.
 * The cashier pages create the pending recharge or VIP rows that those links pay (channel 5
 * diamonds, 6 balance top-up, 7 VIP).
 */
class H5Pages extends Api {

    H5Pages(StandInServer s) {
        super(s);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + esc(text) + "</a></p>";
    }

    private static String q(String s) {
        return "%22" + s + "%22";
    }

    /** The three pay links for a pending row (balance only where allowed). */
    private String payLinks(Req r, String page, JSONObject row, double amount, String channel, String extraKey, String extra, boolean balance) {
        String wx = JSONObject.toJSONString(GameOrders.wechat(db, row, amount)).replace("\"", "%22");
        String ali = GameOrders.alipay(r, row, amount);
        String yue = "{" + q("channel") + ":" + q(channel) + "," + q("pay_type") + ":" + q("4") + "," + q("out_trade_no") + ":"
                + q(row.getString("out_trade_no")) + "," + q("total_fee") + ":" + q(String.valueOf(amount)) + "," + q(extraKey) + ":" + q(extra) + "}";
        return link(page + "?paytype=2&payInfo=[" + wx + "]", "微信支付")
                + link(page + "?paytype=1&payInfo=[" + q(ali) + "]", "支付宝支付")
                + (balance ? link(page + "?paytype=4&payInfo=" + yue, "余额支付") : "");
    }

    /** The user's unpaid row of this kind and package, made when missing. */
    private JSONObject pending(String table, JSONObject u, String key, Object value, JSONObject fresh) {
        for (JSONObject x : db.where(table, "userid", id(u))) {
            if (x.getIntValue("pay_state") == 0 && same(x.get(key), value)) {
                return x;
            }
        }
        return db.insert(table, fresh);
    }

    String page(String name, Req r) {
        JSONObject u = db.user(r.any("userid", "uid"));
        switch (name) {
            case "wallet.html":
                if (u == null) {
                    return html("我的钱包", "<p>请先登录</p>");
                }
                String qs = "?userid=" + id(u) + "&phone=" + esc(u.getString("phone"));
                return html("我的钱包", "<p>余额：" + Db.money(u.getDoubleValue("fee")) + " 币</p><p>钻石："
                        + Db.money(u.getDoubleValue("points_fee")) + "</p><p>礼物收益：" + Db.money(u.getDoubleValue("gift_fee")) + "</p>"
                        + link("ZSdeposit.html" + qs, "钻石充值") + link("deposit.html" + qs, "余额充值")
                        + link("Tixian.html" + qs, "提现") + link("BangBankcard.html" + qs, "绑定银行卡")
                        + link("giftExchange.html" + qs, "礼物兑换") + link("Pursedetail.html" + qs, "钱包明细"));
            case "Pursedetail.html":
                return u == null ? html("钱包明细", "<p>请先登录</p>") : html("钱包明细", details(u));
            case "ZSdeposit.html":
                if (u == null) {
                    return html("钻石充值", "<p>请先登录</p>");
                }
                StringBuilder zs = new StringBuilder();
                for (JSONObject p : db.table("gold_packages")) {
                    JSONObject row = pending("recharges", u, "package_id", id(p), Db.obj("userid", id(u), "kind", "gold",
                            "package_id", id(p), "gole_count", p.getIntValue("gole_count"), "total_fee", p.getDoubleValue("fee"),
                            "out_trade_no", db.tradeNo("G"), "pay_state", 0));
                    zs.append("<h4>").append(p.getIntValue("gole_count")).append(" 钻石 / ").append(p.getDoubleValue("fee")).append(" 元</h4>")
                            .append(payLinks(r, "ZSdeposit.html", row, p.getDoubleValue("fee"), "5", "gole_count",
                                    String.valueOf(p.getIntValue("gole_count")), true));
                }
                return html("钻石充值", zs.toString());
            case "deposit.html":
                if (u == null) {
                    return html("余额充值", "<p>请先登录</p>");
                }
                StringBuilder ye = new StringBuilder();
                for (JSONObject p : db.table("fee_packages")) {
                    JSONObject row = pending("recharges", u, "package_id", "F" + id(p), Db.obj("userid", id(u), "kind", "fee",
                            "package_id", "F" + id(p), "total_fee", p.getDoubleValue("fee"), "out_trade_no", db.tradeNo("F"), "pay_state", 0));
                    ye.append("<h4>").append(p.getDoubleValue("fee")).append(" 元</h4>")
                            .append(payLinks(r, "deposit.html", row, p.getDoubleValue("fee"), "6", "total_fee", "", false));
                }
                return html("余额充值", "<p>当前余额：" + Db.money(u.getDoubleValue("fee")) + "</p>" + ye);
            case "memberFee.html":
                if (u == null) {
                    return html("开通会员", "<p>请先登录</p>");
                }
                StringBuilder vip = new StringBuilder();
                for (JSONObject p : db.table("vip_plans")) {
                    JSONObject row = pending("vip_orders", u, "dues_id", id(p), Db.obj("userid", id(u), "dues_id", id(p),
                            "out_trade_no", db.tradeNo("V"), "dues_title", p.getIntValue("day_count") + "天", "dues_fee", p.getDoubleValue("now_price"),
                            "day_count", p.getIntValue("day_count"), "pay_state", 0, "pay_time", ""));
                    row.put("order_no", row.getString("out_trade_no"));
                    vip.append("<h4>").append(esc(p.getString("title"))).append(" ").append(p.getDoubleValue("now_price")).append(" 元</h4>")
                            .append(payLinks(r, "memberFee.html", row, p.getDoubleValue("now_price"), "7", "feeid", String.valueOf(id(p)), true));
                }
                return html("开通会员", vip.toString());
            case "Tixian.html":
                String wx = u == null || u.getString("wx_openid") == null ? "未绑定" : esc(u.getString("wx_nick_name"));
                return html("提现", "<p>可提现余额：" + (u == null ? 0 : Db.money(u.getDoubleValue("fee"))) + "</p><p>提现微信：" + wx + "</p>"
                        + link("Finish.html?weixinFlag=1", "绑定微信") + link("wallet.html?userid=" + r.s("userid"), "返回钱包"));
            case "BangBankcard.html":
                return html("绑定银行卡", "<p>请联系客服绑定银行卡</p>" + link("wallet.html?userid=" + r.s("userid"), "返回钱包"));
            case "giftExchange.html":
                return html("礼物兑换", "<p>礼物收益：" + (u == null ? 0 : Db.money(u.getDoubleValue("gift_fee"))) + "</p>");
            case "share.html":
                return html("邀请好友", "<p>我的邀请码：" + esc(r.s("invitecode")) + "</p>" + link("Finish.html?sharetype=1", "分享给好友")
                        + link("Finish.html?chatInfo={" + q("userid") + ":" + q("dny001") + "}", "联系客服"));
            case "ewr.html":
                return html("下载应用", "<p>邀请码：" + esc(r.s("invitecode")) + "</p>");
            case "activity.html":
            case "news.html": {
                JSONObject b = db.get(name.equals("news.html") ? "news" : "banners", r.s("seqid"));
                String text = b == null ? "" : b.getString(name.equals("news.html") ? "new_desc" : "title");
                return html(b == null ? "活动" : text, "<p>" + esc(text) + "</p>" + link("Finish.html?sharetype=2", "分享"));
            }
            case "ReviewDetail2.html": {
                JSONObject m = db.get("matches", r.s("seqid"));
                return html(m == null ? "赛事回顾" : m.getString("title"), m == null ? "<p>赛事不存在</p>"
                        : "<p>" + esc(m.getString("journal")) + "</p><p>报名人数：" + m.getIntValue("sign_up_count") + "</p>");
            }
            case "alipay.html": {
                JSONObject row = db.order(r.s("out_trade_no"));
                return html("支付宝收银台", "<p>订单：" + esc(r.s("out_trade_no")) + "</p><p>金额：" + esc(r.s("total_amount")) + "</p><p>"
                        + (row != null && row.getIntValue("pay_state") == 1 ? "已支付" : "等待付款（演示服务器不会确认外部付款）") + "</p>");
            }
            case "shareTrends.html": {
                JSONObject d = db.get("dyn", r.s("id"));
                return html("分享动态", d == null ? "<p>动态不存在</p>" : "<p>" + esc(d.getString("content")) + "</p>");
            }
            case "shop.html": {
                StringBuilder g = new StringBuilder();
                for (JSONObject x : db.table("goods")) {
                    g.append("<p>").append(esc(x.getString("goods_name"))).append(" ").append(esc(x.getString("store_name"))).append("</p>");
                }
                return html("商城", g.toString());
            }
            case "detail.html":
                return u == null ? html("明细", "<p>请先登录</p>") : html("明细", details(u));
            case "luckGiftTip.html":
                return html("幸运礼物说明", "<p>赠送幸运礼物有机会获得钻石奖励。</p>");
            case "memberCenter.html":
                return html("会员协议", "<p>会员服务协议：开通后在有效期内享有会员特权，到期后可续费。</p>" + link("wallet.html", "我的钱包"));
            case "partTimeAgreement.html":
                return html("兼职协议", "<p>兼职服务协议：接单收入结算到钱包余额。</p>" + link("wallet.html?userid=" + r.s("userid"), "我的钱包"));
            case "feedback.html":
                return html("意见反馈", "<p>如有问题请联系客服。</p>");
            case "newUserHelp.html":
                return html("新手帮助", "<p>选择技能，下单并支付，大神接单后开始服务，服务完成后评价。</p>");
            case "newAboutUs.html":
                return html("关于我们", "<p>版本 " + esc(r.s("version")) + "</p>");
            case "useExplain.html":
                return html("优惠券使用说明", "<p>订单金额达到使用条件时可用，每单限用一张，过期作废。</p>");
            case "Finish.html":
                return html("完成", "<p>完成</p>");
            default:
                return html("页面不存在", "<p>" + esc(name) + "</p>");
        }
    }

    private String details(JSONObject u) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JSONObject o : db.table("orders")) {
            if (o.getIntValue("pay_state") == 1 && o.getIntValue("order_type") == 0 && same(o.get("userid"), id(u))) {
                b.append("<li>").append(o.getString("updateTime")).append(" 订单支付 -").append(GameOrders.due(o)).append("</li>");
            }
            if (o.getIntValue("settled") == 1 && o.getIntValue("exe_state") == 3 && same(o.get("play_userid"), id(u))) {
                b.append("<li>").append(o.getString("updateTime")).append(" 接单收入 +").append(GameOrders.due(o)).append("</li>");
            }
        }
        List<JSONObject> vips = db.where("vip_orders", "userid", id(u));
        for (JSONObject v : vips) {
            if (v.getIntValue("pay_state") == 1) {
                b.append("<li>").append(v.getString("pay_time")).append(" ").append(esc(v.getString("dues_title"))).append(" -")
                        .append(v.getDoubleValue("dues_fee")).append("</li>");
            }
        }
        for (JSONObject x : db.where("recharges", "userid", id(u))) {
            if (x.getIntValue("pay_state") == 1) {
                b.append("<li>").append(x.getString("createTime")).append(" 充值 ").append(x.getDoubleValue("total_fee")).append("</li>");
            }
        }
        return b.append("</ul>").toString();
    }
}
