// Stand-in for the app's servers: the trends feed (userDynamic/*) of the game_inter API with likes,
// comments, hidden authors and reports (not the real service).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static standin.Req.need;

/** Trends (table "trends"): d_status 0 shown, 1 deleted by the author. */
class GameTrends extends Api {

    GameTrends(StandInServer s) {
        super(s);
        game("userDynamic/getAllDynamicShow.do", r -> feed(r, null));
        game("userDynamic/getUserDynamicShow.do", r -> feed(r, user(r.s("userid"))));
        game("userDynamic/publishUserDynamic.do", r -> {
            JSONObject u = me(r);
            JSONArray images = new JSONArray();
            for (int i = 1; r.has("images" + i); i++) {
                images.add(r.s("images" + i));
            }
            need(images.size() <= 9, "最多9张图片");
            need(r.has("content") || !images.isEmpty() || r.has("videourl"), "请输入动态内容");
            db.insert("trends", Db.obj("userid", id(u), "dynamic_content", r.s("content"), "images", images,
                    "videourl", r.s("videourl"), "d_status", 0));
            return null;
        });
        game("userDynamic/commentUserDynamic.do", r -> {
            JSONObject u = me(r);
            JSONObject t = trend(r);
            need(!r.s("comment").trim().isEmpty(), "请输入评论内容");
            need(!blocked(t.get("userid"), id(u)), "对方已将你拉黑");
            db.insert("trend_comments", Db.obj("trend_id", id(t), "userid", id(u), "comments_desc", r.s("comment")));
            return null;
        });
        game("userDynamic/deleteUserDynamic.do", r -> {
            JSONObject t = trend(r);
            need(same(t.get("userid"), me(r).get("seqid")), "只能删除自己的动态");
            t.put("d_status", 1);
            return null;
        });
        game("userDynamic/doLikeUserDynamic.do", r -> {
            JSONObject u = me(r);
            JSONObject t = trend(r);
            JSONObject like = like(t, id(u));
            if (r.i("flag") == 1) {
                need(like == null, "已经点过赞了");
                db.insert("trend_likes", Db.obj("trend_id", id(t), "userid", id(u)));
            } else {
                need(like != null, "还没有点赞");
                db.table("trend_likes").remove(like);
            }
            return null;
        });
        game("userDynamic/getUserDynamicComments.do", r -> {
            JSONObject t = trend(r);
            List<JSONObject> list = comments(t);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject c : list) {
                JSONObject u = db.user(c.get("userid"));
                out.add(Db.obj("seqid", id(c), "userid", c.get("userid"), "comments_desc", c.getString("comments_desc"),
                        "returnTime", c.getString("createTime"), "comments_count", list.size(),
                        "nick_name", u == null ? "" : u.getString("nick_name"), "head_url", u == null ? "" : u.getString("head_url")));
            }
            out.sort(Comparator.comparing((JSONObject c) -> c.getString("returnTime")).reversed());
            return r.page(out);
        });
        game("userDynamic/noSeeUserDynamic.do", r -> {
            JSONObject u = me(r);
            JSONObject d = user(r.s("duserid"));
            need(!same(id(u), id(d)), "不能屏蔽自己");
            need(hide(id(u), id(d)) == null, "已屏蔽该用户的动态");
            db.insert("trend_hides", Db.obj("userid", id(u), "duserid", id(d)));
            return null;
        });
        game("userDynamic/removeUserDynamicBlackList.do", r -> {
            JSONObject h = hide(id(me(r)), r.s("duserid"));
            need(h != null, "未屏蔽该用户");
            db.table("trend_hides").remove(h);
            return null;
        });
        game("userDynamic/getUserDynamicBlackList.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject h : db.where("trend_hides", "userid", id(me(r)))) {
                JSONObject d = db.user(h.get("duserid"));
                JSONObject v = Db.copy(h);
                v.put("nick_name", d == null ? "" : d.getString("nick_name"));
                v.put("head_url", d == null ? "" : d.getString("head_url"));
                out.add(v);
            }
            return r.page(out);
        });
        game("userDynamic/reportUserDynamic.do", r -> {
            JSONObject u = me(r);
            JSONObject t = trend(r);
            need(r.has("report_type"), "请选择举报原因");
            db.insert("reports", Db.obj("userid", id(u), "dynamic_id", id(t), "report_type", r.s("report_type"),
                    "content", r.s("report_desc")));
            return null;
        });
    }

    private JSONObject trend(Req r) {
        JSONObject t = db.get("trends", r.s("seqid"));
        need(t != null && t.getIntValue("d_status") == 0, "动态不存在或已删除");
        return t;
    }

    private JSONObject like(JSONObject t, Object userid) {
        for (JSONObject l : db.where("trend_likes", "trend_id", id(t))) {
            if (same(l.get("userid"), userid)) {
                return l;
            }
        }
        return null;
    }

    private JSONObject hide(Object userid, Object duserid) {
        for (JSONObject h : db.where("trend_hides", "userid", userid)) {
            if (same(h.get("duserid"), duserid)) {
                return h;
            }
        }
        return null;
    }

    private List<JSONObject> comments(JSONObject t) {
        return db.where("trend_comments", "trend_id", id(t));
    }

    /** Shown trends (of one author, or of all authors the viewer neither hides nor blocks). */
    private List<JSONObject> feed(Req r, JSONObject author) {
        String viewer = r.any("uid", "userid");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : db.table("trends")) {
            Object a = t.get("userid");
            if (t.getIntValue("d_status") != 0 || (author != null ? !same(a, id(author))
                    : hide(viewer, a) != null || blocked(viewer, a) || blocked(a, viewer))) {
                continue;
            }
            out.add(view(t, viewer));
        }
        out.sort(Comparator.comparing((JSONObject t) -> t.getString("createTime")).thenComparingInt(t -> t.getIntValue("seqid")).reversed());
        return r.page(out);
    }

    private JSONObject view(JSONObject t, String viewer) {
        JSONObject v = Db.copy(t);
        JSONObject u = db.user(t.get("userid"));
        JSONArray images = t.getJSONArray("images") == null ? new JSONArray() : t.getJSONArray("images");
        v.remove("images");
        v.put("images_url", images);
        for (int i = 0; i < 3; i++) {
            v.put("images" + (i + 1), i < images.size() ? images.getString(i) : "");
        }
        v.put("nick_name", u == null ? "" : u.getString("nick_name"));
        v.put("head_url", u == null ? "" : u.getString("head_url"));
        JSONArray likes = new JSONArray();
        for (JSONObject l : db.where("trend_likes", "trend_id", id(t))) {
            JSONObject lu = db.user(l.get("userid"));
            likes.add(Db.obj("userid", l.get("userid"), "nick_name", lu == null ? "" : lu.getString("nick_name")));
        }
        JSONArray comments = new JSONArray();
        boolean commented = false;
        for (JSONObject c : comments(t)) {
            JSONObject cu = db.user(c.get("userid"));
            commented |= same(c.get("userid"), viewer);
            comments.add(Db.obj("userid", c.get("userid"), "nick_name", cu == null ? "" : cu.getString("nick_name"),
                    "comments_desc", c.getString("comments_desc")));
        }
        v.put("dynamicLike", likes);
        v.put("dynamicComment", comments);
        v.put("like_count", likes.size());
        v.put("comments_counts", comments.size());
        v.put("islike", like(t, viewer) != null ? 1 : 0);
        v.put("iscomment", commented ? 1 : 0);
        return v;
    }
}
