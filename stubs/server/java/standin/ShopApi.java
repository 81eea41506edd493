// Stand-in for the app's servers: the shop API (/api/* on shop.example:1215): goods and live-room
// goods, addresses, regions, orders, logistics and order messages (not the real service).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.Req.need;

/**
 * Shop orders (table "shop_orders"): order_state 10 unpaid, 20 paid, 30 shipped, 40 received,
 * 0 cancelled; order details give their times in unix seconds. WeChat and Alipay payment data is made, but no order is marked paid by the stand-in;
 * shipping is done by the seller, who has no endpoint here (seed data, or a test's code).
 * The ImHttpUtil paths are chosen here: /api/getOrderMessageList (page, pagesize) and
 * /api/deleteOrderMessage (id).
 */
class ShopApi extends Api {

    ShopApi(StandInServer s) {
        super(s);
        goods();
        addresses();
        orders();
    }

    static String price(double v) {
        return String.format("%.2f", v);
    }

    /** A page in the shop's list shape. */
    static JSONObject paged(Req r, List<JSONObject> all) {
        int size = Math.max(1, r.i("pagesize", 10));
        int page = Math.max(1, r.i("page", 1));
        return Db.obj("data", Req.page(all, page, size), "current_page", page,
                "last_page", Math.max(1, (all.size() + size - 1) / size), "total", all.size());
    }

    static JSONObject data(Object... items) {
        return Db.obj("data", Db.arr(items));
    }

    private JSONObject shopUser(Req r) {
        JSONObject u = db.user(r.s("uid"));
        need(u != null, "请先登录");
        return u;
    }

    private JSONObject goodsRow(Object commonId) {
        JSONObject g = db.get("goods", commonId);
        need(g != null, "商品不存在");
        return g;
    }

    private boolean onSale(Object liver, Object commonId) {
        for (JSONObject x : db.where("live_goods", "liver_id", liver)) {
            if (same(x.get("goods_commonid"), commonId)) {
                return true;
            }
        }
        return false;
    }

    /** A goods item as GoodsBean (first image, price of the first specification). */
    private JSONObject goodsItem(JSONObject g, Object liver) {
        JSONArray specs = g.getJSONArray("specs");
        JSONObject first = specs.getJSONObject(0);
        int storage = 0;
        for (int i = 0; i < specs.size(); i++) {
            storage += specs.getJSONObject(i).getIntValue("goods_storage");
        }
        JSONArray imgs = g.getJSONArray("goods_image");
        return Db.obj("id", id(g), "goods_commonid", id(g), "liver_id", liver, "state", onSale(liver, id(g)) ? 1 : 0,
                "goods_name", g.getString("goods_name"), "store_name", g.getString("store_name"), "goods_image", imgs.getString(0),
                "first_goods_image", imgs.getString(0), "goods_price", price(first.getDoubleValue("goods_price")),
                "goods_marketprice", price(g.getDoubleValue("goods_marketprice")), "goods_storage", storage,
                "goods_freight", price(g.getDoubleValue("goods_freight")), "goods_state", 1, "goods_verify", 1);
    }

    private void goods() {
        shop("getMyLiveGoods", r -> {
            JSONObject u = shopUser(r);
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject g : db.table("goods")) {
                all.add(goodsItem(g, id(u)));
            }
            return paged(r, all);
        });
        shop("getLiveGoods", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject x : db.where("live_goods", "liver_id", r.s("liver_id"))) {
                JSONObject g = db.get("goods", x.get("goods_commonid"));
                if (g != null) {
                    all.add(goodsItem(g, r.i("liver_id")));
                }
            }
            return paged(r, all);
        });
        shop("getLiveGoodsInfo", r -> {
            JSONObject g = goodsRow(r.s("id"));
            JSONObject v = Db.copy(g);
            v.remove("specs");
            JSONArray specs = new JSONArray();
            for (Object o : g.getJSONArray("specs")) {
                JSONObject sp = (JSONObject) o;
                specs.add(Db.obj("goods_id", sp.get("goods_id"), "goods_commonid", id(g),
                        "goods_name", g.getString("goods_name") + " " + sp.getString("goods_spec"), "goods_spec", sp.getString("goods_spec"),
                        "goods_price", price(sp.getDoubleValue("goods_price")), "goods_storage", sp.getIntValue("goods_storage"),
                        "goods_freight", price(g.getDoubleValue("goods_freight")), "store_name", g.getString("store_name"),
                        "goods_image", sp.getString("goods_image") == null ? g.getJSONArray("goods_image").getString(0) : sp.getString("goods_image")));
            }
            JSONObject first = specs.getJSONObject(0);
            v.put("goods_commonid", id(g));
            v.put("goods_id", first.get("goods_id"));
            v.put("goods_spec", first.get("goods_spec"));
            v.put("goods_price", first.get("goods_price"));
            v.put("goods_storage", first.get("goods_storage"));
            v.put("goods_marketprice", price(g.getDoubleValue("goods_marketprice")));
            v.put("goods_freight", price(g.getDoubleValue("goods_freight")));
            v.put("first_goods_image", g.getJSONArray("goods_image").getString(0));
            v.put("specifications", specs);
            return data(v);
        });
        shop("setLiveGoods", r -> {
            JSONObject u = shopUser(r);
            need(db.find("lives", "uid", id(u)) != null, "您还没有直播间");
            JSONObject g = goodsRow(r.s("id"));
            boolean on = onSale(id(u), id(g));
            if (r.s("related").equals("related")) {
                need(!on, "商品已在直播间");
                db.insert("live_goods", Db.obj("liver_id", id(u), "goods_commonid", id(g)));
            } else {
                need(on, "商品不在直播间");
                db.table("live_goods").removeIf(x -> same(x.get("liver_id"), id(u)) && same(x.get("goods_commonid"), id(g)));
            }
            return Db.arr(Db.obj("message", on ? "已取消关联" : "关联成功"));
        });
        shop("getArea", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : db.where("areas", "parent", r.i("rangeid"))) {
                out.add(Db.obj("area_id", id(a), "area_name", a.getString("area_name")));
            }
            return Db.obj("data", out);
        });
    }

    private String areaName(Object id) {
        JSONObject a = db.get("areas", id);
        return a == null ? "" : a.getString("area_name");
    }

    private JSONObject address(Req r, JSONObject u) {
        JSONObject a = db.get("addresses", r.s("id"));
        need(a != null && same(a.get("uid"), id(u)), "地址不存在");
        return a;
    }

    private JSONObject addressView(JSONObject a) {
        JSONObject v = Db.copy(a);
        v.put("id", id(a));
        String name = a.getString("address_realname");
        v.put("xing", name == null || name.isEmpty() ? "" : name.substring(0, 1));
        return v;
    }

    /** Checks and stores the address fields; failures answer code 10001 with the message in info[0]. */
    private void fill(Req r, JSONObject a, JSONObject u) {
        if (!r.has("realname")) {
            throw new Req.Fail(10001, "请填写收货人");
        }
        if (!r.s("mobile").matches("1\\d{10}")) {
            throw new Req.Fail(10001, "请填写正确的手机号");
        }
        JSONObject p = db.get("areas", r.s("province_id"));
        JSONObject c = db.get("areas", r.s("city_id"));
        JSONObject d = db.get("areas", r.s("area_id"));
        if (p == null || c == null || !same(c.get("parent"), id(p)) || (d != null && !same(d.get("parent"), id(c)))) {
            throw new Req.Fail(10001, "请选择所在地区");
        }
        if (!r.has("address_detail")) {
            throw new Req.Fail(10001, "请填写详细地址");
        }
        a.put("uid", id(u));
        a.put("address_realname", r.s("realname"));
        a.put("address_mob_phone", r.s("mobile"));
        a.put("province_id", id(p));
        a.put("city_id", id(c));
        a.put("area_id", d == null ? 0 : id(d));
        a.put("area_info", areaName(id(p)) + " " + areaName(id(c)) + (d == null ? "" : " " + areaName(id(d))));
        a.put("address_detail", r.s("address_detail"));
        boolean def = r.i("address_is_default") == 1 || db.where("addresses", "uid", id(u)).isEmpty()
                || (db.where("addresses", "uid", id(u)).size() == 1 && a.getIntValue("address_is_default") == 1);
        if (def) {
            for (JSONObject x : db.where("addresses", "uid", id(u))) {
                x.put("address_is_default", 0);
            }
        }
        a.put("address_is_default", def ? 1 : 0);
    }

    private void addresses() {
        shop("getAddress", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject a : db.where("addresses", "uid", id(shopUser(r)))) {
                all.add(addressView(a));
            }
            all.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("address_is_default")).reversed());
            return paged(r, all);
        });
        shop("getAddressInfo", r -> data(addressView(address(r, shopUser(r)))));
        shop("getDefaultAddressInfo", r -> {
            for (JSONObject a : db.where("addresses", "uid", id(shopUser(r)))) {
                if (a.getIntValue("address_is_default") == 1) {
                    return data(addressView(a));
                }
            }
            throw new Req.Fail("暂无收货地址");
        });
        shop("addAddress", r -> {
            JSONObject u = shopUser(r);
            JSONObject a = new JSONObject();
            fill(r, a, u);
            db.insert("addresses", a);
            return Db.obj("message", "添加成功", "id", id(a));
        });
        shop("updateAddress", r -> {
            JSONObject u = shopUser(r);
            fill(r, address(r, u), u);
            return Db.obj("message", "修改成功");
        });
        shop("deleteAddress", r -> {
            JSONObject u = shopUser(r);
            JSONObject a = address(r, u);
            db.table("addresses").remove(a);
            List<JSONObject> rest = db.where("addresses", "uid", id(u));
            if (a.getIntValue("address_is_default") == 1 && !rest.isEmpty()) {
                rest.get(0).put("address_is_default", 1);
            }
            return Db.obj("message", "删除成功");
        });
    }

    private JSONObject order(Req r, JSONObject u) {
        JSONObject o = db.get("shop_orders", r.s("id"));
        if (o == null || !same(o.get("uid"), id(u)) || o.getIntValue("deleted") == 1) {
            throw new Req.Fail(10019, "该订单不存在");
        }
        return o;
    }

    private void message(JSONObject o, String title, String content) {
        db.insert("order_messages", Db.obj("uid", o.get("uid"), "orderid", id(o), "title", title, "content", content,
                "updated_at", Db.now()));
    }

    /** Checks an order request; returns [goods, specification, address, amount]. */
    private Object[] check(Req r, JSONObject u) {
        JSONObject g = goodsRow(r.s("id"));
        need(onSale(r.s("liver_id"), id(g)), "该商品已下架");
        JSONObject spec = null;
        for (Object o : g.getJSONArray("specs")) {
            if (same(((JSONObject) o).get("goods_id"), r.s("specificationid"))) {
                spec = (JSONObject) o;
            }
        }
        need(spec != null, "请选择规格");
        need(r.i("total") >= 1, "请选择数量");
        if (spec.getIntValue("goods_storage") < r.i("total")) {
            throw new Req.Fail(10027, "商品库存不足");
        }
        JSONObject a = db.get("addresses", r.s("addressid"));
        if (a == null || !same(a.get("uid"), id(u))) {
            throw new Req.Fail(10001, "请先选择地址");
        }
        double goodsAmount = Db.money(spec.getDoubleValue("goods_price") * r.i("total"));
        return new Object[]{g, spec, a, goodsAmount};
    }

    private JSONObject orderState(JSONObject o) {
        return Db.obj("order_id", id(o), "order_state", o.getIntValue("order_state"), "order_amount", price(o.getDoubleValue("order_amount")),
                "service_mobile", o.getString("service_mobile"), "store_name", o.getString("store_name"),
                "goods_image", o.getString("goods_image"), "goods_name", o.getString("goods_name"), "goods_spec", o.getString("goods_spec"),
                "goods_price", price(o.getDoubleValue("goods_price")), "goods_pay_price", price(o.getDoubleValue("goods_amount")),
                "goods_num", o.getIntValue("goods_num"));
    }

    /** The order times go out as unix seconds (0 when not yet). */
    private static long seconds(String time) {
        return time == null ? 0 : Db.millis(time) / 1000;
    }

    private JSONObject orderInfo(JSONObject o) {
        JSONObject info = Db.copy(o);
        for (String k : new String[]{"address", "express", "goods_image", "goods_name", "goods_spec", "goods_price", "goods_num"}) {
            info.remove(k);
        }
        info.put("order_id", id(o));
        for (String k : new String[]{"add_time", "payment_time", "finnshed_time", "cancel_time"}) {
            info.put(k, seconds(o.getString(k)));
        }
        info.put("goods_amount", price(o.getDoubleValue("goods_amount")));
        info.put("order_amount", price(o.getDoubleValue("order_amount")));
        info.put("shipping_fee", price(o.getDoubleValue("shipping_fee")));
        JSONObject ex = o.getJSONObject("express") == null ? new JSONObject() : o.getJSONObject("express");
        JSONArray traces = ex.getJSONArray("Traces");
        JSONObject last = traces == null || traces.isEmpty() ? null : traces.getJSONObject(traces.size() - 1);
        JSONObject common = Db.obj("shipping_time", seconds(o.getString("shipping_time")), "reciver_info", o.getJSONObject("address"),
                "express", Db.obj("ExpName", ex.getString("ExpName"), "State", ex.getString("State"),
                        "UpdateTime", last == null ? "" : last.getString("AcceptTime"), "AcceptStation", last == null ? "" : last.getString("AcceptStation")));
        JSONObject goods = Db.obj("goods_image", o.getString("goods_image"), "goods_name", o.getString("goods_name"),
                "goods_spec", o.getString("goods_spec"), "goods_price", price(o.getDoubleValue("goods_price")), "goods_num", o.getIntValue("goods_num"));
        return Db.obj("orderinfo", info, "ordercommon", common, "ordergoods", goods);
    }

    private void orders() {
        shop("getCreateOrderPreview", r -> {
            Object[] c = check(r, shopUser(r));
            double freight = ((JSONObject) c[0]).getDoubleValue("goods_freight");
            double amount = (Double) c[3];
            return data(Db.obj("goods_amount", price(amount), "shipping_fee", price(freight), "order_amount", price(amount + freight)));
        });
        shop("createOrder", r -> {
            JSONObject u = shopUser(r);
            Object[] c = check(r, u);
            JSONObject g = (JSONObject) c[0];
            JSONObject spec = (JSONObject) c[1];
            JSONObject a = (JSONObject) c[2];
            double amount = (Double) c[3];
            spec.put("goods_storage", spec.getIntValue("goods_storage") - r.i("total"));
            JSONObject o = db.insert("shop_orders", Db.obj("order_sn", db.tradeNo("S"), "uid", id(u), "liver_id", r.i("liver_id"),
                    "goods_commonid", id(g), "goods_id", spec.get("goods_id"), "goods_name", g.getString("goods_name"),
                    "goods_spec", spec.getString("goods_spec"), "goods_image", g.getJSONArray("goods_image").getString(0),
                    "goods_price", spec.getDoubleValue("goods_price"), "goods_num", r.i("total"), "goods_amount", amount,
                    "shipping_fee", g.getDoubleValue("goods_freight"), "order_amount", Db.money(amount + g.getDoubleValue("goods_freight")),
                    "store_name", g.getString("store_name"), "service_mobile", g.getString("service_mobile"), "order_state", 10,
                    "ordermessage", r.s("ordermessage"), "add_time", Db.now(), "payment_time", "", "finnshed_time", "",
                    "cancel_time", "", "trade_no", "", "pay_sn", "", "payment_code", "", "shipping_code", "", "shipping_time", "",
                    "address", Db.obj("address_realname", a.getString("address_realname"), "address_tel_phone", a.getString("address_mob_phone"),
                            "area_info", a.getString("area_info"), "address_detail", a.getString("address_detail")),
                    "express", Db.obj("ExpName", "", "LogisticCode", "", "State", "0", "Traces", new JSONArray())));
            message(o, "订单已提交", "您的订单" + o.getString("order_sn") + "已提交，请尽快付款");
            return Db.obj("orderid", id(o), "message", "下单成功");
        });
        shop("getOrderList", r -> {
            JSONObject u = shopUser(r);
            String type = r.has("type") ? r.s("type") : "all";
            int st = type.equals("nonpayment") ? 10 : type.equals("paid") ? 20 : type.equals("shipped") ? 30 : -1;
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject o : db.where("shop_orders", "uid", id(u))) {
                if (o.getIntValue("deleted") == 0 && (st < 0 || o.getIntValue("order_state") == st)) {
                    all.add(orderState(o));
                }
            }
            all.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("order_id")).reversed());
            return Db.arr(paged(r, all));
        });
        shop("getOrderInfo", r -> data(orderInfo(order(r, shopUser(r)))));
        shop("getOrderExpress", r -> {
            JSONObject o = order(r, shopUser(r));
            return data(o.getJSONObject("express"));
        });
        shop("cancelOrder", r -> {
            JSONObject o = order(r, shopUser(r));
            need(o.getIntValue("order_state") == 10, "该订单不能取消");
            o.put("order_state", 0);
            o.put("cancel_time", Db.now());
            JSONObject g = db.get("goods", o.get("goods_commonid"));
            for (Object sp : g == null ? new JSONArray() : g.getJSONArray("specs")) {
                if (same(((JSONObject) sp).get("goods_id"), o.get("goods_id"))) {
                    ((JSONObject) sp).put("goods_storage", ((JSONObject) sp).getIntValue("goods_storage") + o.getIntValue("goods_num"));
                }
            }
            message(o, "订单已取消", "您的订单" + o.getString("order_sn") + "已取消");
            return Db.obj("message", "订单已取消");
        });
        shop("deleteOrder", r -> {
            JSONObject o = order(r, shopUser(r));
            need(o.getIntValue("order_state") == 0 || o.getIntValue("order_state") == 40, "该订单不能删除");
            o.put("deleted", 1);
            return Db.obj("message", "删除成功");
        });
        shop("receiptOrder", r -> {
            JSONObject o = order(r, shopUser(r));
            need(o.getIntValue("order_state") == 30, "订单未发货");
            o.put("order_state", 40);
            o.put("finnshed_time", Db.now());
            JSONObject ex = o.getJSONObject("express");
            ex.put("State", "3");
            message(o, "订单已签收", "您的订单" + o.getString("order_sn") + "已确认收货");
            return Db.obj("message", "确认收货成功");
        });
        shop("getWechatInfo", r -> {
            JSONObject o = order(r, shopUser(r));
            need(o.getIntValue("order_state") == 10, "订单不是待付款状态");
            o.put("pay_sn", "P" + o.getString("order_sn"));
            o.put("payment_code", "wx");
            JSONObject w = GameOrders.wechat(db, Db.obj("out_trade_no", o.getString("pay_sn")), o.getDoubleValue("order_amount"));
            return data(Db.obj("appid", w.get("appid"), "partnerid", w.get("partnerid"), "prepayid", w.get("prepayid"),
                    "noncestr", w.get("noncestr"), "timestamp", w.get("timestamp"), "package", w.get("package"), "sign", w.get("sign")));
        });
        shop("getAlipayInfo", r -> {
            JSONObject o = order(r, shopUser(r));
            need(o.getIntValue("order_state") == 10, "订单不是待付款状态");
            o.put("pay_sn", "P" + o.getString("order_sn"));
            o.put("payment_code", "zfb");
            String biz = "{\"out_trade_no\":\"" + o.getString("pay_sn") + "\",\"total_amount\":\"" + price(o.getDoubleValue("order_amount"))
                    + "\",\"subject\":\"" + o.getString("goods_name") + "\"}";
            String str = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + Db.now() + "&version=1.0";
            return Db.obj("data", Db.arr(str + "&sign=" + GameOrders.md5(str)));
        });
        shop("setTrade", r -> {
            JSONObject u = shopUser(r);
            JSONObject o = db.find("shop_orders", "pay_sn", r.s("trade"));
            if (o == null || !same(o.get("uid"), id(u))) {
                throw new Req.Fail(10019, "该订单不存在");
            }
            o.put("trade_no", r.s("trade"));
            // the stand-in never confirms an outside payment: the order stays unpaid
            return Db.arr(Db.obj("message", "支付结果确认中", "order_state", o.getIntValue("order_state")));
        });
        shop("getOrderMessageList", r -> {
            JSONObject u = shopUser(r);
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject m : db.where("order_messages", "uid", id(u))) {
                JSONObject o = db.get("shop_orders", m.get("orderid"));
                JSONObject v = Db.copy(m);
                v.put("id", id(m));
                v.put("orderinfo", Db.obj("order_state", o == null ? 0 : o.getIntValue("order_state"),
                        "shipping_code", o == null ? "" : o.getString("shipping_code")));
                v.put("ordergoods", Db.obj("goods_image", o == null ? "" : o.getString("goods_image")));
                all.add(v);
            }
            all.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("id")).reversed());
            return Db.arr(paged(r, all));
        });
        shop("deleteOrderMessage", r -> {
            JSONObject u = shopUser(r);
            JSONObject m = db.get("order_messages", r.s("id"));
            need(m != null && same(m.get("uid"), id(u)), "消息不存在");
            db.table("order_messages").remove(m);
            return Db.obj("message", "删除成功");
        });
    }
}
