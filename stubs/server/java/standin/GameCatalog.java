// Stand-in for the app's servers: base data (games, skill categories, levels, regions, labels,
// units, prices, banners, news, gifts, version), events, reports, counters and uploads of the
// game_inter API (not the real service).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Req.need;

class GameCatalog extends Api {

    GameCatalog(StandInServer s) {
        super(s);
        game("base/advAndBanner.do", r -> db.where("banners", "stype", r.i("stype")));
        game("base/commentLabelAndHotTab.do", r -> db.table("hot_tabs"));
        game("base/gameName.do", r -> db.table("games"));
        game("base/gamelv.do", r -> db.table("game_levels"));
        game("base/gameTech.do", this::techs);
        game("base/getGameTeches.do", this::techs);
        game("base/newGameTech.do", this::techs);
        game("base/getNewGameTech.do", r -> {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (Object o : techs(r)) {
                JSONObject t = (JSONObject) o;
                String title = t.getString("group") == null ? "全部" : t.getString("group");
                JSONObject g = groups.get(title);
                if (g == null) {
                    g = Db.obj("seqid", groups.size() + 1, "s_type", r.i("stype"), "s_status", 0, "unit_type", t.getIntValue("unit_type"),
                            "techTitle", title, "technologyList", new ArrayList<JSONObject>());
                    groups.put(title, g);
                }
                g.getJSONArray("technologyList").add(t);
            }
            return new ArrayList<>(groups.values());
        });
        game("base/gameTechlevel.do", r -> db.where("tech_levels", "tech_id", r.i("tech_id")));
        game("base/gameTechregional.do", r -> db.where("tech_regionals", "tech_id", r.i("tech_id")));
        game("base/getBGLablesByTechid.do", r -> db.where("labels", "tech_id", r.i("tech_id")));
        game("base/getUnit.do", r -> db.where("units", "unit_type", r.i("unit_type")));
        game("user/getPublishFeeInfos.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject p : db.where("prices", "tech_id", r.i("skillid"))) {
                if (p.getIntValue("type") == r.i("type")) {
                    out.add(p);
                }
            }
            return out;
        });
        game("base/getGameNews.do", r -> r.page(db.table("news")));
        game("base/getGift.do", r -> db.table("gifts"));
        game("base/getUsableNavMenus.do", r -> db.table("nav_menus"));
        game("base/getVersion.do", r -> {
            JSONObject v = db.find("versions", "client_type", r.has("client_type") ? r.s("client_type") : "0");
            need(v != null, "暂无版本信息");
            return v;
        });
        game("event/getSignUp.do", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject sg : db.table("signups")) {
                JSONObject u = db.user(sg.get("userid"));
                JSONObject g = db.get("games", sg.get("game_id"));
                out.add(Db.obj("signUp", sg, "loginUser", u == null ? new JSONObject() : userView(u),
                        "gameName", Db.obj("sname", g == null ? "" : g.getString("sname"))));
            }
            return out;
        });
        game("event/historyGame.do", r -> db.table("matches"));
        game("gameSundry/report.do", r -> {
            JSONObject u = me(r);
            need(r.has("content"), "请填写举报内容");
            if (r.has("report_userid")) {
                user(r.s("report_userid"));
            }
            db.insert("reports", Db.obj("userid", id(u), "report_userid", r.s("report_userid"), "content", r.s("content"),
                    "imgs", r.s("imgs")));
            return null;
        });
        for (String n : new String[]{"addAPPActivateCountP", "addAPPDayActiveCountP", "addAPPPayMemberCountP", "addAPPRegisterCountP"}) {
            game("appCollect/" + n + ".do", r -> {
                String key = n + "|" + r.s("channel_id");
                JSONObject c = db.find("counters", "key", key);
                if (c == null) {
                    c = db.insert("counters", Db.obj("key", key, "count", 0));
                }
                c.put("count", c.getIntValue("count") + 1);
                return null;
            });
        }
        game("base/uploadPublishImg.do", r -> {
            need(!r.files.isEmpty(), "请选择文件");
            String type = r.s("type").matches("[a-z]+") ? r.s("type") : "other";
            List<String> paths = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String name = r.fileNames.get(f.getKey());
                String ext = name != null && name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                String rel = type + "/" + db.tradeNo("") + ext.toLowerCase();
                File out = new File(new File(db.dataDir, "images"), rel);
                out.getParentFile().mkdirs();
                Files.write(out.toPath(), f.getValue());
                paths.add(rel);
            }
            return paths;
        });
    }

    private List<JSONObject> techs(Req r) {
        return db.where("techs", "s_type", r.has("stype") ? r.i("stype") : 0);
    }
}
