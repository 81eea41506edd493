// Stand-in for the app's servers: published skills (online play and offline CA), their audit and
// shelf states, companion lists and reviews of the game_inter API (not the real service).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.Req.need;

/**
 * skills_status: 0 in audit, 1 approved and listed, 2 approved and delisted, 3 audit failed.
 * s_type: 0 online play, 1 offline CA ("yka"). Nothing approves a skill by itself: a skill leaves
 * the audit when its row is changed (seed data, or a test's code).
 */
class GameSkills extends Api {
    static final String[] MEDIA = {"voice_url", "voice_mits", "img_url"};
    static final String[] FIELDS = {"tech_id", "fee", "unit", "tech_desc", "location", "province", "city", "area",
            "lables", "techlevel", "techregional"};

    GameSkills(StandInServer s) {
        super(s);
        game("user/publishNewPlayInfo.do", r -> publish(r, 0));
        game("user/publishPlayInfo.do", r -> publish(r, 0));
        game("user/publishNewYkaInfo.do", r -> publish(r, 1));
        game("user/publishYkaInfo.do", r -> publish(r, 1));
        game("user/newEditPublishPlayInfo.do", r -> edit(r, "play_id", true));
        game("user/editPublishPlayInfo.do", r -> edit(r, "play_id", true));
        game("user/newEditPublishYkaInfo.do", r -> edit(r, "yka_id", true));
        game("user/editPublishYkaInfo.do", r -> edit(r, "yka_id", true));
        game("user/newEditPublishPlaySuccessInfo.do", r -> edit(r, "play_id", false));
        game("user/newEditPublishYkaSuccessInfo.do", r -> edit(r, "yka_id", false));
        game("user/deletePublishTech.do", r -> {
            JSONObject sk = own(r, r.s("publish_id"));
            int st = sk.getIntValue("skills_status");
            if (r.s("status").equals("2")) {
                need(st == 1, "该技能未上架");
                sk.put("skills_status", 2);
                sk.put("deleteTime", Db.now());
            } else {
                need(st == 2, "该技能不能上架");
                sk.put("skills_status", 1);
                sk.remove("deleteTime");
            }
            return null;
        });
        game("user/getMyPublishTechs.do", r -> {
            JSONObject u = me(r);
            List<JSONObject> play = new ArrayList<>();
            List<JSONObject> yka = new ArrayList<>();
            for (JSONObject sk : db.where("skills", "userid", id(u))) {
                JSONObject v = skillView(sk, id(u));
                v.put("ca", sk.getIntValue("s_type") == 1);
                (sk.getIntValue("s_type") == 1 ? yka : play).add(v);
            }
            return Db.obj("seqid", id(u), "play_list", play, "yka_list", yka);
        });
        game("user/getPublishTechInfos.do", r -> {
            JSONObject u = user(r.s("userid"));
            int status = same(r.s("loginid"), id(u)) && r.has("status") ? r.i("status") : 1;
            List<JSONObject> play = new ArrayList<>();
            List<JSONObject> yka = new ArrayList<>();
            for (JSONObject sk : db.where("skills", "userid", id(u))) {
                if (sk.getIntValue("skills_status") == status) {
                    (sk.getIntValue("s_type") == 1 ? yka : play).add(skillView(sk, r.s("loginid")));
                }
            }
            return Db.obj("pubPlay", Db.obj("s_type", 0, "new_plays", play), "pubYka", Db.obj("s_type", 1, "new_ykas", yka));
        });
        game("user/getPublishTechInfoBySeqid.do", r -> visible(db.get("skills", r.s("pub_id")), r.s("loginid")));
        game("user/getPlayById.do", r -> visible(db.get("skills", r.s("play_id")), r.s("userid")));
        game("user/getYkaById.do", r -> visible(db.get("skills", r.s("yka_id")), r.s("userid")));
        game("user/getNewCompanyPlayList.do", r -> r.page(companions(r, 0)));
        game("user/getNewCompanyYkaList.do", r -> r.page(companions(r, 1)));
        game("user/getUserPubTechShows.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject v : companions(r, -1)) {
                out.add(Db.obj("seqid", v.get("seqid"), "userid", v.get("userid"), "head_url", v.getString("head_url"),
                        "nick_name", v.getString("nick_name"), "fee", v.getDoubleValue("fee"), "unit", v.getString("unit"),
                        "rec_count", v.getIntValue("rec_count"), "tech_type", v.getIntValue("s_type"), "tech_name", v.getString("tech_name")));
            }
            return Req.page(out, 1, 10);
        });
        game("user/getFreeMemberList.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : db.table("users")) {
                if (u.getIntValue("is_free") != 1 || same(id(u), r.s("userid"))) {
                    continue;
                }
                int n = 0;
                int stars = 0;
                boolean listed = false;
                for (JSONObject sk : db.where("skills", "userid", id(u))) {
                    listed |= sk.getIntValue("skills_status") == 1;
                    for (JSONObject c : db.where("comments", "skill_id", id(sk))) {
                        n++;
                        stars += c.getIntValue("star_lv") * 20; // each rating scored out of 100: the list shows the mean as %
                    }
                }
                if (listed) {
                    out.add(Db.obj("userid", id(u), "head_url", u.getString("head_url"), "nick_name", u.getString("nick_name"),
                            "rec_count", recCount(id(u)), "voice_url", u.getString("voice_url"), "voice_mits", u.getIntValue("voice_mits"),
                            "total_score", stars, "total_score_count", n, "order_status", u.getIntValue("order_status"),
                            "hottab", u.getString("hottab")));
                }
            }
            return r.page(out);
        });
        game("user/getPlayComments.do", r -> comments(r, r.s("play_id")));
        game("user/getYkaComment.do", r -> comments(r, r.any("yka_id", "play_id")));
        game("comment/addComments.do", r -> {
            JSONObject u = me(r);
            JSONObject o = db.find("orders", "out_trade_no", r.s("out_trade_no"));
            need(o != null && same(o.get("userid"), id(u)), "订单不存在");
            need(o.getIntValue("exe_state") == 3, "订单未完成");
            need(o.getIntValue("is_comments") == 0, "该订单已评价");
            need(r.i("star_lv") >= 1 && r.i("star_lv") <= 5, "请选择评分");
            need(r.has("comment"), "请填写评价内容");
            db.insert("comments", Db.obj("skill_id", o.getIntValue("play_id"), "userid", id(u), "star_lv", r.i("star_lv"),
                    "comment", r.s("comment"), "hottab", r.s("hottab"), "out_trade_no", o.getString("out_trade_no"),
                    "type", o.getIntValue("s_type")));
            o.put("is_comments", 1);
            return null;
        });
    }

    private JSONObject own(Req r, String skillId) {
        JSONObject u = me(r);
        JSONObject sk = db.get("skills", skillId);
        need(sk != null && same(sk.get("userid"), id(u)), "技能不存在");
        return sk;
    }

    private JSONObject visible(JSONObject sk, String viewer) {
        need(sk != null && (sk.getIntValue("skills_status") == 1 || same(sk.get("userid"), viewer)), "技能不存在或已下架");
        return skillView(sk, viewer);
    }

    private void check(Req r, JSONObject u, int sType, Object ownId) {
        JSONObject t = db.get("techs", r.s("tech_id"));
        need(t != null && t.getIntValue("s_type") == sType, "请选择游戏");
        need(r.d("fee") > 0, "请选择价格");
        need(r.has("unit"), "请选择单位");
        List<JSONObject> prices = new ArrayList<>();
        for (JSONObject p : db.where("prices", "tech_id", id(t))) {
            if (p.getIntValue("type") == sType) {
                prices.add(p);
            }
        }
        boolean ok = prices.isEmpty();
        for (JSONObject p : prices) {
            ok |= p.getDoubleValue("price") == r.d("fee");
        }
        need(ok, "价格不在可选范围内");
        need(sType == 0 || "2".equals(u.getString("is_auth")), "请先完成实名认证");
        for (JSONObject sk : db.where("skills", "userid", id(u))) {
            need(same(id(sk), ownId) || sk.getIntValue("tech_id") != id(t), "已发布过该技能");
        }
    }

    private Object publish(Req r, int sType) {
        JSONObject u = me(r);
        check(r, u, sType, null);
        JSONObject sk = Db.obj("userid", id(u), "s_type", sType, "skills_status", 0, "audit_opinion", "", "updateTime", Db.now());
        copy(r, sk, FIELDS);
        copy(r, sk, MEDIA);
        db.insert("skills", sk);
        notify(id(u), "技能审核", "您发布的技能已提交审核");
        return null;
    }

    /** Full edit (with media) sends the skill back to audit; a listed skill keeps its state. */
    private Object edit(Req r, String idKey, boolean full) {
        JSONObject sk = own(r, r.s(idKey));
        JSONObject u = me(r);
        check(r, u, sk.getIntValue("s_type"), id(sk));
        int st = sk.getIntValue("skills_status");
        need(full || st == 1 || st == 2, "技能未通过审核");
        copy(r, sk, FIELDS);
        if (full) {
            copy(r, sk, MEDIA);
            sk.put("skills_status", 0);
            sk.put("audit_opinion", "");
        }
        sk.put("updateTime", Db.now());
        return null;
    }

    private static void copy(Req r, JSONObject to, String[] keys) {
        for (String k : keys) {
            if (r.p.containsKey(k)) {
                Object v = r.p.get(k);
                to.put(k, k.equals("fee") ? Db.money(r.d(k)) : v instanceof Number ? v : r.s(k));
            }
        }
    }

    /** Listed skills of online owners (sType -1: both kinds), with the list's filters and order. */
    private List<JSONObject> companions(Req r, int sType) {
        List<JSONObject> out = new ArrayList<>();
        String viewer = r.s("userid");
        for (JSONObject sk : db.table("skills")) {
            JSONObject owner = db.user(sk.get("userid"));
            if (owner == null || sk.getIntValue("skills_status") != 1 || owner.getIntValue("order_status") != 0
                    || (sType >= 0 && sk.getIntValue("s_type") != sType) || blocked(viewer, id(owner)) || blocked(id(owner), viewer)) {
                continue;
            }
            if (r.i("tech_id") > 0 && sk.getIntValue("tech_id") != r.i("tech_id")) {
                continue;
            }
            int g = r.i("gender", 3);
            if ((g == 1 || g == 2) && owner.getIntValue("gender") != g) {
                continue;
            }
            if (sType == 1 && r.i("city") > 0 && sk.getIntValue("city") != r.i("city")) {
                continue;
            }
            out.add(skillView(sk, viewer));
        }
        switch (r.i("order_by", 5)) {
            case 1:
                out.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("rec_count")).reversed());
                break;
            case 3:
                out.sort(Comparator.comparingDouble(v -> v.getDoubleValue("fee")));
                break;
            case 4:
                out.sort(Comparator.comparingDouble((JSONObject v) -> v.getDoubleValue("fee")).reversed());
                break;
            case 6:
                out.sort(Comparator.comparingInt((JSONObject v) -> level(v)).reversed());
                break;
            default:
                if (sType < 0) {
                    out.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("rec_count")).reversed());
                }
        }
        return out;
    }

    private int level(JSONObject v) {
        JSONObject lv = db.get("tech_levels", v.get("techlevel"));
        return lv == null ? 0 : lv.getIntValue("lv_asc");
    }

    private List<JSONObject> comments(Req r, String skillId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : db.where("comments", "skill_id", skillId)) {
            JSONObject v = Db.copy(c);
            JSONObject u = db.user(c.get("userid"));
            v.put("yka_id", c.get("skill_id"));
            v.put("user", u == null ? new JSONObject() : Db.obj("seqid", id(u), "head_url", u.getString("head_url"), "nick_name", u.getString("nick_name")));
            v.put("hot_array", split(c.getString("hottab").replace('-', ',')));
            out.add(v);
        }
        out.sort(Comparator.comparing((JSONObject c) -> c.getString("createTime")).reversed());
        return r.page(out);
    }
}
