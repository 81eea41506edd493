// Stand-in for the app's servers: the live side's /api/public/?service=Module.Method API (trends
// with comments and replies, teen mode, live rooms, phone binding) (not the real service).
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static standin.Req.need;

/**
 * Service names are those the app's MainHttpUtil, LiveAddImpressViewHolder and VideoUploadQnImpl
 * send (Home.GetConfig, Home.GetHot, Home.GetClassLive, Live.GetLiveInfo, Login.GetCode,
 * Login.CheckCode, Login.UserLogin, Login.UserLoginByThird, User.GetFansList ...); they match
 * without regard to case. Live uids are the program's user seqids. Young.QueryYoundState answers
 * 0 on, 1 off, 2 no password set yet.
 */
class LiveApi extends Api {
    /** Phones whose SMS code was checked, for the third-party binding that follows. */
    private final Set<String> checkedPhones = new HashSet<>();

    LiveApi(StandInServer s) {
        super(s);
        trends();
        young();
        rooms();
        users();
        login();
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
            if (u.getString("young_state") == null) {
                return u.getString("young_pwd") == null ? "2" : "1";
            }
            return u.getString("young_state");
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
        live("Home.GetConfig", r -> Db.obj("liveclass", db.table("live_classes"), "level", db.table("live_levels"),
                "levelanchor", db.table("live_levels"), "share_type", Db.arr("wx", "wchat", "qq", "qzone")));
        live("Home.GetHot", r -> Db.obj("slide", db.table("slides"), "list", Req.page(onAir(0), r.i("p", 1), 20)));
        live("Home.GetClassLive", r -> Req.page(onAir(r.i("liveclassid")), r.i("p", 1), 20));
        live("Live.GetLiveInfo", r -> liveView(room(r.any("liveuid", "liveid", "uid"))));
        live("Live.CheckLive", r -> {
            JSONObject l = room(r.s("liveuid"));
            need(l.getIntValue("islive") == 1, "直播已结束");
            need(!r.has("stream") || r.s("stream").equals(l.getString("stream")), "直播已结束");
            return Db.obj("type", "0", "type_val", "", "type_msg", "", "live_type", "0", "istrade", trades(l.get("uid")) ? "1" : "0");
        });
        live("Home.GetRecommend", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject l : db.table("lives")) {
                JSONObject u = db.user(l.get("uid"));
                if (u != null && !same(l.get("uid"), r.s("uid")) && !follows(r.s("uid"), l.get("uid"))) {
                    out.add(liveUser(u, r.s("uid")));
                }
            }
            return out;
        });
        live("Home.AttentRecommend", r -> {
            JSONObject u = uid(r);
            for (String to : split(r.s("touid"))) {
                need(db.find("lives", "uid", to) != null, "主播不存在");
                if (!same(to, id(u)) && !follows(id(u), to)) {
                    db.insert("follows", Db.obj("userid", id(u), "focus_id", Integer.parseInt(to)));
                }
            }
            return new StandInServer.Msg("关注成功", null);
        });
        live("Home.ProfitList", r -> {
            long days = "day".equals(r.s("type")) ? 1 : "week".equals(r.s("type")) ? 7 : "month".equals(r.s("type")) ? 30 : 0;
            long since = days == 0 ? 0 : System.currentTimeMillis() - days * 24 * 3600 * 1000L;
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject l : db.table("lives")) {
                double total = 0;
                for (JSONObject o : db.where("shop_orders", "liver_id", l.get("uid"))) {
                    if (o.getIntValue("order_state") >= 20 && Db.millis(o.getString("payment_time")) >= since) {
                        total += o.getDoubleValue("order_amount");
                    }
                }
                JSONObject u = db.user(l.get("uid"));
                if (total > 0 && u != null) {
                    JSONObject v = liveUser(u, r.s("uid"));
                    v.put("totalcoin", ShopApi.price(total));
                    out.add(v);
                }
            }
            out.sort(Comparator.comparingDouble((JSONObject x) -> x.getDoubleValue("totalcoin")).reversed());
            return Req.page(out, r.i("p", 1), 20);
        });
    }

    /** A user in the live side's lists. */
    private JSONObject liveUser(JSONObject u, Object viewer) {
        return Db.obj("id", id(u), "uid", id(u), "user_nicename", u.getString("nick_name"), "avatar", u.getString("head_url"),
                "avatar_thumb", u.getString("head_url"), "sex", u.getIntValue("gender"), "signature", u.getString("signature"),
                "isattention", follows(viewer, id(u)) ? 1 : 0);
    }

    private void users() {
        live("User.GetBaseInfo", r -> {
            JSONObject u = uid(r);
            return Db.obj("id", id(u), "user_nicename", u.getString("nick_name"), "avatar", u.getString("head_url"),
                    "avatar_thumb", u.getString("head_url"), "sex", u.getIntValue("gender"), "signature", u.getString("signature"),
                    "level", "1", "level_anchor", "1", "coin", Db.money(u.getDoubleValue("points_fee")),
                    "follows", count("follows", "userid", id(u)), "fans", count("follows", "focus_id", id(u)),
                    "liang", "0", "vip", Db.obj("type", String.valueOf(roleLv(u) == 1 ? 1 : 0)));
        });
        live("User.GetFansList", r -> followList(r, true));
        live("User.GetFollowsList", r -> followList(r, false));
        live("User.SetDistribut", r -> {
            JSONObject u = uid(r);
            need(u.getString("invitecode") == null || u.getString("invitecode").isEmpty(), "已填写过邀请码");
            JSONObject inviter = db.find("users", "myinvitecode", r.s("code"));
            need(inviter != null, "邀请码不存在");
            need(!same(id(inviter), id(u)), "不能填写自己的邀请码");
            u.put("invitecode", r.s("code"));
            return new StandInServer.Msg("填写成功", null);
        });
        live("User.GetUserLabel", r -> {
            JSONObject to = user(r.s("touid"));
            List<JSONObject> out = new ArrayList<>();
            JSONObject mine = row("user_labels", "uid", r.s("uid"), "touid", id(to));
            List<String> checked = split(mine == null ? "" : mine.getString("labels"));
            for (JSONObject l : db.table("impressions")) {
                out.add(Db.obj("id", l.get("id"), "name", l.getString("name"), "ischeck", checked.contains(l.getString("id")) ? 1 : 0));
            }
            return out;
        });
        live("User.SetUserLabel", r -> {
            JSONObject u = uid(r);
            JSONObject to = user(r.s("touid"));
            need(!same(id(u), id(to)), "不能给自己添加印象");
            List<String> labels = split(r.s("labels"));
            need(!labels.isEmpty() && labels.size() <= 3, "请选择1-3个印象");
            for (String l : labels) {
                need(db.find("impressions", "id", l) != null, "印象不存在");
            }
            JSONObject x = row("user_labels", "uid", id(u), "touid", id(to));
            if (x == null) {
                x = db.insert("user_labels", Db.obj("uid", id(u), "touid", id(to)));
            }
            x.put("labels", String.join(",", labels));
            return new StandInServer.Msg("添加成功", null);
        });
        live("Upload.File", r -> {
            uid(r);
            byte[] data = r.files.get("file");
            need(data != null && data.length > 0, "请选择文件");
            String name = r.fileNames.get("file");
            String ext = name != null && name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            String rel = "live/" + db.tradeNo("") + ext;
            File out = new File(new File(db.dataDir, "images"), rel);
            out.getParentFile().mkdirs();
            Files.write(out.toPath(), data);
            return Db.obj("url", rel);
        });
    }

    private List<JSONObject> followList(Req r, boolean fans) {
        JSONObject to = user(r.s("touid"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : db.where("follows", fans ? "focus_id" : "userid", id(to))) {
            JSONObject o = db.user(f.get(fans ? "userid" : "focus_id"));
            if (o != null) {
                out.add(liveUser(o, r.s("uid")));
            }
        }
        return Req.page(out, r.i("p", 1), 20);
    }

    /** Login and registration of the live side: one user store with the program, uid = seqid. */
    private void login() {
        live("Login.GetCode", r -> {
            String phone = r.any("mobile", "phone");
            need(phone.matches("1\\d{10}"), "请输入正确的手机号");
            db.newSmsCode(phone, "live");
            return new StandInServer.Msg("发送成功", null);
        });
        live("Login.CheckCode", r -> {
            String phone = r.any("mobile", "phone");
            need(db.checkSmsCode(phone, "live", r.s("code")), "验证码错误");
            checkedPhones.add(phone);
            return null;
        });
        live("Login.UserLogin", r -> {
            String phone = r.any("mobile", "phone");
            need(phone.matches("1\\d{10}"), "请输入正确的手机号");
            need(db.checkSmsCode(phone, "live", r.s("code")), "验证码错误");
            JSONObject u = db.userByPhone(phone);
            int isreg = 0;
            if (u == null) {
                u = newUser(phone, "user", "");
                isreg = 1;
            }
            return loggedIn(u, r, isreg);
        });
        live("Login.UserLoginByThird", r -> {
            String phone = r.any("mobile", "phone");
            need(r.has("openid"), "授权失败");
            JSONObject u = db.find("users", "openid", r.s("openid"));
            int isreg = 0;
            if (u == null) {
                need(checkedPhones.remove(phone), "请先验证手机号");
                u = db.userByPhone(phone);
                if (u == null) {
                    u = newUser(phone, r.s("nicename"), r.s("avatar"));
                    isreg = 1;
                }
                u.put("openid", r.s("openid"));
                u.put("source_auth", r.s("type"));
            }
            return loggedIn(u, r, isreg);
        });
    }

    private JSONObject newUser(String phone, String nick, String avatar) {
        JSONObject u = db.insert("users", Db.obj("phone", phone, "pwd", "", "pay_pwd", "", "nick_name", nick,
                "head_url", avatar, "gender", "2", "fee", 0, "points_fee", 0, "is_auth", "0", "order_status", 0,
                "user_type", "0", "signature", "", "invitecode", ""));
        if ("user".equals(nick)) {
            u.put("nick_name", "user" + id(u));
        }
        u.put("myinvitecode", "IV" + (100000 + id(u)));
        db.writeXmppAccount(u.getString("seqid"));
        return u;
    }

    private JSONObject loggedIn(JSONObject u, Req r, int isreg) {
        if (u.getString("token") == null) {
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
        }
        u.put("push_id", r.s("pushid"));
        u.put("login_Time", Db.now());
        return Db.obj("id", id(u), "token", u.getString("token"), "isreg", isreg, "isagent", "0");
    }
}
