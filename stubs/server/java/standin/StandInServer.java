// Stand-in for the app's servers: one small HTTP server that answers the game_inter API, the
// live-side API, the shop API, uploads, images and the h5 pages from in-memory state.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point of the stand-in backend. The app reaches it through the JVM proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=port()), so requests arrive in absolute form for any
 * of the hosts the code names; they are routed on the path and query alone.
 */
public final class StandInServer {
    /** A handler returns the reply data; it throws {@link Req.Fail} for a business failure. */
    public interface Handler {
        Object run(Req r) throws Exception;
    }

    /** A live-side success with a message. */
    public static final class Msg {
        final String msg;
        final Object info;

        public Msg(String msg, Object info) {
            this.msg = msg;
            this.info = info;
        }
    }

    /** Reply keys whose values are stored image paths and go out as absolute URLs. */
    static final Set<String> IMG_KEYS = new HashSet<>(Arrays.asList("head_url", "img_url", "img_urls", "photo_url",
            "g_img", "voice_url", "videourl", "images_url", "tech_url", "tech_img", "smallimg_url", "bigimg_url",
            "click_img", "unclick_img", "logo", "game_logo", "avatar", "avatar_thumb", "thumb", "goods_image",
            "first_goods_image", "goods_body", "image_array", "video_url", "video_thumb", "url", "slide_pic", "icon"));

    public final Db db;
    final Map<String, Handler> game = new HashMap<>();
    final Map<String, Handler> live = new HashMap<>();
    final Map<String, Handler> shop = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final H5Pages pages;

    private StandInServer(int port, Db db) throws IOException {
        this.db = db;
        new GameUsers(this);
        new GameCatalog(this);
        new GameSkills(this);
        new GameOrders(this);
        new GameTrends(this);
        new LiveApi(this);
        new ShopApi(this);
        pages = new H5Pages(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the port (0 = any free port) with the seed data and a data folder for uploads. */
    public static StandInServer start(int port) throws IOException {
        String seedPath = System.getProperty("standin.seed");
        File seed = seedPath != null ? new File(seedPath) : findSeed();
        String dataPath = System.getProperty("standin.data");
        File data = dataPath != null ? new File(dataPath) : Files.createTempDirectory("standin").toFile();
        data.mkdirs();
        JSONObject json = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        return new StandInServer(port, new Db(json, data));
    }

    private static File findSeed() throws IOException {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IOException("stubs/server/seed.json not found (set -Dstandin.seed)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8980);
        System.out.println("stand-in server on 127.0.0.1:" + s.port() + ", data in " + s.db.dataDir);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path == null) {
            path = "/";
        }
        path = path.replaceAll("/{2,}", "/");
        try {
            if (path.startsWith("/game_inter/themes/images/")) {
                image(ex, path.substring("/game_inter/themes/images/".length()));
                return;
            }
            Req r = new Req(ex);
            synchronized (db) {
                if (path.startsWith("/game_inter/h5/")) {
                    send(ex, 200, "text/html; charset=utf-8", pages.page(path.substring("/game_inter/h5/".length()), r));
                } else if (path.startsWith("/game_inter/") && path.endsWith(".do")) {
                    gameReply(ex, r, path.substring("/game_inter/".length()));
                } else if (path.startsWith("/api/public")) {
                    liveReply(ex, r);
                } else if (path.startsWith("/api/")) {
                    shopReply(ex, r, path.substring("/api/".length()));
                } else {
                    send(ex, 404, "text/plain", "no such path " + path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "stand-in error: " + e);
        }
    }

    private void gameReply(HttpExchange ex, Req r, String key) throws IOException {
        Handler h = game.get(key);
        JSONObject out = Db.obj("status", 0, "result_code", 0, "err_msg", "", "data", new JSONArray());
        if (h == null) {
            out.put("result_code", 1);
            out.put("err_msg", "unknown endpoint " + key);
            send(ex, 404, out);
            return;
        }
        try {
            out.put("data", list(h.run(r), r));
        } catch (Req.Fail f) {
            out.put("result_code", f.code);
            out.put("err_msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out.put("result_code", 1);
            out.put("err_msg", "服务器错误");
        }
        send(ex, 200, out);
    }

    private void liveReply(HttpExchange ex, Req r) throws IOException {
        String service = r.s("service").toLowerCase();
        Handler h = live.get(service);
        int code = 0;
        String msg = "";
        Object info = null;
        try {
            if (h == null) {
                throw new Req.Fail(404, "unknown service " + r.s("service"));
            }
            info = h.run(r);
            if (info instanceof Msg) {
                msg = ((Msg) info).msg;
                info = ((Msg) info).info;
            }
        } catch (Req.Fail f) {
            code = f.code;
            msg = f.getMessage();
            info = null;
        } catch (Exception e) {
            e.printStackTrace();
            code = 1;
            msg = "服务器错误";
        }
        JSONObject data = Db.obj("code", code, "msg", msg, "info", list(info, r));
        send(ex, 200, Db.obj("ret", 200, "msg", "", "code", code, "data", data));
    }

    private void shopReply(HttpExchange ex, Req r, String key) throws IOException {
        Handler h = shop.get(key);
        JSONObject out = Db.obj("code", 0, "msg", "success", "info", new JSONArray());
        try {
            if (h == null) {
                throw new Req.Fail(404, "unknown path /api/" + key);
            }
            Object info = h.run(r);
            out.put("info", info == null ? new JSONArray() : abs(JSON.toJSON(info), r));
        } catch (Req.Fail f) {
            out.put("code", f.code);
            out.put("msg", f.getMessage());
            out.put("info", Db.arr(f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            out.put("code", 1);
            out.put("msg", "服务器错误");
        }
        send(ex, 200, out);
    }

    /** The reply data as a JSON array (a single value becomes a one-element array). */
    private static JSONArray list(Object data, Req r) {
        JSONArray a = new JSONArray();
        if (data instanceof Collection) {
            a.addAll((Collection<?>) data);
        } else if (data != null) {
            a.add(data);
        }
        return (JSONArray) abs(JSON.parse(JSON.toJSONString(a)), r);
    }

    /** Copies the value, turning stored image paths into absolute URLs on the request's host. */
    static Object abs(Object v, Req r) {
        if (v instanceof JSONObject) {
            JSONObject o = JSON.parseObject(((JSONObject) v).toJSONString());
            for (Map.Entry<String, Object> e : o.entrySet()) {
                Object x = e.getValue();
                if (IMG_KEYS.contains(e.getKey()) && x instanceof String) {
                    e.setValue(r.img((String) x));
                } else if (IMG_KEYS.contains(e.getKey()) && x instanceof JSONArray) {
                    JSONArray a = new JSONArray();
                    for (Object s : (JSONArray) x) {
                        a.add(s instanceof String ? r.img((String) s) : abs(s, r));
                    }
                    e.setValue(a);
                } else {
                    e.setValue(abs(x, r));
                }
            }
            return o;
        }
        if (v instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (Object x : (JSONArray) v) {
                a.add(abs(x, r));
            }
            return a;
        }
        return v;
    }

    /**
     * An uploaded file, for a seed picture (seed/...) a plain coloured square, and for a seeded
     * version's package (apk/...) an empty package file.
     */
    private void image(HttpExchange ex, String rel) throws IOException {
        File f = new File(new File(db.dataDir, "images"), rel).getCanonicalFile();
        if (f.getPath().startsWith(new File(db.dataDir, "images").getCanonicalPath()) && f.isFile()) {
            String n = f.getName().toLowerCase();
            String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif"
                    : n.endsWith(".mp4") ? "video/mp4" : n.matches(".*\\.(amr|mp3|aac|m4a)$") ? "audio/" + n.substring(n.lastIndexOf('.') + 1)
                    : "image/jpeg";
            send(ex, 200, type, Files.readAllBytes(f.toPath()));
        } else if (rel.startsWith("seed/")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((rel.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) {
                    img.setRGB(x, y, c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else if (rel.startsWith("apk/") && rel.endsWith(".apk")) {
            byte[] emptyZip = new byte[22];
            emptyZip[0] = 'P';
            emptyZip[1] = 'K';
            emptyZip[2] = 5;
            emptyZip[3] = 6;
            send(ex, 200, "application/vnd.android.package-archive", emptyZip);
        } else {
            send(ex, 404, "text/plain", "no such image " + rel);
        }
    }

    private static void send(HttpExchange ex, int status, JSONObject json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.toJSONString());
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
