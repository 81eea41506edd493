// Stand-in for the app's servers: the live side's /api/public/?service=Module.Method API (trends
// with comments and replies, teen mode, live rooms, phone binding) (not the real service).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static standin.Req.need;

/**
 * Service names of the missing MainHttpUtil are chosen here: Home.GetHot (p), Home.GetClassLive
 * (liveclassid, p), Live.GetLiveByLiveId (liveuid), Login.GetMobileCode (mobile),
 * Login.CheckMobileCode (mobile, code), Login.LoginByThirdAndBindPhone (openid, nicename, avatar,
 * type, mobile, imei). Service names match without regard to case.
 */
class LiveApi extends Api {
    /** Phones whose SMS code was checked, for the third-party binding that follows. */
    private final Set<String> checkedPhones = new HashSet<>();

    LiveApi(StandInServer s) {
        super(s);
        trends();
        young();
        rooms();
    }

    private JSONObject uid(Req r) {
        return me(r, "uid");
    }

    private JSONObject dyn(String id) {
        JSONObject d = db.get("dyn", id);
        need(d != null && d.getIntValue("status") == 0, "动态不存在或已删除");
        return d;
    }

    private JSONObject row(String table, String k1, Object v1, String k2, Object v2) {
        for (JSONObject x : db.where(table, k1, v1)) {
            if (same(x.get(k2), v2)) {
                return x;
            }
        }
        return null;
    }

    /** Toggles a (key, uid) row; returns true when it now exists. */
    private boolean toggle(String table, String key, Object id, Object uid) {
        JSONObject x = row(table, key, id, "uid", uid);
        if (x != null) {
            db.table(table).remove(x);
            return false;
        }
        db.insert(table, Db.obj(key, id, "uid", uid));
        return true;
    }

    private JSONObject view(JSONObject d, String viewer) {
        JSONObject v = Db.copy(d);
        JSONObject u = db.user(d.get("uid"));
        v.put("id", id(d));
        v.put("user_nicename", u == null ? "" : u.getString("nick_name"));
        v.put("avatar_thumb", u == null ? "" : u.getString("head_url"));
        v.put("datetime", d.getString("createTime"));
        v.put("likes", count("dyn_likes", "dyn_id", id(d)));
        v.put("islike", row("dyn_likes", "dyn_id", id(d), "uid", viewer) != null ? 1 : 0);
        v.put("comments", count("dyn_comments", "dyn_id", id(d)));
        v.put("isattent", follows(viewer, d.get("uid")) ? 1 : 0);
        v.putIfAbsent("image_array", new JSONArray());
        v.putIfAbsent("imageinfo", new JSONArray());
        return v;
    }

    /** Cursor paging: items after the cursor id (newest first); pageend 1 when nothing is left. */
    private JSONObject cursorPage(Req r, List<JSONObject> items) {
        items.sort(Comparator.comparingInt((JSONObject x) -> x.getIntValue("id")).reversed());
        int cursor = r.i("cursor", Integer.MAX_VALUE);
        List<JSONObject> after = new ArrayList<>();
        for (JSONObject x : items) {
            if (x.getIntValue("id") < cursor) {
                after.add(x);
            }
        }
        List<JSONObject> page = Req.page(after, 1, r.i("pnum", 20));
        String next = page.isEmpty() ? r.s("cursor") : page.get(page.size() - 1).getString("id");
        return Db.obj("cursor", next, "pageend", page.isEmpty() ? 1 : 0, "list", page);
    }

    private void trends() {
        live("Dynamic.GetList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : db.table("dyn")) {
                if (d.getIntValue("status") == 0 && !blocked(r.s("uid"), d.get("uid")) && !blocked(d.get("uid"), r.s("uid"))) {
                    out.add(view(d, r.s("uid")));
                }
            }
            return cursorPage(r, out);
        });
        live("Dynamic.GetMyList", r -> {
            user(r.s("touid"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : db.where("dyn", "uid", r.s("touid"))) {
                if (d.getIntValue("status") == 0) {
                    out.add(view(d, r.s("uid")));
                }
            }
            return cursorPage(r, out);
        });
        live("Dynamic.DynamicDetail", r -> {
            JSONObject d = dyn(r.s("dynamicid"));
            d.put("views", d.getIntValue("views") + 1);
            return view(d, r.s("uid"));
        });
        live("Dynamic.CommentList", r -> {
            JSONObject d = dyn(r.s("dynamicid"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : db.where("dyn_comments", "dyn_id", id(d))) {
                JSONObject u = db.user(c.get("uid"));
                JSONArray replies = new JSONArray();
                for (JSONObject x : db.where("dyn_replies", "comment_id", id(c))) {
                    JSONObject xu = db.user(x.get("uid"));
                    JSONObject tu = db.user(x.get("touid"));
                    replies.add(Db.obj("uid", x.get("uid"), "user_nicename", xu == null ? "" : xu.getString("nick_name"),
                            "touid", x.get("touid"), "touser_user_nicename", tu == null ? "" : tu.getString("nick_name"),
                            "content", x.getString("content"), "datetime", x.getString("createTime")));
                }
                out.add(Db.obj("id", id(c), "uid", c.get("uid"), "avatar", u == null ? "" : u.getString("head_url"),
                        "user_nicename", u == null ? "" : u.getString("nick_name"), "content", c.getString("content"),
                        "datetime", c.getString("createTime"), "likes", count("dyn_comment_likes", "comment_id", id(c)),
                        "islike", row("dyn_comment_likes", "comment_id", id(c), "uid", r.s("uid")) != null ? 1 : 0,
                        "reply_state", replies.isEmpty() ? 0 : 1, "reply", replies));
            }
            return cursorPage(r, out);
        });
        live("Dynamic.AddComment", r -> {
            JSONObject u = uid(r);
            JSONObject d = dyn(r.s("dynamicid"));
            need(!r.s("content").trim().isEmpty(), "请输入评论内容");
            need(!blocked(d.get("uid"), id(u)), "对方已将你拉黑");
            db.insert("dyn_comments", Db.obj("dyn_id", id(d), "uid", id(u), "content", r.s("content")));
            return new StandInServer.Msg("评论成功", null);
        });
        live("Dynamic.Attention", r -> {
            JSONObject u = uid(r);
            JSONObject d = dyn(r.s("dynamicid"));
            need(!same(d.get("uid"), id(u)), "不能关注自己");
            JSONObject f = row("follows", "userid", id(u), "focus_id", d.get("uid"));
            if (f != null) {
                db.table("follows").remove(f);
            } else {
                db.insert("follows", Db.obj("userid", id(u), "focus_id", d.getIntValue("uid")));
            }
            return new StandInServer.Msg(f == null ? "关注成功" : "已取消关注", Db.obj("isattent", f == null ? 1 : 0));
        });
        live("Dynamic.Approve", r -> {
            JSONObject u = uid(r);
            JSONObject d = dyn(r.s("dynamicid"));
            boolean on = toggle("dyn_likes", "dyn_id", id(d), id(u));
            return Db.obj("islike", on ? 1 : 0, "likes", count("dyn_likes", "dyn_id", id(d)));
        });
        live("Dynamic.CommentApprove", r -> {
            JSONObject u = uid(r);
            JSONObject c = db.get("dyn_comments", r.s("commentid"));
            need(c != null, "评论不存在");
            boolean on = toggle("dyn_comment_likes", "comment_id", id(c), id(u));
            return Db.obj("islike", on ? 1 : 0, "likes", count("dyn_comment_likes", "comment_id", id(c)));
        });
        live("Dynamic.CommentReply", r -> {
            JSONObject u = uid(r);
            JSONObject c = db.get("dyn_comments", r.s("commentid"));
            need(c != null, "评论不存在");
            need(!r.s("content").trim().isEmpty(), "请输入回复内容");
            db.insert("dyn_replies", Db.obj("comment_id", id(c), "uid", id(u), "touid", c.get("uid"), "content", r.s("content")));
            return new StandInServer.Msg("回复成功", null);
        });
        live("Dynamic.DelDynamic", r -> {
            JSONObject d = dyn(r.s("dynamicid"));
            need(same(d.get("uid"), uid(r).get("seqid")), "只能删除自己的动态");
            d.put("status", 1);
            return new StandInServer.Msg("删除成功", null);
        });
        live("Dynamic.DelComment", r -> {
            JSONObject u = uid(r);
            JSONObject c = db.get("dyn_comments", r.s("dynamicid"));
            need(c != null, "评论不存在");
            JSONObject d = db.get("dyn", c.get("dyn_id"));
            need(same(c.get("uid"), id(u)) || (d != null && same(d.get("uid"), id(u))), "无权删除该评论");
            db.table("dyn_comments").remove(c);
            db.table("dyn_replies").removeIf(x -> same(x.get("comment_id"), id(c)));
            return new StandInServer.Msg("删除成功", null);
        });
        live("Dynamic.AddDynamic", r -> {
            JSONObject u = uid(r);
            JSONArray images = new JSONArray();
            images.addAll(split(r.s("image_url")));
            boolean video = r.has("video_url");
            need(r.has("content") || video || !images.isEmpty(), "请输入动态内容");
            need(images.size() <= 9, "最多9张图片");
            JSONArray info = r.s("imageinfo").startsWith("[") ? JSON.parseArray(r.s("imageinfo")) : new JSONArray();
            db.insert("dyn", Db.obj("uid", id(u), "content", r.s("content"), "image_array", images, "imageinfo", info,
                    "video_url", r.s("video_url"), "thumb", r.s("thumb"), "views", 0, "status", 0,
                    "type", video ? 3 : images.size() > 1 ? 2 : images.size() == 1 ? 1 : 0));
            return new StandInServer.Msg("发布成功", null);
        });
        live("Dynamic.Report", r -> {
            JSONObject u = uid(r);
            JSONObject d = dyn(r.s("dynamicid"));
            need(r.has("content"), "请选择举报原因");
            db.insert("reports", Db.obj("userid", id(u), "dyn_id", id(d), "content", r.s("content")));
            return new StandInServer.Msg("举报成功", null);
        });
        live("Live.getReportClass", r -> db.table("report_classes"));
    }

    private void young() {
        live("Young.QueryYoundState", r -> {
            JSONObject u = me(r, "userid");
            return u.getString("young_state") == null ? "1" : u.getString("young_state");
        });
        live("Young.SetPwd", r -> {
            JSONObject u = me(r, "userid");
            need(r.s("password").matches("\\d{4}"), "请输入4位数字密码");
            need(!"0".equals(u.getString("young_state")), "青少年模式已开启，不能修改密码");
            u.put("young_pwd", r.s("password"));
            return new StandInServer.Msg("设置成功", null);
        });
        live("Young.UpdateYoundState", r -> {
            JSONObject u = me(r, "userid");
            need(u.getString("young_pwd") != null, "请先设置密码");
            need(u.getString("young_pwd").equals(r.s("password")), "密码错误");
            need(r.s("on_state").matches("[01]"), "状态错误");
            u.put("young_state", r.s("on_state"));
            return new StandInServer.Msg(r.s("on_state").equals("0") ? "青少年模式已开启" : "青少年模式已关闭", null);
        });
    }

    private JSONObject liveView(JSONObject l) {
        JSONObject v = Db.copy(l);
        JSONObject u = db.user(l.get("uid"));
        v.put("user_nicename", u == null ? "" : u.getString("nick_name"));
        v.put("avatar", u == null ? "" : u.getString("head_url"));
        v.put("avatar_thumb", u == null ? "" : u.getString("head_url"));
        v.put("istrade", trades(l.get("uid")) ? "1" : "0");
        return v;
    }

    /** Whether the anchor's room has goods on sale. */
    boolean trades(Object anchor) {
        return !db.where("live_goods", "liver_id", anchor).isEmpty();
    }

    private JSONObject room(Object uid) {
        JSONObject l = db.find("lives", "uid", uid);
        need(l != null, "直播间不存在");
        return l;
    }

    private List<JSONObject> onAir(int liveclass) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject l : db.table("lives")) {
            if (l.getIntValue("islive") == 1 && (liveclass <= 0 || l.getIntValue("liveclassid") == liveclass)) {
                out.add(liveView(l));
            }
        }
        out.sort(Comparator.comparingInt((JSONObject l) -> l.getIntValue("nums")).reversed());
        return out;
    }

    private void rooms() {
        live("Home.GetHot", r -> Db.obj("slide", db.table("slides"), "list", Req.page(onAir(0), r.i("p", 1), 20)));
        live("Home.GetClassLive", r -> Req.page(onAir(r.i("liveclassid")), r.i("p", 1), 20));
        live("Live.GetLiveByLiveId", r -> liveView(room(r.any("liveuid", "liveid", "uid"))));
        live("Live.CheckLive", r -> {
            JSONObject l = room(r.s("liveuid"));
            need(l.getIntValue("islive") == 1, "直播已结束");
            need(!r.has("stream") || r.s("stream").equals(l.getString("stream")), "直播已结束");
            return Db.obj("type", "0", "type_val", "", "type_msg", "", "live_type", "0", "istrade", trades(l.get("uid")) ? "1" : "0");
        });
        live("User.GetBaseInfo", r -> {
            JSONObject u = uid(r);
            return Db.obj("id", id(u), "user_nicename", u.getString("nick_name"), "avatar", u.getString("head_url"),
                    "avatar_thumb", u.getString("head_url"), "sex", u.getIntValue("gender"), "signature", u.getString("signature"),
                    "level", "1", "level_anchor", "1", "coin", Db.money(u.getDoubleValue("points_fee")),
                    "follows", count("follows", "userid", id(u)), "fans", count("follows", "focus_id", id(u)),
                    "liang", Db.obj("name", "0"), "vip", Db.obj("type", String.valueOf(roleLv(u) == 1 ? 1 : 0)));
        });
        live("Login.GetMobileCode", r -> {
            String phone = r.any("mobile", "phone");
            need(phone.matches("1\\d{10}"), "请输入正确的手机号");
            db.newSmsCode(phone, "bind");
            return new StandInServer.Msg("发送成功", null);
        });
        live("Login.CheckMobileCode", r -> {
            String phone = r.any("mobile", "phone");
            need(db.checkSmsCode(phone, "bind", r.s("code")), "验证码错误");
            checkedPhones.add(phone);
            return null;
        });
        live("Login.LoginByThirdAndBindPhone", r -> {
            String phone = r.any("mobile", "phone");
            need(r.has("openid"), "授权失败");
            JSONObject u = db.find("users", "openid", r.s("openid"));
            int isreg = 0;
            if (u == null) {
                need(checkedPhones.remove(phone), "请先验证手机号");
                u = db.userByPhone(phone);
                if (u == null) {
                    u = db.insert("users", Db.obj("phone", phone, "pwd", "", "pay_pwd", "", "nick_name", r.s("nicename"),
                            "head_url", r.s("avatar"), "gender", "2", "fee", 0, "points_fee", 0, "is_auth", "0", "order_status", 0,
                            "user_type", "0", "signature", ""));
                    u.put("myinvitecode", "IV" + (100000 + id(u)));
                    db.writeXmppAccount(u.getString("seqid"));
                    isreg = 1;
                }
                u.put("openid", r.s("openid"));
                u.put("source_auth", r.s("type"));
            }
            if (u.getString("token") == null) {
                u.put("token", UUID.randomUUID().toString().replace("-", ""));
            }
            u.put("push_id", r.s("imei"));
            return Db.obj("id", id(u), "token", u.getString("token"), "isreg", isreg, "isagent", "0");
        });
    }
}
