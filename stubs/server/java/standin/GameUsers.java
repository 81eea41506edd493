// Stand-in for the app's servers: accounts, profiles, follows, blacklist, search, VIP, messages and
// sign-in of the game_inter API (not the real service).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static standin.Req.need;

class GameUsers extends Api {

    GameUsers(StandInServer s) {
        super(s);
        accounts();
        profiles();
        social();
        search();
        vip();
        messages();
    }

    private void accounts() {
        // type 2 register, 1 forgotten password, 3 new phone, 4 pay password
        game("base/sendMsg.do", r -> {
            String phone = r.s("phone");
            String type = r.has("type") ? r.s("type") : "2";
            need(phone.matches("1\\d{10}"), "请输入正确的手机号");
            boolean known = db.userByPhone(phone) != null;
            need(!type.equals("2") && !type.equals("3") || !known, "该手机号已注册");
            need(!type.equals("1") && !type.equals("4") || known, "该手机号未注册");
            db.newSmsCode(phone, type);
            return null;
        });
        game("user/register.do", r -> {
            String phone = r.s("phone");
            need(phone.matches("1\\d{10}"), "请输入正确的手机号");
            need(db.userByPhone(phone) == null, "该手机号已注册");
            need(r.s("pwd").length() >= 6, "密码至少6位");
            need(db.checkSmsCode(phone, "2", r.s("scode")), "验证码错误");
            JSONObject inviter = null;
            if (r.has("invitecode")) {
                inviter = db.find("users", "myinvitecode", r.s("invitecode"));
                need(inviter != null, "邀请码不存在");
            }
            JSONObject u = db.insert("users", Db.obj("phone", phone, "pwd", r.s("pwd"), "pay_pwd", "", "gender", "2",
                    "head_url", "", "signature", "", "fee", 0, "points_fee", 0, "gift_fee", 0, "is_auth", "0",
                    "invitecode", inviter == null ? "" : r.s("invitecode"), "order_status", 0, "user_type", "0",
                    "custom_reply_state", "0", "custom_reply_content", "", "default_reply_content", "你好，稍后回复",
                    "token", UUID.randomUUID().toString().replace("-", "")));
            u.put("nick_name", "user" + id(u));
            u.put("myinvitecode", "IV" + (100000 + id(u)));
            u.put("login_Time", Db.now());
            db.writeXmppAccount(u.getString("seqid"));
            return selfView(u);
        });
        game("user/login.do", r -> {
            JSONObject u = db.userByPhone(r.s("phone"));
            need(u != null, "该手机号未注册");
            need(!r.s("pwd").isEmpty() && r.s("pwd").equals(u.getString("pwd")), "账号或密码错误");
            need(u.getIntValue("is_disabled") == 0, "该账号已被禁用");
            u.put("login_Time", Db.now());
            return selfView(u);
        });
        game("user/securityCenter.do", r -> {
            String type = r.s("type");
            if (type.equals("2")) {
                JSONObject u = db.userByPhone(r.s("phone"));
                need(u != null, "该手机号未注册");
                need(r.s("new_pwd").length() >= 6, "密码至少6位");
                need(db.checkSmsCode(r.s("phone"), "1", r.s("scode")), "验证码错误");
                u.put("pwd", r.s("new_pwd"));
                return null;
            }
            JSONObject u = me(r);
            switch (type) {
                case "1":
                    need(u.getString("pwd").equals(r.s("pwd")), "原密码错误");
                    need(r.s("new_pwd").length() >= 6, "密码至少6位");
                    u.put("pwd", r.s("new_pwd"));
                    break;
                case "3":
                    need(u.getString("pwd").equals(r.s("pwd")), "密码错误");
                    need(db.userByPhone(r.s("new_phone")) == null, "该手机号已注册");
                    need(db.checkSmsCode(r.s("new_phone"), "3", r.s("scode")), "验证码错误");
                    u.put("phone", r.s("new_phone"));
                    break;
                case "4":
                    need(r.s("pay_pwd").matches("\\d{6}"), "支付密码为6位数字");
                    need(db.checkSmsCode(u.getString("phone"), "4", r.s("scode")), "验证码错误");
                    u.put("pay_pwd", r.s("pay_pwd"));
                    break;
                case "5":
                    need(!u.getString("pay_pwd").isEmpty() && u.getString("pay_pwd").equals(r.s("pay_pwd")), "原支付密码错误");
                    need(r.s("new_pay_pwd").matches("\\d{6}"), "支付密码为6位数字");
                    u.put("pay_pwd", r.s("new_pay_pwd"));
                    break;
                default:
                    throw new Req.Fail("未知操作");
            }
            return null;
        });
        game("user/checkUserPhone.do", r -> {
            need(r.s("phone").matches("1\\d{10}"), "请输入正确的手机号");
            need(db.userByPhone(r.s("phone")) == null, "该手机号已注册");
            return null;
        });
        game("user/addInviteCode.do", r -> {
            JSONObject u = me(r);
            need(u.getString("invitecode") == null || u.getString("invitecode").isEmpty(), "已填写过邀请码");
            JSONObject inviter = db.find("users", "myinvitecode", r.s("invitecode"));
            need(inviter != null, "邀请码不存在");
            need(!same(id(inviter), id(u)), "不能填写自己的邀请码");
            u.put("invitecode", r.s("invitecode"));
            return null;
        });
        game("user/authentication.do", r -> {
            JSONObject u = me(r);
            need(!"1".equals(u.getString("is_auth")) && !"2".equals(u.getString("is_auth")), "已提交认证");
            need(r.has("sname") && r.s("id_card").matches("\\d{17}[\\dXx]"), "请填写正确的姓名和身份证号");
            need(r.has("card_count") && r.has("card_back") && r.has("card_hand"), "请上传三张证件照片");
            for (String k : new String[]{"sname", "id_card", "card_count", "card_back", "card_hand"}) {
                u.put(k, r.s(k));
            }
            u.put("is_auth", "1");
            return null;
        });
        game("wallet/bandWXFeature.do", r -> {
            JSONObject u = me(r);
            need(r.has("wx_openid"), "微信授权失败");
            for (String k : new String[]{"wx_openid", "wx_nick_name", "wx_head_url"}) {
                u.put(k, r.s(k));
            }
            return null;
        });
    }

    private void profiles() {
        game("user/modifyUserInfo.do", r -> {
            JSONObject u = me(r);
            for (String k : new String[]{"gender", "head_url", "nick_name", "signature", "birth_year", "birth_month",
                    "birth_day", "hottab", "professional", "constellation", "location", "voice_url", "voice_mits",
                    "custom_reply_content", "custom_reply_state"}) {
                if (r.p.containsKey(k)) {
                    u.put(k, r.s(k));
                }
            }
            need(!u.getString("nick_name").trim().isEmpty(), "昵称不能为空");
            return null;
        });
        game("user/personalPage.do", r -> {
            JSONObject v = user(r.s("viewid"));
            String viewer = r.s("userid");
            if (db.user(viewer) != null && !same(viewer, id(v))) {
                JSONObject visit = null;
                for (JSONObject x : db.where("visits", "userid", viewer)) {
                    if (same(x.get("viewid"), id(v))) {
                        visit = x;
                    }
                }
                if (visit == null) {
                    visit = db.insert("visits", Db.obj("userid", Integer.valueOf(viewer), "viewid", id(v)));
                }
                visit.put("lastTime", String.valueOf(System.currentTimeMillis()));
            }
            JSONObject out = userView(v);
            out.put("follow", follows(viewer, id(v)) ? "1" : "0");
            List<JSONObject> play = new ArrayList<>();
            List<JSONObject> yka = new ArrayList<>();
            for (JSONObject sk : db.where("skills", "userid", id(v))) {
                if (sk.getIntValue("skills_status") == 1) {
                    (sk.getIntValue("s_type") == 1 ? yka : play).add(skillView(sk, viewer));
                }
            }
            out.put("play_list", play);
            out.put("yka_list", yka);
            int comments = 0;
            for (JSONObject sk : db.where("skills", "userid", id(v))) {
                comments += db.where("comments", "skill_id", id(sk)).size();
            }
            out.put("total_score_count", comments);
            out.put("photos", db.where("photos", "userid", id(v)));
            return out;
        });
        game("user/getOpenfireUser.do", r -> userView(user(r.s("userid"))));
        game("userSearch/personalPageShowCount.do", r -> {
            JSONObject v = user(r.s("viewid"));
            return Db.obj("userid", r.i("userid"), "viewid", id(v), "fans_count", count("follows", "focus_id", id(v)),
                    "focus_count", count("follows", "userid", id(v)), "visitor_count", count("visits", "viewid", id(v)));
        });
        game("userSearch/getChatUserInfo.do", r -> {
            JSONObject v = user(r.s("viewid"));
            JSONArray labels = new JSONArray();
            for (JSONObject sk : db.where("skills", "userid", id(v))) {
                if (sk.getIntValue("skills_status") == 1) {
                    for (String lid : split(sk.getString("lables"))) {
                        JSONObject l = db.get("labels", lid);
                        if (l != null) {
                            labels.add(Db.obj("tech_lable", l.getString("lable_name")));
                        }
                    }
                }
            }
            return Db.obj("hottab", v.getString("hottab") == null ? "" : v.getString("hottab"), "techLables", labels);
        });
        game("user/getUserOrderStatus.do", r -> user(r.s("userid")).getIntValue("order_status"));
        game("user/updateUserOrderStatus.do", r -> {
            JSONObject u = me(r);
            need(r.s("order_status").matches("[01]"), "状态错误");
            u.put("order_status", r.i("order_status"));
            return null;
        });
        game("gameSundry/setLocation.do", r -> {
            JSONObject u = me(r);
            u.put("lng", r.s("lng"));
            u.put("lat", r.s("lat"));
            u.put("use_network", r.s("use_network"));
            return null;
        });
        game("user/getNearPeople.do", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : db.table("users")) {
                int g = u.getIntValue("gender");
                if (r.i("gender", 3) == 3 || g == r.i("gender")) {
                    list.add(userView(u));
                }
            }
            sortBy(list, "fans_count", r.i("fans_count", 3));
            sortBy(list, "rec_count", r.i("rec_count", 3));
            return r.page(list);
        });
        game("user/hothander.do", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : db.table("users")) {
                list.add(userView(u));
            }
            sortBy(list, "fans_count", 1);
            return list;
        });
        game("user/getSelectRecommends.do", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : db.table("users")) {
                boolean hasSkill = false;
                for (JSONObject sk : db.where("skills", "userid", id(u))) {
                    hasSkill |= sk.getIntValue("skills_status") == 1;
                }
                if (hasSkill && !same(id(u), r.s("userid")) && !blocked(r.s("userid"), id(u))) {
                    list.add(Db.obj("userid", id(u), "nick_name", u.getString("nick_name"), "head_url", u.getString("head_url"),
                            "age", age(u), "gender", u.getIntValue("gender")));
                }
            }
            return list;
        });
        game("user/iLookWho.do", r -> visits(r, "userid", "viewid"));
        game("user/whoLookMe.do", r -> visits(r, "viewid", "userid"));
        game("user/getUserPhotos.do", r -> db.where("photos", "userid", user(r.s("userid")).get("seqid")));
        game("user/createPhoto.do", r -> {
            JSONObject u = me(r);
            JSONArray urls = new JSONArray();
            if (r.p.get("photo_urls") instanceof JSONArray) {
                urls = r.p.getJSONArray("photo_urls");
            } else {
                urls.addAll(split(r.s("photo_urls").replaceAll("^\\[|\\]$", "")));
            }
            need(!urls.isEmpty(), "请选择照片");
            need(db.where("photos", "userid", id(u)).size() + urls.size() <= 30, "相册最多30张照片");
            for (Object url : urls) {
                db.insert("photos", Db.obj("userid", id(u), "photo_url", String.valueOf(url)));
            }
            return null;
        });
        game("user/deletePhoto.do", r -> {
            JSONObject u = me(r);
            JSONObject p = db.get("photos", r.s("seqid"));
            need(p != null && same(p.get("userid"), id(u)), "照片不存在");
            db.table("photos").remove(p);
            return null;
        });
    }

    private List<JSONObject> visits(Req r, String mine, String other) {
        JSONObject u = user(r.s("userid"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : db.where("visits", mine, id(u))) {
            JSONObject o = db.user(v.get(other));
            if (o != null) {
                list.add(Db.obj("userid", v.get("userid"), "viewid", v.get("viewid"), "lastTime", v.getString("lastTime"),
                        "nick_name", o.getString("nick_name"), "head_url", o.getString("head_url"), "gender", o.getIntValue("gender")));
            }
        }
        list.sort(Comparator.comparing((JSONObject v) -> Long.parseLong(v.getString("lastTime"))).reversed());
        return r.page(list);
    }

    /** Sort key: 1 highest first, 2 lowest first, other values keep the order. */
    private static void sortBy(List<JSONObject> list, String key, int how) {
        if (how == 1 || how == 2) {
            list.sort((a, b) -> (how == 1 ? -1 : 1) * Integer.compare(a.getIntValue(key), b.getIntValue(key)));
        }
    }

    private void social() {
        game("user/focusList.do", r -> {
            JSONObject u = user(r.s("userid"));
            boolean fans = r.s("type").equals("1");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : db.where("follows", fans ? "focus_id" : "userid", id(u))) {
                Object other = fans ? f.get("userid") : f.get("focus_id");
                JSONObject o = db.user(other);
                if (o != null) {
                    boolean mutual = follows(fans ? id(u) : other, fans ? other : id(u));
                    list.add(Db.obj("seqid", f.get("seqid"), "userid", f.get("userid"), "focus_id", f.get("focus_id"),
                            "createTime", f.get("createTime"), "focus_state", mutual ? 1 : 0,
                            "nick_name", o.getString("nick_name"), "head_url", o.getString("head_url")));
                }
            }
            return r.page(list);
        });
        game("user/onfocus.do", r -> {
            JSONObject u = me(r);
            JSONObject o = user(r.s("focus_id"));
            need(!same(id(u), id(o)), "不能关注自己");
            need(!follows(id(u), id(o)), "已关注");
            db.insert("follows", Db.obj("userid", id(u), "focus_id", id(o)));
            return null;
        });
        game("user/unfollow.do", r -> {
            JSONObject u = me(r);
            boolean found = db.table("follows").removeIf(f -> same(f.get("userid"), id(u)) && same(f.get("focus_id"), r.s("focus_id")));
            need(found, "未关注该用户");
            return null;
        });
        game("userBlack/addUserBlackList.do", r -> {
            JSONObject u = me(r);
            JSONObject b = user(r.s("blackid"));
            need(!same(id(u), id(b)), "不能拉黑自己");
            need(!blocked(id(u), id(b)), "已在黑名单中");
            db.insert("blacks", Db.obj("userid", id(u), "blackid", id(b)));
            return null;
        });
        game("userBlack/removeUserBlackList.do", r -> {
            JSONObject u = me(r);
            boolean found = db.table("blacks").removeIf(b -> same(b.get("userid"), id(u)) && same(b.get("blackid"), r.s("blackid")));
            need(found, "不在黑名单中");
            return null;
        });
        game("userBlack/isInUserBlackList.do", r -> Db.obj("flag", blocked(r.s("userid"), r.s("blackid")) ? 1 : 0));
        game("userBlack/getUserBlackList.do", r -> {
            JSONObject u = me(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject b : db.where("blacks", "userid", id(u))) {
                JSONObject o = db.user(b.get("blackid"));
                if (o != null) {
                    JSONObject v = Db.copy(b);
                    v.put("nick_name", o.getString("nick_name"));
                    v.put("head_url", o.getString("head_url"));
                    list.add(v);
                }
            }
            return r.page(list);
        });
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s == null ? "" : s, "UTF-8").toLowerCase();
        } catch (Exception e) {
            return String.valueOf(s).toLowerCase();
        }
    }

    /** Users whose id (type 1) or nickname (type 0) matches the search words. */
    private List<JSONObject> findUsers(Req r) {
        List<JSONObject> out = new ArrayList<>();
        String w = decode(r.s("words"));
        for (JSONObject u : db.table("users")) {
            boolean hit = r.s("type").equals("1") ? same(id(u), r.s("words")) || decode(u.getString("nick_name")).contains(w)
                    : !w.isEmpty() && decode(u.getString("nick_name")).contains(w);
            if (hit) {
                out.add(u);
            }
        }
        return out;
    }

    private List<JSONObject> searchUsers(Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : findUsers(r)) {
            out.add(Db.obj("userid", id(u), "nick_name", u.getString("nick_name"), "head_url", u.getString("head_url"),
                    "users_name", "用户"));
        }
        return out;
    }

    private List<JSONObject> searchSkills(Req r) {
        List<JSONObject> out = new ArrayList<>();
        String w = decode(r.s("words"));
        List<JSONObject> owners = findUsers(r);
        for (JSONObject sk : db.table("skills")) {
            JSONObject u = db.user(sk.get("userid"));
            String tech = tech(sk.get("tech_id")).getString("tech_name");
            boolean hit = owners.contains(u) || (!w.isEmpty() && decode(tech).contains(w));
            if (hit && u != null && sk.getIntValue("skills_status") == 1) {
                out.add(Db.obj("seqid", id(sk), "userid", id(u), "nick_name", u.getString("nick_name"),
                        "head_url", u.getString("head_url"), "tech_name", tech, "pubTeches_name", "技能"));
            }
        }
        return out;
    }

    private List<JSONObject> searchTrends(Req r) {
        List<JSONObject> out = new ArrayList<>();
        String w = decode(r.s("words"));
        for (JSONObject t : db.table("trends")) {
            JSONObject u = db.user(t.get("userid"));
            if (u != null && !w.isEmpty() && t.getIntValue("d_status") == 0 && decode(t.getString("dynamic_content")).contains(w)) {
                out.add(Db.obj("seqid", id(t), "userid", id(u), "nick_name", u.getString("nick_name"),
                        "head_url", u.getString("head_url"), "dynamic_content", t.getString("dynamic_content"), "dynamics_name", "动态"));
            }
        }
        return out;
    }

    private void search() {
        game("user/userSearch.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : findUsers(r)) {
                out.add(userView(u));
            }
            return r.page(out);
        });
        game("user/userSearchForThree.do", r -> Db.obj("seqid", 1, "tech_name", "", "users", Req.page(searchUsers(r), 1, 3),
                "pubTeches", Req.page(searchSkills(r), 1, 3), "dynamics", Req.page(searchTrends(r), 1, 3)));
        game("user/userSearchInfos.do", r -> r.page(searchUsers(r)));
        game("user/userSearchPubTeches.do", r -> r.page(searchSkills(r)));
        game("user/userSearchDynamics.do", r -> r.page(searchTrends(r)));
    }

    private void vip() {
        game("user/getMemberDuesConfigs.do", r -> db.table("vip_plans"));
        game("userSearch/getMemberPrivilegeList.do", r -> db.table("vip_privileges"));
        game("userSearch/checkUserRole.do", r -> roleLv(user(r.s("userid"))));
        StandInServer.Handler create = r -> {
            JSONObject u = me(r);
            JSONObject plan = db.get("vip_plans", r.s("dues_id"));
            need(plan != null, "会员套餐不存在");
            boolean renew = roleLv(u) != 0;
            double fee = renew && plan.getDoubleValue("renew_price") > 0 ? plan.getDoubleValue("renew_price") : plan.getDoubleValue("now_price");
            JSONObject o = db.insert("vip_orders", Db.obj("userid", id(u), "dues_id", id(plan), "out_trade_no", db.tradeNo("V"),
                    "dues_title", plan.getIntValue("day_count") + "天", "dues_fee", Db.money(fee),
                    "day_count", plan.getIntValue("day_count"), "pay_state", 0, "pay_time", ""));
            o.put("order_no", o.getString("out_trade_no"));
            return o;
        };
        game("user/createRechargeMember.do", create);
        game("user/createRenewMember.do", create);
        game("user/getMemberDuesRecord.do", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : db.where("vip_orders", "userid", id(me(r)))) {
                if (o.getIntValue("pay_state") == 1) {
                    list.add(o);
                }
            }
            list.sort(Comparator.comparing((JSONObject o) -> paidAt(o)).reversed());
            return r.page(list);
        });
    }

    private void messages() {
        game("user/getPushUserRecords.do", r -> {
            JSONObject u = me(r);
            List<JSONObject> prs = new ArrayList<>();
            for (JSONObject p : db.where("push_records", "s_type", r.s("s_type"))) {
                if (p.getString("userid") == null || same(p.get("userid"), id(u))) {
                    JSONObject v = Db.copy(p);
                    if (v.getString("userid") == null) {
                        // platform notices are shared; their read flag is kept per user
                        v.put("read_state", p.getJSONArray("read_by") != null && p.getJSONArray("read_by").contains(id(u)) ? 1 : 0);
                        v.remove("read_by");
                        v.put("userid", id(u));
                    }
                    prs.add(v);
                }
            }
            prs.sort(Comparator.comparing((JSONObject p) -> p.getString("createTime")).reversed());
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : r.page(prs)) {
                out.add(Db.obj("compareTime", p.getString("createTime").substring(0, 10), "recordCount", prs.size(), "prs", Db.arr(p)));
            }
            return out;
        });
        game("user/setPushRecordIsRead.do", r -> {
            JSONObject u = me(r);
            JSONObject p = db.get("push_records", r.s("seqid"));
            need(p != null && (p.getString("userid") == null || same(p.get("userid"), id(u))), "消息不存在");
            if (p.getString("userid") == null) {
                JSONArray by = p.getJSONArray("read_by") == null ? new JSONArray() : p.getJSONArray("read_by");
                if (!by.contains(id(u))) {
                    by.add(id(u));
                }
                p.put("read_by", by);
            } else {
                p.put("read_state", 1);
            }
            return null;
        });
        game("user/pushToUser.do", r -> {
            JSONObject u = user(r.s("userid"));
            u.put("push_count", u.getIntValue("push_count") + 1);
            return null;
        });
        game("signIn/publishSignIn.do", r -> {
            JSONObject u = me(r);
            Calendar c = Calendar.getInstance();
            need(r.i("year") == c.get(Calendar.YEAR) && r.i("month") == c.get(Calendar.MONTH) + 1
                    && r.i("day") == c.get(Calendar.DAY_OF_MONTH), "只能签到今天");
            String date = String.format("%04d-%02d-%02d", r.i("year"), r.i("month"), r.i("day"));
            for (JSONObject x : db.where("signins", "userid", id(u))) {
                need(!x.getString("startDate").equals(date), "今天已签到");
            }
            db.insert("signins", Db.obj("userid", id(u), "year", r.i("year"), "month", r.i("month"), "day", r.i("day"), "startDate", date));
            return null;
        });
        game("signIn/getUserSignIns.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject x : db.where("signins", "userid", id(me(r)))) {
                if (x.getIntValue("year") == r.i("year") && x.getIntValue("month") == r.i("month")) {
                    out.add(x);
                }
            }
            return out;
        });
        game("signIn/getUserSignInsDays.do", r -> {
            JSONObject u = me(r);
            String today = Db.now().substring(0, 10);
            int todayCount = count("signins", "startDate", today);
            List<JSONObject> mine = db.where("signins", "userid", id(u));
            int run = 0;
            Calendar c = Calendar.getInstance();
            if (!hasSignIn(mine, c)) {
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            while (hasSignIn(mine, c)) {
                run++;
                c.add(Calendar.DAY_OF_MONTH, -1);
            }
            return Db.obj("totalSignInDays", todayCount, "myTotalSingInDays", mine.size(), "continuousSignInDays", run);
        });
    }

    private static boolean hasSignIn(List<JSONObject> mine, Calendar c) {
        String d = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        for (JSONObject x : mine) {
            if (d.equals(x.getString("startDate"))) {
                return true;
            }
        }
        return false;
    }
}
