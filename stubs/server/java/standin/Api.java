// Stand-in for the app's servers: shared look-ups and reply shapes of the stand-in backend.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Req.need;

/** Base of the handler classes: route registration, users, follows, VIP state and skill views. */
abstract class Api {
    final StandInServer s;
    final Db db;

    Api(StandInServer s) {
        this.s = s;
        this.db = s.db;
    }

    void game(String path, StandInServer.Handler h) {
        s.game.put(path, h);
    }

    void live(String service, StandInServer.Handler h) {
        s.live.put(service.toLowerCase(), h);
    }

    void shop(String path, StandInServer.Handler h) {
        s.shop.put(path, h);
    }

    /** The acting user, from the given parameter; a guest (seqid 0) or unknown id fails. */
    JSONObject me(Req r, String key) {
        JSONObject u = db.user(r.s(key));
        need(u != null, "请先登录");
        return u;
    }

    JSONObject me(Req r) {
        return me(r, "userid");
    }

    JSONObject user(Object id) {
        JSONObject u = db.user(id);
        need(u != null, "用户不存在");
        return u;
    }

    static int id(JSONObject row) {
        return row.getIntValue("seqid");
    }

    static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    boolean follows(Object userid, Object focusId) {
        for (JSONObject f : db.where("follows", "userid", userid)) {
            if (same(f.get("focus_id"), focusId)) {
                return true;
            }
        }
        return false;
    }

    boolean blocked(Object userid, Object blackid) {
        for (JSONObject b : db.where("blacks", "userid", userid)) {
            if (same(b.get("blackid"), blackid)) {
                return true;
            }
        }
        return false;
    }

    /** End of VIP time from the paid VIP orders, in millis (0 = never a member). */
    long vipUntil(JSONObject u) {
        long until = 0;
        List<JSONObject> paid = new ArrayList<>();
        for (JSONObject o : db.where("vip_orders", "userid", id(u))) {
            if (o.getIntValue("pay_state") == 1) {
                paid.add(o);
            }
        }
        paid.sort((a, b) -> Long.compare(paidAt(a), paidAt(b)));
        for (JSONObject o : paid) {
            until = Math.max(until, paidAt(o)) + o.getLongValue("day_count") * 24 * 3600 * 1000L;
        }
        return until;
    }

    static long paidAt(JSONObject o) {
        String t = o.getString("pay_time");
        return Db.millis(t == null || t.isEmpty() ? o.getString("createTime") : t);
    }

    /** 0 never a member, 1 member, 2 membership expired. */
    int roleLv(JSONObject u) {
        long until = vipUntil(u);
        return until == 0 ? 0 : until > System.currentTimeMillis() ? 1 : 2;
    }

    int count(String table, String key, Object value) {
        return db.where(table, key, value).size();
    }

    /** Orders the user finished as receiver. */
    int recCount(Object userid) {
        int n = 0;
        for (JSONObject o : db.where("orders", "play_userid", userid)) {
            if (o.getIntValue("exe_state") == 3) {
                n++;
            }
        }
        return n;
    }

    static int age(JSONObject u) {
        int y = u.getIntValue("birth_year");
        return y <= 0 ? u.getIntValue("age") : Calendar.getInstance().get(Calendar.YEAR) - y;
    }

    /** A user as others see it (no passwords). */
    JSONObject userView(JSONObject u) {
        JSONObject v = Db.copy(u);
        for (String k : new String[]{"pwd", "pay_pwd", "token", "young_pwd", "young_state", "id_card", "card_count",
                "card_back", "card_hand", "sname", "wx_openid", "fee", "points_fee", "gift_fee", "openid", "push_id", "push_count",
                "grab_on", "use_network"}) {
            v.remove(k);
        }
        int role = roleLv(u);
        long until = vipUntil(u);
        v.put("age", age(u));
        v.put("role_lv", role);
        v.put("role_overtime", until == 0 ? "" : Db.format(until));
        v.put("fans_count", count("follows", "focus_id", id(u)));
        v.put("focus_count", count("follows", "userid", id(u)));
        v.put("visitor_count", count("visits", "viewid", id(u)));
        v.put("rec_count", recCount(id(u)));
        v.put("pub_count", count("skills", "userid", id(u)));
        v.put("order_status", u.getIntValue("order_status"));
        // until the user saves a reply text of their own, the server answers with the default one
        if (v.getString("custom_reply_content") == null || v.getString("custom_reply_content").isEmpty()) {
            v.put("custom_reply_content", u.getString("default_reply_content"));
        }
        return v;
    }

    /** The logged-in user's own record, as login.do returns it. */
    JSONObject selfView(JSONObject u) {
        JSONObject v = userView(u);
        for (String k : new String[]{"pwd", "pay_pwd", "token", "id_card", "card_count", "card_back", "card_hand", "sname"}) {
            v.put(k, u.getString(k) == null ? "" : u.getString(k));
        }
        v.put("card_no", v.getString("id_card"));
        v.put("fee", Db.money(u.getDoubleValue("fee")));
        v.put("points_fee", Db.money(u.getDoubleValue("points_fee")));
        v.put("gift_fee", Db.money(u.getDoubleValue("gift_fee")));
        List<JSONObject> photos = new ArrayList<>();
        for (JSONObject p : db.where("photos", "userid", id(u))) {
            photos.add(Db.obj("seqid", p.get("seqid"), "userid", p.get("userid"), "photo_url", p.get("photo_url")));
        }
        v.put("photos", photos);
        int res = 0;
        int send = 0;
        for (JSONObject o : db.table("orders")) {
            if (same(o.get("play_userid"), id(u)) && o.getIntValue("pay_state") == 1 && o.getIntValue("reverse_exe_state") == 0) {
                res++;
            }
            if (same(o.get("userid"), id(u)) && waitsForBuyer(o)) {
                send++;
            }
        }
        v.put("res_count", res);
        v.put("send_count", send);
        return v;
    }

    /** An order on which the buyer has the next step (pay, start, confirm, review). */
    static boolean waitsForBuyer(JSONObject o) {
        int exe = o.getIntValue("exe_state");
        if (o.getIntValue("pay_state") == 0) {
            return exe == 0;
        }
        return exe == 1 || exe == 2 || (exe == 3 && o.getIntValue("is_comments") == 0);
    }

    JSONObject tech(Object techId) {
        JSONObject t = db.get("techs", techId);
        return t == null ? new JSONObject() : t;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) {
            for (String x : s.split("[,|]")) {
                if (!x.trim().isEmpty()) {
                    out.add(x.trim());
                }
            }
        }
        return out;
    }

    /** A published skill with its game, level, region, labels, owner and comment tags. */
    JSONObject skillView(JSONObject sk, Object viewer) {
        JSONObject v = Db.copy(sk);
        JSONObject t = tech(sk.get("tech_id"));
        JSONObject owner = db.user(sk.get("userid"));
        List<String> imgs = split(sk.getString("img_url"));
        v.put("img_urls", imgs);
        v.put("img_url", imgs.isEmpty() ? "" : imgs.get(0));
        v.put("technology", Db.obj("seqid", t.get("seqid"), "tech_name", t.getString("tech_name"), "s_type", sk.getIntValue("s_type"),
                "unit_type", t.getIntValue("unit_type"), "smallimg_url", t.getString("smallimg_url"),
                "pic_desc", t.getString("pic_desc"), "sound_desc", t.getString("sound_desc")));
        v.put("tech_name", t.getString("tech_name"));
        v.put("tech_url", t.getString("smallimg_url"));
        JSONObject lv = db.get("tech_levels", sk.get("techlevel"));
        JSONObject rg = db.get("tech_regionals", sk.get("techregional"));
        v.put("techLevel", Db.obj("seqid", sk.getIntValue("techlevel"), "tech_level", lv == null ? "" : lv.getString("tech_level")));
        v.put("techRegional", Db.obj("seqid", sk.getIntValue("techregional"), "tech_regional", rg == null ? "" : rg.getString("tech_regional")));
        v.put("lv_name", lv == null ? "" : lv.getString("tech_level"));
        JSONArray labels = new JSONArray();
        for (String lid : split(sk.getString("lables"))) {
            JSONObject l = db.get("labels", lid);
            if (l != null) {
                labels.add(Db.obj("seqid", l.get("seqid"), "lable_id", l.get("seqid"),
                        "lable", Db.obj("seqid", l.get("seqid"), "lable_name", l.getString("lable_name"))));
            }
        }
        v.put("gamelables", labels);
        v.put("voice_mits", sk.getString("voice_mits") == null ? "0" : sk.getString("voice_mits"));
        if (owner != null) {
            v.put("nick_name", owner.getString("nick_name"));
            v.put("head_url", owner.getString("head_url"));
            v.put("age", age(owner));
            v.put("gender", owner.getIntValue("gender"));
            v.put("order_status", owner.getIntValue("order_status"));
            v.put("signature", owner.getString("signature"));
        }
        v.put("is_follow", viewer != null && follows(viewer, sk.get("userid")) ? 1 : 0);
        long login = owner == null ? 0 : Db.millis(String.valueOf(owner.getString("login_Time")));
        v.put("last_online", login == 0 ? 0 : (int) Math.max(0, (System.currentTimeMillis() - login) / 60000));
        v.put("distance", "0");
        int rec = 0;
        for (JSONObject o : db.where("orders", "play_id", id(sk))) {
            if (o.getIntValue("exe_state") == 3) {
                rec++;
            }
        }
        v.put("rec_count", rec);
        Map<String, Integer> tabs = new LinkedHashMap<>();
        List<JSONObject> comments = db.where("comments", "skill_id", id(sk));
        double stars = 0;
        for (JSONObject c : comments) {
            stars += c.getIntValue("star_lv");
            for (String tab : split(c.getString("hottab").replace('-', ','))) {
                tabs.merge(tab, 1, Integer::sum);
            }
        }
        JSONArray tabList = new JSONArray();
        tabs.forEach((k, n) -> tabList.add(Db.obj("tab_name", k, "tab_count", n)));
        v.put("tab_comment_list", tabList);
        v.put("comment_count", comments.size());
        v.put("star_lv", comments.isEmpty() ? 5 : Math.round(stars / comments.size()));
        if (sk.getIntValue("skills_status") != 2) {
            v.remove("deleteTime");
        }
        return v;
    }

    /** A personal notice (message centre, s_type 1) for the user. */
    void notify(Object userid, String title, String content) {
        db.insert("push_records", Db.obj("userid", userid, "s_type", 1, "push_title", title, "push_content", content, "read_state", 0));
    }
}
