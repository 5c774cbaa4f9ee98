/*
 * Stand-in for the maker's server (it can't be had): a small HTTP server on 127.0.0.1 answering
 * every endpoint the app calls, from the characters of hanzi.tsv. It filters, orders and pages for
 * real, keeps favorites per user in memory, and hands speech to Debian's espeak-ng.
 */
package cn.drabevex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class DictServer {
    private static final String[] COLUMNS = {"zi", "pinyin", "bushou", "bihua", "bihua_buwai", "jiegou", "flags", "diezi",
            "jt", "ft", "wubi", "cangjie", "sijiao", "zhengma", "bishun", "zhuyin", "jbjs", "english", "xxjs", "kxzd", "swjz"};
    private static final Map<String, Character> CHANGYONG = Map.of("最常用字", 'Z', "常用字", 'C', "次常用字", 'X');
    /** each speaker the voice settings offer: its own espeak-ng variant (women's +f, men's +m; 萌萌女声 and 童声 higher voices) */
    private static final Map<String, String> VARIANTS = Map.ofEntries(Map.entry("baidu_0", "+f2"), Map.entry("baidu_4", "+f3"),
            Map.entry("baidu_5", "+f4"), Map.entry("baidu_110", "+f5"), Map.entry("baidu_5118", "+f1"), Map.entry("baidu_111", "+Annie"),
            Map.entry("baidu_103", "+anika"), Map.entry("baidu_1", "+m3"), Map.entry("baidu_3", "+m2"), Map.entry("baidu_106", "+m6"),
            Map.entry("baidu_5003", "+m4"));
    private final Gson gson = new Gson();
    private final List<Map<String, Object>> hanzi = load("hanzi.tsv", COLUMNS);
    private final List<Map<String, Object>> specials = load("specials.tsv", "specialName", "type", "action", "args");
    private final List<Map<String, Object>> goods = load("goods.tsv", "goodsId", "shopId", "category", "title", "price");
    /** uid -> catalog -> characters, in the order they were added */
    private final Map<String, Map<String, List<String>>> favorites = new ConcurrentHashMap<>();
    private final Map<String, String> shortUrls = new ConcurrentHashMap<>();
    private final File audioDir;
    /** the app's own font (it has the Chinese glyphs), for the pictures */
    private final Font font;
    private HttpServer server;

    public DictServer() throws IOException {
        audioDir = Files.createTempDirectory("dict-audio").toFile();
        try {
            font = Font.createFont(Font.TRUETYPE_FONT, new File("src/main/assets/fonts/hanzi.ttf"));
        } catch (FontFormatException e) {
            throw new IOException(e);
        }
    }

    /** the rows of a data file beside this class, tab-separated; "-" is empty, \n a line break */
    private static List<Map<String, Object>> load(String resource, String... columns) throws IOException {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                DictServer.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("#") || line.isBlank()) continue;
                String[] cells = line.split("\t");
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], i < cells.length && !cells[i].equals("-") ? cells[i].replace("\\n", "\n") : "");
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** Starts on 127.0.0.1 at port (0: any free one); returns the address, e.g. http://127.0.0.1:40123 */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new DictServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = params(exchange);
            String path = exchange.getRequestURI().getPath();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.startsWith("/api/audio/") || path.startsWith("/api/tts/file/")) {
                File file = new File(audioDir, path.substring(path.lastIndexOf('/') + 1));
                if (!file.exists() && path.startsWith("/api/audio/")) speak(p.get("text"), "", 175, 50, 100, file);
                send(exchange, file.exists() ? 200 : 404, "audio/wav", file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0]);
            } else if (path.startsWith("/api/image/")) {
                send(exchange, 200, "image/png", image(URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1).replace(".png", ""), StandardCharsets.UTF_8)));
            } else if (path.startsWith("/s/") && shortUrls.containsKey(path.substring(3))) {
                exchange.getResponseHeaders().add("Location", shortUrls.get(path.substring(3)));
                send(exchange, 302, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/json", gson.toJson(api(path, p, host)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String path, Map<String, String> p, String host) throws IOException {
        String uid = p.getOrDefault("uid", "");
        boolean changyongOnly = "true".equals(p.get("searchChangyong")) || "1".equals(p.get("searchChangyong"));
        Predicate<Map<String, Object>> common = h -> !changyongOnly || flag(h, 'C');
        switch (path) {
            case "/api/dict/hanziQuery": {
                String q = p.getOrDefault("q", "").trim();
                if (q.isEmpty()) return error("请输入要查询的汉字或拼音");
                boolean letters = q.matches("[a-zA-Zü]+");
                Comparator<Map<String, Object>> order = letters ? Comparator.comparing(h -> String.join(",", pys(h))) : Comparator.comparingInt(h -> q.indexOf((String) h.get("zi")));
                return page(p, select(common.and(h -> letters ? pys(h).stream().anyMatch(py -> py.startsWith(q.toLowerCase()))
                        : q.contains((String) h.get("zi"))), order), host, uid, null);
            }
            case "/api/dict/hanziQuerypy": {
                String py = p.getOrDefault("py", "");
                return page(p, select(common.and(h -> pys(h).contains(py)), Comparator.comparing(h -> tone(reading(h, py)))), host, uid, py);
            }
            case "/api/dict/hanziQuerybs":
                return page(p, select(common.and(h -> h.get("bushou").equals(p.get("bushou"))), Comparator.comparing(h -> num(h, "bihua_buwai"))), host, uid, null);
            case "/api/dict/hanziQuerybh":
                return page(p, select(common.and(h -> String.valueOf(h.get("bihua")).equals(p.get("bihua"))), byRadical()), host, uid, null);
            case "/api/dict/hanziQueryjg":
                return page(p, select(common.and(h -> h.get("jiegou").equals(p.get("jiegou"))), byRadical()), host, uid, null);
            case "/api/dict/hanziQuerydz":
                return page(p, select(common.and(h -> h.get("diezi").equals(p.get("diezi"))), Comparator.comparing(h -> num(h, "bihua"))), host, uid, null);
            case "/api/dict/hanziQuerydy":
                return page(p, select(common.and(h -> pinyins(h).size() > 1 && String.valueOf(h.get("bihua")).equals(p.get("bihua"))), byRadical()), host, uid, null);
            case "/api/dict/hanziQuerycy": {
                Character level = CHANGYONG.get(p.getOrDefault("changyong", ""));
                if (level == null) return error("未知的常用字类别");
                return page(p, select(h -> flag(h, level) && String.valueOf(h.get("bihua")).equals(p.get("bihua")), byRadical()), host, uid, null);
            }
            case "/api/dict/hanziQuerynj":
                return page(p, select(common.and(h -> flag(h, 'N')), Comparator.comparing(h -> num(h, "bihua"))), host, uid, null);
            case "/api/dict/hanziDetail": {
                Map<String, Object> h = find(p.getOrDefault("zi", ""));
                return h == null ? error("没有找到这个汉字") : ok("data", full(h, host, uid));
            }
            case "/api/dict/favorite":
                return favorite(uid, p.getOrDefault("val", ""), p.getOrDefault("catalog", "").trim());
            case "/api/dict/favoriteListV2": {
                if (uid.isEmpty()) return error("请先登录");
                Map<String, List<String>> mine = favorites.getOrDefault(uid, Map.of());
                String catalog = p.getOrDefault("catalog", "");
                if (catalog.isEmpty() || catalog.equals("null")) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    mine.forEach((name, zis) -> list.add(Map.of("catalog", name, "count", zis.size())));
                    return ok("list", list);
                }
                // character rows carry no "catalog": the app tells them from catalog rows by it
                return ok("list", mine.getOrDefault(catalog, List.of()).stream().map(z -> {
                    Map<String, Object> h = full(find(z), host, uid);
                    h.remove("catalog");
                    return h;
                }).collect(Collectors.toList()));
            }
            case "/api/dict/favoriteCatalogList":
                if (uid.isEmpty()) return error("请先登录");
                return ok("list", new ArrayList<>(favorites.getOrDefault(uid, Map.of()).keySet()));
            case "/api/dict/favoriteList": {
                if (uid.isEmpty()) return error("请先登录");
                List<Map<String, Object>> all = new ArrayList<>();
                favorites.getOrDefault(uid, Map.of()).values().forEach(zis -> zis.forEach(z -> all.add(find(z))));
                return page(p, all, host, uid, null);
            }
            case "/api/tts/synthesize": {
                String name = md5(p.get("voice") + p.get("speaker") + p.get("spd") + p.get("pit") + p.get("vol")) + ".wav";
                int spd = Integer.parseInt(p.getOrDefault("spd", "5")), pit = Integer.parseInt(p.getOrDefault("pit", "5")), vol = Integer.parseInt(p.getOrDefault("vol", "5"));
                // speed, pitch and volume 0..15 onto espeak-ng's words per minute, pitch 0..99 and amplitude
                boolean spoken = speak(p.getOrDefault("voice", ""), VARIANTS.getOrDefault(p.get("speaker"), ""), 100 + spd * 15, pit * 6, 20 + vol * 12, new File(audioDir, name));
                return spoken ? ok("data", "/api/tts/file/" + name) : error("语音合成失败");
            }
            case "/api/shorturl/shorten": {
                String url = p.getOrDefault("url", "");
                if (!url.startsWith("http")) return error("链接无效");
                String id = md5(url).substring(0, 8);
                shortUrls.put(id, url);
                return ok("data", Map.of("longUrl", url, "shortUrl", host + "/s/" + id));
            }
            case "/api/special/list":
                return page(p, specials(host), host, uid, null);
            case "/api/shop/goodsList": {
                String category = p.getOrDefault("category", "");
                return page(p, goods.stream().filter(g -> g.get("shopId").equals(p.getOrDefault("shopId", ""))
                        && (category.isEmpty() || g.get("category").equals(category))).collect(Collectors.toList()), host, uid, null);
            }
            default:
                return error("未知的接口 " + path);
        }
    }

    private JsonObject favorite(String uid, String zi, String catalog) {
        if (uid.isEmpty()) return error("请先登录");
        if (find(zi) == null) return error("没有找到这个汉字");
        if (catalog.isEmpty() || catalog.equals("null")) return error("请输入收藏夹名称");
        Map<String, List<String>> mine = favorites.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        synchronized (mine) {
            if (mine.getOrDefault(catalog, List.of()).contains(zi)) {
                mine.get(catalog).remove(zi);
                if (mine.get(catalog).isEmpty()) mine.remove(catalog);
                return ok("message", "已取消收藏");
            }
            mine.values().forEach(zis -> zis.remove(zi));
            mine.values().removeIf(List::isEmpty);
            mine.computeIfAbsent(catalog, k -> new ArrayList<>()).add(zi);
        }
        return ok("message", "已收藏到" + catalog);
    }

    private List<Map<String, Object>> select(Predicate<Map<String, Object>> filter, Comparator<Map<String, Object>> order) {
        return hanzi.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    /** radical (by its own strokes), then remaining strokes */
    private Comparator<Map<String, Object>> byRadical() {
        return Comparator.<Map<String, Object>>comparingInt(h -> num(h, "bihua") - num(h, "bihua_buwai"))
                .thenComparing(h -> (String) h.get("bushou")).thenComparingInt(h -> num(h, "bihua_buwai"));
    }

    private JsonObject page(Map<String, String> p, List<Map<String, Object>> all, String host, String uid, String py) {
        int count, page;
        try {
            count = Integer.parseInt(p.getOrDefault("count", "20"));
            page = Integer.parseInt(p.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            return error("参数错误");
        }
        if (count < 1 || page < 1) return error("参数错误");
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            Object item = all.get(i);
            if (item instanceof Map && ((Map<?, ?>) item).containsKey("flags")) {
                @SuppressWarnings("unchecked") Map<String, Object> h = full((Map<String, Object>) item, host, uid);
                if (py != null) h.put("pinyin", reading(h, py));
                item = h;
            }
            list.add(item);
        }
        return ok("list", list);
    }

    /** A row with every field the app reads: readings, audio links, flags and the user's favorite. */
    private Map<String, Object> full(Map<String, Object> row, String host, String uid) {
        Map<String, Object> h = new LinkedHashMap<>(row);
        String zi = (String) h.get("zi");
        List<String> pinyins = pinyins(h);
        h.put("pinyin", pinyins.get(0));
        h.put("pinyingroup", String.join(",", pinyins));
        h.put("py", pys(h).get(0));
        h.put("pygroup", String.join(",", pys(h)));
        h.put("zhuyingroup", h.remove("zhuyin"));
        h.put("duyingroup", pinyins.stream().map(r -> host + "/api/audio/" + md5(zi + r) + ".wav?text=" + toneless(r) + tone(r))
                .collect(Collectors.joining(",")));
        h.put("bihua", num(h, "bihua"));
        h.put("bihua_buwai", num(h, "bihua_buwai"));
        h.put("diezi", ((String) row.get("diezi")).isEmpty() ? 0 : Integer.parseInt((String) row.get("diezi")));
        if (((String) h.get("jt")).isEmpty() && !((String) h.get("ft")).isEmpty()) h.put("jt", zi);
        if (((String) h.get("ft")).isEmpty() && !((String) h.get("jt")).isEmpty()) h.put("ft", zi);
        h.put("unicode", String.format("U+%04X", zi.codePointAt(0)));
        h.put("is_zuichangyong", flag(row, 'Z') ? 1 : 0);
        h.put("is_changyong", flag(row, 'C') ? 1 : 0);
        h.put("is_cichangyong", flag(row, 'X') ? 1 : 0);
        h.put("is_duoyin", pinyins.size() > 1 ? 1 : 0);
        h.put("is_bushou", zi.equals(h.get("bushou")) ? 1 : 0);
        h.put("hanzi_writer_data_exist", ((String) row.get("bishun")).isEmpty() ? 0 : 1);
        h.put("jbjs", "<p><strong>基本字义</strong></p><p>" + row.get("jbjs") + "</p>");
        h.put("kxzdpic", host + "/api/image/" + java.net.URLEncoder.encode(zi, StandardCharsets.UTF_8) + ".png");
        String catalog = "";
        for (Map.Entry<String, List<String>> e : favorites.getOrDefault(uid, Map.of()).entrySet()) {
            if (e.getValue().contains(zi)) catalog = e.getKey();
        }
        h.put("favorited", catalog.isEmpty() ? 0 : 1);
        h.put("catalog", catalog);
        h.remove("flags");
        return h;
    }

    private Map<String, Object> find(String zi) {
        return hanzi.stream().filter(h -> h.get("zi").equals(zi)).findFirst().orElse(null);
    }

    private static List<String> pinyins(Map<String, Object> h) {
        return Arrays.asList(((String) h.get("pinyingroup") != null ? (String) h.get("pinyingroup") : (String) h.get("pinyin")).split(","));
    }

    /** toneless readings: ü is written v, as in pinyin.json */
    private static List<String> pys(Map<String, Object> h) {
        return pinyins(h).stream().map(DictServer::toneless).collect(Collectors.toList());
    }

    private static String toneless(String reading) {
        return Normalizer.normalize(reading.replace("ü", "v").replace("ǖ", "v").replace("ǘ", "v").replace("ǚ", "v").replace("ǜ", "v"),
                Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /** 1 to 4 for the four tones, 5 for the neutral one */
    private static int tone(String reading) {
        String marks = Normalizer.normalize(reading, Normalizer.Form.NFD);
        for (int i = 0; i < 4; i++) {
            if (marks.indexOf("\u0304\u0301\u030c\u0300".charAt(i)) >= 0) return i + 1;
        }
        return 5;
    }

    /** the reading of h whose toneless form is py */
    private static String reading(Map<String, Object> h, String py) {
        return pinyins(h).stream().filter(r -> toneless(r).equals(py)).findFirst().orElse(pinyins(h).get(0));
    }

    private static int num(Map<String, Object> h, String key) {
        return Integer.parseInt(String.valueOf(h.get(key)));
    }

    private static boolean flag(Map<String, Object> h, char c) {
        return String.valueOf(h.get("flags")).indexOf(c) >= 0;
    }

    /** the specials of specials.tsv, their banner a picture of the name and their action on this server */
    private List<Map<String, Object>> specials(String host) {
        return specials.stream().map(row -> {
            Map<String, Object> special = new LinkedHashMap<>(row);
            special.put("banner", host + "/api/image/" + java.net.URLEncoder.encode((String) row.get("specialName"), StandardCharsets.UTF_8) + ".png");
            special.put("action", host + row.get("action"));
            return special;
        }).collect(Collectors.toList());
    }

    /** espeak-ng (Mandarin, characters or tone-numbered pinyin such as hao3) into a WAV file; false when it is missing or fails. */
    private static boolean speak(String text, String variant, int wordsPerMinute, int pitch, int amplitude, File out) {
        try {
            Process process = new ProcessBuilder("espeak-ng", "-v", "cmn-latn-pinyin" + variant, "-s", "" + wordsPerMinute, "-p", "" + Math.min(99, pitch),
                    "-a", "" + Math.min(200, amplitude), "-w", out.getAbsolutePath(), text == null ? "" : text).redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            return process.waitFor() == 0 && out.length() > 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** a picture of a text: dark text on a light card, smaller when a long text would not fit */
    private byte[] image(String text) throws IOException {
        BufferedImage img = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFFF8E1));
        g.fillRect(0, 0, 240, 120);
        g.setColor(new Color(0x5D4037));
        g.setFont(font.deriveFont(48f));
        g.setFont(font.deriveFont(Math.min(48f, 48f * 200 / Math.max(1, g.getFontMetrics().stringWidth(text)))));
        g.drawString(text, 20, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private JsonObject ok(String key, Object value) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.addProperty("message", key.equals("message") ? (String) value : "");
        if (!key.equals("message")) json.add(key, gson.toJsonTree(value));
        return json;
    }

    private static JsonObject error(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 1);
        json.addProperty("message", message);
        return json;
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> params = new HashMap<>();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
