// Stand-in for the app's servers: skill orders (play and CA), quick orders and grabbing, help-play
// orders, coupons, gifts and payments of the game_inter API (not the real service).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.Req.need;

/**
 * Skill orders (table "orders", s_type 0 play / 1 CA). pay_state 0 unpaid, 1 paid. exe_state is
 * the orderer's state and reverse_exe_state the receiver's; both move together: 0 awaiting
 * acceptance, 1 accepted, 2 in service, 3 finished, 4 cancelled, 5 refund requested, 6 refunded,
 * 7 under appeal. An unpaid order lapses (4) after 15 minutes, a service in progress is confirmed
 * (3) 24 hours after it started. Balance payments move money at once: the orderer pays into escrow, the receiver
 * is credited when the service is finished, the orderer is refunded on cancel or refund. WeChat and
 * Alipay payments only get prepay data and stay unpaid.
 */
class GameOrders extends Api {

    GameOrders(StandInServer s) {
        super(s);
        orders();
        actions();
        quick();
        helpPlay();
        payments();
    }

    /** Every order endpoint first applies the time rules. */
    @Override
    void game(String path, StandInServer.Handler h) {
        super.game(path, r -> {
            expire();
            return h.run(r);
        });
    }

    /** An unpaid order lapses after 15 minutes; a service is confirmed 24 hours after it started. */
    private void expire() {
        long now = System.currentTimeMillis();
        for (JSONObject o : db.table("orders")) {
            int st = o.getIntValue("exe_state");
            if (o.getIntValue("pay_state") == 0 && st == 0 && Db.millis(o.getString("createTime")) + 15 * 60000L < now) {
                state(o, 4);
            } else if (o.getIntValue("pay_state") == 1 && st == 2 && Db.millis(o.getString("updateTime")) + 24 * 3600000L < now) {
                state(o, 3);
                settle(o);
            }
        }
    }

    static double due(JSONObject o) {
        return Db.money(Math.max(0, o.getDoubleValue("total_fee") - o.getDoubleValue("coupons_fee")));
    }

    private JSONObject orderById(Req r, String key) {
        JSONObject o = db.get("orders", r.s(key));
        need(o != null, "订单不存在");
        return o;
    }

    /** The order as OrderAllBean / AtListBean, with the other party's card for this viewer. */
    JSONObject orderView(JSONObject o, Object viewer) {
        JSONObject v = Db.copy(o);
        JSONObject sk = db.get("skills", o.get("play_id"));
        JSONObject t = tech(o.get("tech_id"));
        boolean buyer = same(viewer, o.get("userid"));
        JSONObject other = db.user(buyer ? o.get("play_userid") : o.get("userid"));
        v.put("tech_name", t.getString("tech_name"));
        v.put("tech_url", t.getString("smallimg_url"));
        v.put("tech_img", t.getString("bigimg_url"));
        JSONObject lv = db.get("tech_levels", sk == null ? o.get("t_level") : sk.get("techlevel"));
        JSONObject rg = sk == null ? null : db.get("tech_regionals", sk.get("techregional"));
        v.put("tech_level", lv == null ? "" : lv.getString("tech_level"));
        v.put("tech_regional", rg == null ? "" : rg.getString("tech_regional"));
        v.put("yka_id", o.get("play_id"));
        v.put("yka_userid", o.get("play_userid"));
        v.put("fee", o.get("total_fee"));
        v.put("head_url", other == null ? "" : other.getString("head_url"));
        v.put("nick_name", other == null ? "" : other.getString("nick_name"));
        v.put("age", other == null ? 0 : age(other));
        v.put("gender", other == null ? 0 : other.getIntValue("gender"));
        v.put("order_status", other == null ? 0 : other.getIntValue("order_status"));
        return v;
    }

    private void state(JSONObject o, int st) {
        o.put("exe_state", st);
        o.put("reverse_exe_state", st);
        o.put("updateTime", Db.now());
    }

    /** Gives a paid order's money back to the orderer. */
    private void refund(JSONObject o) {
        if (o.getIntValue("pay_state") == 1 && o.getIntValue("order_type") == 0 && o.getIntValue("settled") == 0) {
            JSONObject b = db.user(o.get("userid"));
            b.put("fee", Db.money(b.getDoubleValue("fee") + due(o)));
            o.put("settled", 1);
        }
    }

    /** Credits the receiver with a finished paid order. */
    private void settle(JSONObject o) {
        if (o.getIntValue("order_type") == 0 && o.getIntValue("settled") == 0) {
            JSONObject rc = db.user(o.get("play_userid"));
            rc.put("fee", Db.money(rc.getDoubleValue("fee") + due(o)));
            o.put("settled", 1);
        }
    }

    /** A usable coupon of the user for this amount (0 or absent = none). */
    private JSONObject coupon(Req r, JSONObject u, double total) {
        if (r.i("coupons_id") <= 0) {
            return null;
        }
        JSONObject c = db.get("coupons", r.s("coupons_id"));
        need(c != null && same(c.get("userid"), id(u)), "优惠券不存在");
        need(c.getIntValue("is_used") == 0, "优惠券已使用");
        need(c.getString("overdue_time").compareTo(Db.now()) >= 0, "优惠券已过期");
        need(c.getDoubleValue("use_fee") <= total, "未达到优惠券使用条件");
        return c;
    }

    private Object create(Req r, int sType, boolean free) {
        JSONObject u = me(r);
        JSONObject sk = db.get("skills", r.any("play_id", "yka_id"));
        need(sk != null && sk.getIntValue("skills_status") == 1 && sk.getIntValue("s_type") == sType, "该技能已下架");
        JSONObject owner = user(sk.get("userid"));
        need(!same(id(owner), id(u)), "不能给自己下单");
        need(!blocked(id(owner), id(u)), "对方已将你拉黑");
        need(owner.getIntValue("order_status") == 0, "对方暂时不接单");
        int count = r.i("play_count");
        need(count >= 1, "请选择数量");
        double total = Db.money(sk.getDoubleValue("fee") * count);
        JSONObject o = Db.obj("out_trade_no", db.tradeNo(sType == 1 ? "Y" : "P"), "s_type", sType, "userid", id(u),
                "play_userid", id(owner), "play_id", id(sk), "tech_id", sk.getIntValue("tech_id"), "play_count", count,
                "unit", sk.getString("unit"), "unit_fee", sk.getDoubleValue("fee"), "total_fee", total, "coupons_id", 0,
                "coupons_fee", 0, "order_desc", r.s("order_desc"), "order_type", free ? 1 : 0, "pay_state", free ? 1 : 0,
                "exe_state", 0, "reverse_exe_state", 0, "is_comments", 0, "quick", 0, "updateTime", Db.now());
        if (free) {
            need(checkFree(id(u), id(owner)) == 1, "您已使用过免费体验");
            need(count == 1, "免费体验仅限1单");
        } else {
            JSONObject c = coupon(r, u, total);
            if (c != null) {
                o.put("coupons_id", id(c));
                o.put("coupons_fee", Math.min(total, c.getDoubleValue("fee")));
            }
        }
        db.insert("orders", o);
        if (free) {
            notify(id(owner), "新订单", "您有一个新的免费订单待接单");
        }
        return orderView(o, id(u));
    }

    private int checkFree(Object userid, Object serverId) {
        JSONObject owner = db.user(serverId);
        if (owner == null || owner.getIntValue("is_free") != 1) {
            return 0;
        }
        for (JSONObject o : db.where("orders", "userid", userid)) {
            if (o.getIntValue("order_type") == 1 && o.getIntValue("exe_state") != 4) {
                return 0;
            }
        }
        return 1;
    }

    private List<JSONObject> myOrders(Req r, int sType) {
        JSONObject u = me(r);
        boolean receiver = r.s("type").equals("2");
        int st = r.i("exe_state", 5);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : db.where("orders", receiver ? "play_userid" : "userid", id(u))) {
            if (o.getIntValue("s_type") == sType && (st == 5 || o.getIntValue(receiver ? "reverse_exe_state" : "exe_state") == st)) {
                out.add(orderView(o, id(u)));
            }
        }
        out.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
        return r.page(out);
    }

    private void orders() {
        game("order/playOrderThree.do", r -> create(r, 0, false));
        game("order/ykaOrderThree.do", r -> create(r, 1, false));
        game("order/freePlayOrder.do", r -> create(r, 0, true));
        game("order/freeYkaOrder.do", r -> create(r, 1, true));
        game("userSearch/checkFreeUser.do", r -> checkFree(r.s("userid"), r.s("serverId")));
        game("order/getMyPlayOrders.do", r -> myOrders(r, 0));
        game("order/getMyPlayOrdersThree.do", r -> myOrders(r, 0));
        game("order/getMyYkaOrders.do", r -> myOrders(r, 1));
        game("order/getMyYkaOrdersThree.do", r -> myOrders(r, 1));
        game("user/getIsOrderCount.do", r -> {
            JSONObject v = selfView(me(r));
            return Db.obj("res_count", v.getIntValue("res_count"), "send_count", v.getIntValue("send_count"));
        });
        game("user/getUserNewOrder.do", r -> {
            JSONObject u = me(r);
            JSONObject newest = null;
            for (JSONObject o : db.where("orders", "play_userid", id(u))) {
                if (o.getIntValue("pay_state") == 1 && o.getIntValue("reverse_exe_state") == 0
                        && (newest == null || o.getString("createTime").compareTo(newest.getString("createTime")) >= 0)) {
                    newest = o;
                }
            }
            return newest == null ? Db.obj("orderId", "", "stype", 0)
                    : Db.obj("orderId", newest.getString("out_trade_no"), "stype", newest.getIntValue("s_type") + 1);
        });
        game("user/getUserCouponsList.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : db.where("coupons", "userid", id(me(r)))) {
                if (c.getIntValue("is_used") == 0 && c.getString("overdue_time").compareTo(Db.now()) >= 0) {
                    JSONObject v = Db.copy(c);
                    v.put("coupons_id", id(c));
                    out.add(v);
                }
            }
            return out;
        });
        game("order/giftOrder.do", r -> {
            JSONObject u = me(r);
            JSONObject to = user(r.s("rece_id"));
            JSONObject g = db.get("gifts", r.s("gift_id"));
            need(g != null && g.getIntValue("is_disabled") == 0, "礼物不存在");
            need(!same(id(u), id(to)), "不能给自己送礼物");
            int gold = g.getIntValue("gold_count");
            need(u.getDoubleValue("points_fee") >= gold, "钻石不足，请充值");
            u.put("points_fee", Db.money(u.getDoubleValue("points_fee") - gold));
            to.put("gift_fee", Db.money(to.getDoubleValue("gift_fee") + gold));
            db.insert("gift_orders", Db.obj("userid", id(u), "rece_id", id(to), "gift_id", id(g), "gold_count", gold));
            return null;
        });
    }

    private JSONObject asBuyer(Req r, JSONObject o) {
        need(same(o.get("userid"), me(r).get("seqid")), "无权操作该订单");
        return o;
    }

    private JSONObject asReceiver(Req r, JSONObject o) {
        need(same(o.get("play_userid"), me(r).get("seqid")), "无权操作该订单");
        return o;
    }

    private void actions() {
        StandInServer.Handler cancelUnpaid = r -> {
            JSONObject o = asBuyer(r, orderById(r, "order_id"));
            need(o.getIntValue("pay_state") == 0 && o.getIntValue("exe_state") == 0, "订单已支付，不能取消");
            state(o, 4);
            return null;
        };
        game("order/cancelPlayOrderState.do", cancelUnpaid);
        game("order/cancelYkaOrderState.do", cancelUnpaid);
        StandInServer.Handler invoice = r -> {
            JSONObject o = asBuyer(r, orderById(r, "order_id"));
            need(o.getIntValue("pay_state") == 1, "订单未支付");
            int st = o.getIntValue("exe_state");
            switch (r.s("operate_type")) {
                case "1":
                    need(st == 0, "大神已接单，不能撤销");
                    state(o, 4);
                    refund(o);
                    notify(o.get("play_userid"), "订单撤销", "订单" + o.getString("out_trade_no") + "已被撤销");
                    break;
                case "2":
                    need(st == 1, "订单不在待服务状态");
                    state(o, 2);
                    break;
                case "3":
                    need(st == 2, "订单不在服务中");
                    state(o, 3);
                    settle(o);
                    notify(o.get("play_userid"), "服务完成", "订单" + o.getString("out_trade_no") + "已确认完成");
                    break;
                case "4":
                    need(st == 1 || st == 2, "当前状态不能申请退款");
                    need(o.getIntValue("order_type") == 0, "免费订单不能退款");
                    state(o, 5);
                    notify(o.get("play_userid"), "退款申请", "订单" + o.getString("out_trade_no") + "申请退款");
                    break;
                default:
                    throw new Req.Fail("未知操作");
            }
            return null;
        };
        game("order/operatePlayInvoiceState.do", invoice);
        game("order/operateYkaInvoiceState.do", invoice);
        StandInServer.Handler receipt = r -> {
            JSONObject o = asReceiver(r, orderById(r, "order_id"));
            need(o.getIntValue("pay_state") == 1, "订单未支付");
            int st = o.getIntValue("exe_state");
            switch (r.s("operate_type")) {
                case "1":
                    need(st == 0, "订单不在待接单状态");
                    state(o, 4);
                    refund(o);
                    notify(o.get("userid"), "订单被拒绝", "大神拒绝了订单" + o.getString("out_trade_no") + "，款项已退回");
                    break;
                case "4":
                    need(st == 0, "订单不在待接单状态");
                    state(o, 1);
                    notify(o.get("userid"), "大神已接单", "订单" + o.getString("out_trade_no") + "已被接单");
                    break;
                case "5":
                    need(st == 5, "订单没有退款申请");
                    state(o, 6);
                    refund(o);
                    notify(o.get("userid"), "退款完成", "订单" + o.getString("out_trade_no") + "已退款");
                    break;
                case "6":
                    need(st == 5, "订单没有退款申请");
                    state(o, 7);
                    break;
                default:
                    throw new Req.Fail("未知操作");
            }
            return null;
        };
        game("order/operatePlayReceiptState.do", receipt);
        game("order/operateYkaReceiptState.do", receipt);
        StandInServer.Handler operate = r -> {
            JSONObject o = orderById(r, "order_id");
            need(o.getIntValue("pay_state") == 1, "订单未支付");
            int st = o.getIntValue("exe_state");
            if (r.s("operate_type").equals("4")) {
                asBuyer(r, o);
                need(st == 1, "订单不在接单中");
                state(o, 4);
                refund(o);
                notify(o.get("play_userid"), "订单撤销", "订单" + o.getString("out_trade_no") + "已被撤销");
            } else if (r.s("operate_type").equals("6")) {
                asReceiver(r, o);
                need(st == 1 || st == 2 || st == 5, "当前状态不能退款");
                state(o, 6);
                refund(o);
                notify(o.get("userid"), "退款完成", "订单" + o.getString("out_trade_no") + "已全额退款");
            } else {
                throw new Req.Fail("未知操作");
            }
            return null;
        };
        game("order/operatePlayOrder.do", operate);
        game("order/operateYkaOrder.do", operate);
        game("order/updateOrderPrice.do", r -> {
            JSONObject o = asReceiver(r, orderById(r, "seqid"));
            need(o.getIntValue("pay_state") == 0 && o.getIntValue("exe_state") == 0, "订单已支付，不能改价");
            double price = Db.money(r.d("price"));
            need(price > 0, "请输入正确的价格");
            o.put("total_fee", price);
            o.put("unit_fee", Db.money(price / Math.max(1, o.getIntValue("play_count"))));
            JSONObject c = db.get("coupons", o.get("coupons_id"));
            if (c != null && c.getDoubleValue("use_fee") > price) {
                o.put("coupons_id", 0);
                o.put("coupons_fee", 0);
            } else if (c != null) {
                o.put("coupons_fee", Math.min(price, c.getDoubleValue("fee")));
            }
            o.put("updateTime", Db.now());
            notify(o.get("userid"), "订单改价", "订单" + o.getString("out_trade_no") + "价格已修改为" + price);
            return null;
        });
    }

    private void quick() {
        game("order/quickOrder.do", r -> {
            JSONObject u = me(r);
            int type = r.i("type");
            JSONObject t = db.get("techs", r.s("tech_id"));
            need(t != null && t.getIntValue("s_type") == type, "请选择游戏");
            need(r.d("unit_fee") > 0 && r.has("unit"), "请选择价格");
            int count = r.i("play_count");
            need(count >= 1, "请选择数量");
            double total = Db.money(r.d("unit_fee") * count);
            JSONObject o = Db.obj("out_trade_no", db.tradeNo("Q"), "s_type", type, "userid", id(u), "play_userid", 0,
                    "play_id", 0, "tech_id", id(t), "play_count", count, "unit", r.s("unit"), "unit_fee", Db.money(r.d("unit_fee")),
                    "total_fee", total, "coupons_id", 0, "coupons_fee", 0, "order_desc", "", "order_type", 0, "pay_state", 0,
                    "exe_state", 0, "reverse_exe_state", 0, "is_comments", 0, "quick", 1, "sex", r.i("sex"),
                    "t_level", r.i("t_level"), "skills_label", r.s("skills_label"), "updateTime", Db.now());
            JSONObject c = coupon(r, u, total);
            if (c != null) {
                o.put("coupons_id", id(c));
                o.put("coupons_fee", Math.min(total, c.getDoubleValue("fee")));
            }
            db.insert("orders", o);
            return orderView(o, id(u));
        });
        game("order/cancelQuickOrder.do", r -> {
            JSONObject o = db.find("orders", "out_trade_no", r.s("out_trade_no"));
            need(o != null && o.getIntValue("quick") == 1, "订单不存在");
            asBuyer(r, o);
            need(o.getIntValue("play_userid") == 0 && o.getIntValue("exe_state") == 0, "订单已被接，不能取消");
            state(o, 4);
            refund(o);
            return null;
        });
        game("order/getGrabStatus.do", r -> {
            JSONObject u = me(r);
            need(roleLv(u) == 1, "开通会员后才能抢单");
            need(!listedTechs(u).isEmpty(), "请先发布并通过审核技能");
            u.put("grab_on", 1);
            return null;
        });
        game("order/findGrabOrder.do", r -> {
            JSONObject u = me(r);
            if (u.getIntValue("grab_on") != 1) {
                return null;
            }
            for (JSONObject o : db.table("orders")) {
                if (grabbable(o, u) && offer(u, o, -1).getIntValue("status") == 0) {
                    return grabView(o, offer(u, o, -1));
                }
            }
            return null;
        });
        game("order/findHisGrabOrder.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : db.where("grab_offers", "userid", id(me(r)))) {
                JSONObject o = db.get("orders", f.get("order_id"));
                if (o != null) {
                    out.add(grabView(o, f));
                }
            }
            out.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
            return r.page(out);
        });
        game("order/grabOrder.do", r -> {
            JSONObject u = me(r);
            JSONObject o = orderById(r, "seqid");
            need(o.getIntValue("quick") == 1, "订单不存在");
            need(o.getIntValue("play_userid") == 0 && o.getIntValue("exe_state") == 0, "手慢了，订单已被抢");
            need(o.getIntValue("pay_state") == 1, "订单未支付");
            need(grabbable(o, u), "您不满足该订单的要求");
            JSONObject sk = null;
            for (JSONObject x : listedTechs(u)) {
                if (x.getIntValue("tech_id") == o.getIntValue("tech_id") && x.getIntValue("s_type") == o.getIntValue("s_type")) {
                    sk = x;
                }
            }
            o.put("play_userid", id(u));
            o.put("play_id", id(sk));
            state(o, 1);
            offer(u, o, 1);
            notify(o.get("userid"), "快速下单", "您的快速订单已被大神接单");
            return null;
        });
        game("order/refusedOrder.do", r -> {
            JSONObject u = me(r);
            JSONObject o = db.find("orders", "out_trade_no", r.s("orderNum"));
            need(o != null && o.getIntValue("quick") == 1, "订单不存在");
            need(offer(u, o, -1).getIntValue("status") == 0, "订单已处理");
            offer(u, o, 2);
            return null;
        });
        game("order/getQucikOrdersUserImg.do", r -> {
            JSONObject u = me(r);
            List<JSONObject> out = new ArrayList<>();
            out.add(Db.obj("userid", id(u), "head_url", u.getString("head_url")));
            for (JSONObject x : db.table("users")) {
                if (!same(id(x), id(u)) && !listedTechs(x).isEmpty()) {
                    out.add(Db.obj("userid", id(x), "head_url", x.getString("head_url")));
                }
            }
            return out;
        });
    }

    private List<JSONObject> listedTechs(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject sk : db.where("skills", "userid", id(u))) {
            if (sk.getIntValue("skills_status") == 1) {
                out.add(sk);
            }
        }
        return out;
    }

    /** An open paid quick order that this receiver may take (skill of the game, wanted gender). */
    private boolean grabbable(JSONObject o, JSONObject u) {
        if (o.getIntValue("quick") != 1 || o.getIntValue("pay_state") != 1 || o.getIntValue("play_userid") != 0
                || o.getIntValue("exe_state") != 0 || same(o.get("userid"), id(u))) {
            return false;
        }
        int sex = o.getIntValue("sex");
        if ((sex == 1 || sex == 2) && u.getIntValue("gender") != sex) {
            return false;
        }
        for (JSONObject sk : listedTechs(u)) {
            if (sk.getIntValue("tech_id") == o.getIntValue("tech_id") && sk.getIntValue("s_type") == o.getIntValue("s_type")) {
                return true;
            }
        }
        return false;
    }

    /** The receiver's offer record of a quick order (status 0 offered, 1 grabbed, 2 refused). */
    private JSONObject offer(JSONObject u, JSONObject o, int status) {
        JSONObject f = null;
        for (JSONObject x : db.where("grab_offers", "userid", id(u))) {
            if (same(x.get("order_id"), id(o))) {
                f = x;
            }
        }
        if (f == null) {
            f = db.insert("grab_offers", Db.obj("userid", id(u), "order_id", id(o), "status", 0));
        }
        if (status >= 0) {
            f.put("status", status);
        }
        return f;
    }

    private JSONObject grabView(JSONObject o, JSONObject offer) {
        JSONObject b = db.user(o.get("userid"));
        return Db.obj("seqid", id(o), "out_trade_no", o.getString("out_trade_no"), "q_userid", o.get("userid"),
                "head_url", b == null ? "" : b.getString("head_url"), "nick_name", b == null ? "" : b.getString("nick_name"),
                "tech_id", o.get("tech_id"), "tech_name", tech(o.get("tech_id")).getString("tech_name"), "type", o.get("s_type"),
                "unit", o.getString("unit"), "unit_fee", o.get("unit_fee"), "play_count", o.get("play_count"),
                "total_fee", o.get("total_fee"), "status", offer.getIntValue("status"), "createTime", o.getString("createTime"));
    }

    /** Name of a game, area, server or type id in the game tree. */
    private String gameName(int id) {
        String n = findName(db.table("games"), id);
        return n == null ? "" : n;
    }

    private static String findName(List<?> nodes, int id) {
        if (nodes == null) {
            return null;
        }
        for (Object x : nodes) {
            JSONObject n = (JSONObject) x;
            if (n.getIntValue("seqid") == id) {
                return n.getString("sname");
            }
            String sub = findName(n.getJSONArray("gameServerList"), id);
            if (sub != null) {
                return sub;
            }
        }
        return null;
    }

    /**
     * Help-play orders (table "helpplays"). play_state for the publisher: 0 published, 1 revoked,
     * 2 in progress, 3 awaiting acceptance, 4 done, 5 rejected. order_state 1 once taken, with
     * receiving_state 1 in progress, 2 awaiting acceptance, 3 done, 4 rejected. Taking one needs a
     * paid deposit (ensure_out_trade_no).
     */
    private JSONObject helpView(JSONObject h, Object viewer) {
        JSONObject v = Db.copy(h);
        boolean publisher = same(viewer, h.get("userid"));
        JSONObject other = db.user(publisher ? h.get("rece_id") : h.get("userid"));
        v.put("head_url", other == null ? "" : other.getString("head_url"));
        v.put("nick_name", other == null ? "" : other.getString("nick_name"));
        v.put("game_name", gameName(h.getIntValue("yx_name")));
        v.put("game_area", gameName(h.getIntValue("yx_area")));
        v.put("game_server", gameName(h.getIntValue("yx_server")));
        v.put("game_type", gameName(h.getIntValue("yx_type")));
        if (!publisher && !same(viewer, h.get("rece_id"))) {
            v.remove("yx_account");
            v.remove("yx_pwd");
        }
        return v;
    }

    private static String plain(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private boolean open(JSONObject h) {
        return h.getIntValue("pay_state") == 1 && h.getIntValue("play_state") == 0 && h.getIntValue("d_pay_state") == 0;
    }

    private JSONObject help(Req r, String key) {
        JSONObject h = db.get("helpplays", r.s(key));
        need(h != null, "订单不存在");
        return h;
    }

    private void helpPlay() {
        game("user/practicePublish.do", r -> {
            JSONObject u = me(r);
            need(r.d("fee") > 0, "请填写代练费用");
            need(r.i("yx_name") > 0, "请选择游戏");
            need(r.has("yx_account") && r.has("yx_pwd"), "请填写游戏账号和密码");
            JSONObject h = Db.obj("out_trade_no", db.tradeNo("H"), "userid", id(u), "fee", Db.money(r.d("fee")),
                    "ensure_fee", Db.money(r.d("ensure_fee")), "coupons_id", 0, "coupons_fee", 0, "pay_state", 0, "play_state", 0,
                    "order_state", 0, "receiving_state", 0, "rece_id", 0, "d_pay_state", 0, "ensure_out_trade_no", "",
                    "updateTime", Db.now());
            for (String k : new String[]{"play_desc", "require_time", "yx_account", "yx_pwd", "yx_name", "yx_area", "yx_server",
                    "yx_type", "details"}) {
                h.put(k, r.s(k));
            }
            // The need's texts come URL-encoded and are shown as given by every screen that reads them.
            for (String k : new String[]{"play_desc", "details"}) {
                h.put(k, plain(r.s(k)));
            }
            JSONObject c = coupon(r, u, h.getDoubleValue("fee"));
            if (c != null) {
                h.put("coupons_id", id(c));
                h.put("coupons_fee", Math.min(h.getDoubleValue("fee"), c.getDoubleValue("fee")));
            }
            db.insert("helpplays", h);
            return helpView(h, id(u));
        });
        game("user/helpPlayOrderList.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject h : db.table("helpplays")) {
                boolean hit = open(h);
                for (String k : new String[]{"yx_name", "yx_area", "yx_server", "yx_type"}) {
                    hit &= r.i(k) <= 0 || h.getIntValue(k) == r.i(k);
                }
                hit &= r.d("lower") <= 0 || h.getDoubleValue("fee") >= r.d("lower");
                hit &= r.d("upper") <= 0 || h.getDoubleValue("fee") <= r.d("upper");
                if (hit) {
                    out.add(helpView(h, null));
                }
            }
            // 1 lowest price, 2 highest price, 3 least time, 4 least deposit first.
            String[] keys = {"fee", "fee", "require_time", "ensure_fee"};
            if (r.i("order_by") >= 1 && r.i("order_by") <= 4) {
                String key = keys[r.i("order_by") - 1];
                int sign = r.i("order_by") == 2 ? -1 : 1;
                out.sort((a, b) -> sign * Double.compare(a.getDoubleValue(key), b.getDoubleValue(key)));
            }
            return r.page(out);
        });
        game("user/helpplayInfo.do", r -> {
            JSONObject h = help(r, "helpplay_id");
            JSONObject v = helpView(h, null);
            v.put("rece_id", h.getIntValue("order_state") == 1 ? 1 : 0);  // the detail reads it as "taken"
            return v;
        });
        game("user/goodHelpplay.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject h : db.table("helpplays")) {
                if (open(h)) {
                    JSONObject v = helpView(h, null);
                    JSONObject pub = db.user(h.get("userid"));
                    out.add(Db.obj("helpplay", v, "orderUser", pub == null ? new JSONObject() : userView(pub),
                            "game_name", v.get("game_name"), "game_area", v.get("game_area"), "game_server", v.get("game_server"),
                            "game_type", v.get("game_type")));
                }
            }
            return out;
        });
        game("helpplayorder/addHelpPlayOrder.do", r -> {
            JSONObject u = me(r);
            JSONObject h = db.find("helpplays", "out_trade_no", r.s("out_trade_no"));
            need(h != null && open(h), "订单已被接或已撤销");
            need(!same(h.get("userid"), id(u)), "不能接自己的订单");
            h.put("rece_id", id(u));
            h.put("ensure_out_trade_no", db.tradeNo("D"));
            h.put("d_ensure_fee", h.getDoubleValue("ensure_fee"));
            return Db.obj("rece_id", id(u), "seqid", id(h), "pay_state", 0, "ensure_out_trade_no", h.getString("ensure_out_trade_no"),
                    "out_trade_no", h.getString("out_trade_no"), "ensure_fee", h.getDoubleValue("ensure_fee"));
        });
        game("helpplayorder/delDepositOrder.do", r -> {
            JSONObject u = me(r);
            JSONObject h = db.find("helpplays", "ensure_out_trade_no", r.s("out_trade_no"));
            if (h != null && h.getIntValue("d_pay_state") == 0 && same(h.get("rece_id"), id(u))) {
                h.put("rece_id", 0);
                h.put("ensure_out_trade_no", "");
            }
            return null;
        });
        game("order/getMyHelpplay.do", r -> {
            JSONObject u = me(r);
            boolean receiver = r.s("type").equals("2");
            int st = r.i("play_state", 5);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject h : db.where("helpplays", receiver ? "rece_id" : "userid", id(u))) {
                if (receiver && h.getIntValue("d_pay_state") != 1) {
                    continue;
                }
                if (st == 5 || h.getIntValue(receiver ? "receiving_state" : "play_state") == st) {
                    out.add(helpView(h, id(u)));
                }
            }
            out.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
            return r.page(out);
        });
        game("order/operateHpInvoiceState.do", r -> {
            JSONObject h = help(r, "order_id");
            need(same(h.get("userid"), me(r).get("seqid")), "无权操作该订单");
            need(h.getIntValue("pay_state") == 1, "订单未支付");
            int st = h.getIntValue("play_state");
            switch (r.s("operate_type")) {
                case "1":
                    need(st == 0 && h.getIntValue("d_pay_state") == 0, "订单已被接，不能撤销");
                    h.put("play_state", 1);
                    JSONObject pub = db.user(h.get("userid"));
                    pub.put("fee", Db.money(pub.getDoubleValue("fee") + h.getDoubleValue("fee") - h.getDoubleValue("coupons_fee")));
                    break;
                case "4":
                    need(st == 3, "订单不在待验收状态");
                    h.put("play_state", 4);
                    h.put("receiving_state", 3);
                    JSONObject rc = db.user(h.get("rece_id"));
                    rc.put("fee", Db.money(rc.getDoubleValue("fee") + h.getDoubleValue("fee") - h.getDoubleValue("coupons_fee")
                            + h.getDoubleValue("d_ensure_fee")));
                    break;
                case "5":
                    need(st == 3, "订单不在待验收状态");
                    h.put("play_state", 5);
                    h.put("receiving_state", 4);
                    h.put("accept_fail_cause", r.s("accept_fail_cause"));
                    break;
                default:
                    throw new Req.Fail("未知操作");
            }
            h.put("updateTime", Db.now());
            return null;
        });
        game("order/operateHpReceiptState.do", r -> {
            JSONObject h = help(r, "order_id");
            need(same(h.get("rece_id"), me(r).get("seqid")) && h.getIntValue("d_pay_state") == 1, "无权操作该订单");
            need(r.s("operate_type").equals("2"), "未知操作");
            need(h.getIntValue("receiving_state") == 1 || h.getIntValue("receiving_state") == 4, "订单不在代练中");
            h.put("receiving_state", 2);
            h.put("play_state", 3);
            h.put("updateTime", Db.now());
            return null;
        });
    }

    /** What a payment pays for: [row, payer id, amount, kind]. */
    private Object[] target(Req r) {
        String no = r.s("out_trade_no");
        JSONObject o = db.find("orders", "out_trade_no", no);
        if (o != null) {
            need(o.getIntValue("pay_state") == 0 && o.getIntValue("exe_state") == 0, "订单已支付或已取消");
            return new Object[]{o, o.get("userid"), due(o), "order"};
        }
        JSONObject h = db.find("helpplays", "out_trade_no", no);
        if (h != null) {
            need(h.getIntValue("pay_state") == 0, "订单已支付");
            return new Object[]{h, h.get("userid"), Db.money(h.getDoubleValue("fee") - h.getDoubleValue("coupons_fee")), "help"};
        }
        h = db.find("helpplays", "ensure_out_trade_no", no);
        if (h != null) {
            need(h.getIntValue("d_pay_state") == 0, "保证金已支付");
            return new Object[]{h, h.get("rece_id"), h.getDoubleValue("d_ensure_fee"), "deposit"};
        }
        JSONObject v = db.find("vip_orders", "out_trade_no", no);
        if (v != null) {
            need(v.getIntValue("pay_state") == 0, "订单已支付");
            return new Object[]{v, v.get("userid"), v.getDoubleValue("dues_fee"), "vip"};
        }
        JSONObject g = db.find("recharges", "out_trade_no", no);
        need(g != null, "订单不存在");
        need(g.getIntValue("pay_state") == 0, "订单已支付");
        return new Object[]{g, g.get("userid"), g.getDoubleValue("total_fee"), g.getString("kind")};
    }

    /** Effects of a confirmed payment (only balance payments get here). */
    private void paid(JSONObject row, String kind) {
        switch (kind) {
            case "order":
            case "help":
                row.put("pay_state", 1);
                row.put("updateTime", Db.now());
                JSONObject c = db.get("coupons", row.get("coupons_id"));
                if (c != null) {
                    c.put("is_used", 1);
                }
                if (kind.equals("order") && row.getIntValue("play_userid") != 0) {
                    notify(row.get("play_userid"), "新订单", "您有一个新订单待接单");
                }
                break;
            case "deposit":
                row.put("d_pay_state", 1);
                row.put("order_state", 1);
                row.put("receiving_state", 1);
                row.put("play_state", 2);
                break;
            case "vip":
                row.put("pay_state", 1);
                row.put("pay_time", Db.now());
                break;
            default:
                row.put("pay_state", 1);
                JSONObject u = db.user(row.get("userid"));
                u.put("points_fee", Db.money(u.getDoubleValue("points_fee") + row.getIntValue("gole_count")));
        }
    }

    /** WeChat prepay parameters (the payment itself is never confirmed by the stand-in). */
    static JSONObject wechat(Db db, JSONObject row, double amount) {
        // The prepay id is made up here from the trade number. WeChat Pay gives out prepay ids
        // only through its unified order call, so WeChat will not know this id.
        String prepay = "wx" + row.getString("out_trade_no");
        String nonce = Long.toHexString(System.nanoTime());
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is a plain MD5 of these fields with no merchant key added. WeChat Pay's app
        // signature uses the sorted parameters plus the merchant API key, so this sign will not
        // verify with WeChat.
        String base = "appid=wxstandin0000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + prepay
                + "&timestamp=" + ts + "&total=" + amount;
        row.put("prepay_id", prepay);
        return Db.obj("appid", "wxstandin0000", "partnerid", "1900000109", "prepay_id", prepay, "prepayid", prepay,
                "nonce_str", nonce, "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "_package", "Sign=WXPay",
                "sign", md5(base));
    }

    /** Address of the stand-in's Alipay cashier page for this trade (it never confirms). */
    static String alipay(Req r, JSONObject row, double amount) {
        row.put("prepay_id", "ali" + row.getString("out_trade_no"));
        return r.base() + "/game_inter/h5/alipay.html?out_trade_no=" + row.getString("out_trade_no") + "&total_amount=" + amount;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void payments() {
        game("initpay/pay.do", r -> {
            Object[] t = target(r);
            JSONObject row = (JSONObject) t[0];
            double amount = (Double) t[2];
            String kind = (String) t[3];
            JSONObject u = me(r);
            need(same(t[1], id(u)), "无权支付该订单");
            need(!r.has("total_fee") || Math.abs(r.d("total_fee") - amount) < 0.005, "订单金额已变更，请刷新后重试");
            row.put("pay_type", r.i("pay_type"));
            switch (r.s("pay_type")) {
                case "1":
                    return alipay(r, row, amount);
                case "2":
                    return wechat(db, row, amount);
                case "4":
                    need(!kind.equals("fee"), "余额充值请使用微信或支付宝");
                    need(u.getString("pay_pwd") != null && !u.getString("pay_pwd").isEmpty(), "请先设置支付密码");
                    need(u.getString("pay_pwd").equals(r.s("pay_pwd")), "支付密码错误");
                    need(u.getDoubleValue("fee") >= amount, "余额不足");
                    JSONObject c = db.get("coupons", row.get("coupons_id"));
                    need(c == null || c.getIntValue("is_used") == 0, "优惠券已使用");
                    u.put("fee", Db.money(u.getDoubleValue("fee") - amount));
                    paid(row, kind);
                    return null;
                default:
                    throw new Req.Fail("不支持的支付方式");
            }
        });
        game("initpay/appCallback.do", r -> {
            String no = r.s("out_trade_no");
            JSONObject row = db.order(no);
            if (row != null) {
                return Db.obj("out_trade_no", no, "pay_state", row.getIntValue("pay_state"));
            }
            JSONObject h = db.find("helpplays", "ensure_out_trade_no", no);
            need(h != null, "订单不存在");
            return Db.obj("out_trade_no", no, "pay_state", h.getIntValue("d_pay_state"));
        });
    }
}
