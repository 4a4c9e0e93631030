// Stand-in for the lender back end http://www.lender.example/ (not the real server): a small working HTTP server.
package lenderstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * The lender back end the app talks to, on 127.0.0.1. Every call is a form-encoded POST under
 * /index_wx.php/App/ or /index_wx.php/AppAdv/; answers are JSON with resCode, resTodo and resMsg
 * (App/verify2 answers a PNG). The pictures the data names (banners, pop-ups, product logos) are
 * answered as full addresses on this server, which serves each as a placeholder PNG. Requests are
 * handled one at a time. SMS codes, image codes, counts and push feedback are written to the log
 * (see {@link #log()}) and to System.out.
 */
public final class LenderServer {
    private static final String APP = "/index_wx.php/App/";
    private static final String ADV = "/index_wx.php/AppAdv/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final LenderData data = LenderData.load();
    private final Accounts accounts = new Accounts(data, new SecureRandom(), this::note);
    private final Map<String, Function<Map<String, String>, Answer>> routes = new HashMap<>();
    /** "kind id" -> count, e.g. "bannerclick 21". */
    private final Map<String, Integer> counts = new HashMap<>();
    /** Picture path -> its placeholder PNG, e.g. "/upload/p1.png". */
    private final Map<String, byte[]> pictures = new HashMap<>();

    private LenderServer(int port) throws IOException {
        routes.put(APP + "verify2", accounts::verify2);
        routes.put(APP + "phoneCode2", accounts::phoneCode2);
        routes.put(APP + "userLogin", accounts::userLogin);
        routes.put(APP + "PersonalCenter", accounts::personalCenter);
        routes.put(APP + "logout", accounts::logout);
        routes.put(APP + "getBankCardList", accounts::bankCards);
        routes.put(APP + "userAddBankCard", accounts::addBankCard);
        routes.put(APP + "userAddWithdrawal", accounts::withdraw);
        routes.put(APP + "getWithdrawalRecord", accounts::withdrawalRecord);
        routes.put(APP + "loan", this::loan);
        routes.put(APP + "getNewCutList", this::newCutList);
        routes.put(ADV + "getBanner", this::banner);
        routes.put(ADV + "getNewsList", this::news);
        routes.put(ADV + "getTank", this::tank);
        routes.put(ADV + "bannerclick", p -> click("bannerclick", p.get("bid"), data.isBannerBid(p.get("bid")), "广告不存在"));
        routes.put(ADV + "tankuangclick", p -> click("tankuangclick", p.get("bid"), data.isPopupBid(p.get("bid")), "活动不存在"));
        routes.put(ADV + "viewclick", p -> click("viewclick", p.get("bid"), data.product(p.get("bid")) != null, "产品不存在"));
        routes.put(ADV + "pageviewclick", this::pageView);
        routes.put(ADV + "pushback", this::pushBack);
        // Banner slides in blues (one shade a slide), pop-ups orange, product logos green; each
        // placeholder is drawn once and shared by the paths that show it.
        List<byte[]> blues = new ArrayList<>();
        for (int rgb : new int[]{0x2994FF, 0x1F6FC0, 0x8CC8FF}) {
            blues.add(CodeImage.picture(new Color(rgb), 720, 300, false));
        }
        if (data.banners != null) {
            for (List<LenderData.Banner> list : data.banners.values()) {
                for (int i = 0; i < list.size(); i++) {
                    pictures.put("/" + list.get(i).imgurl, blues.get(i % blues.size()));
                }
            }
        }
        byte[] orange = CodeImage.picture(new Color(0xF77B2E), 540, 720, false);
        if (data.popups != null) {
            for (LenderData.Popup popup : data.popups.values()) {
                pictures.put("/" + popup.path, orange);
            }
        }
        byte[] green = CodeImage.picture(new Color(0x2FB78D), 96, 96, true);
        for (LenderData.Product product : data.products) {
            pictures.put("/" + product.imgurl_x, green);
        }

        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "lender-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static LenderServer start(int port) {
        try {
            return new LenderServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the lender stand-in on port " + port, e);
        }
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** A copy of the log lines so far, oldest first. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static void main(String[] args) {
        LenderServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    void note(String line) {
        log.add(line);
        System.out.println(line);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Answer answer;
        try {
            Map<String, String> p = params(ex);
            Function<Map<String, String>, Answer> route = routes.get(path);
            byte[] picture = pictures.get(path);
            if (picture != null) {
                answer = Answer.png(picture);
            } else if (route == null) {
                answer = Answer.json(404, 404, 0, "接口不存在", null);
            } else if (!"POST".equals(ex.getRequestMethod())) {
                answer = Answer.json(405, 405, 0, "请使用POST请求", null);
            } else {
                note("req " + path + " " + new TreeMap<>(p));
                answer = route.apply(p);
            }
        } catch (RuntimeException e) {
            note("error " + path + " " + e);
            answer = Answer.json(500, 500, 0, "服务器繁忙，请稍后再试", null);
        }
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        ex.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.body);
        }
    }

    /** Query and form fields; an absent field reads as "". */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null ? "" : v;
            }
        };
        parseForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
        }
        parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /**
     * One page of a list: pageIndex from 1, pageSize items. An empty pageSize means the whole
     * list, an empty pageIndex page 1. Null when a field is not a positive number.
     */
    static <T> List<T> page(List<T> all, String pageIndex, String pageSize) {
        pageIndex = pageIndex == null ? "" : pageIndex.trim();
        pageSize = pageSize == null ? "" : pageSize.trim();
        if (pageSize.isEmpty()) {
            return pageIndex.isEmpty() || positive(pageIndex) > 0 ? all : null;
        }
        int size = positive(pageSize);
        int index = pageIndex.isEmpty() ? 1 : positive(pageIndex);
        if (size <= 0 || index <= 0) {
            return null;
        }
        long from = (long) (index - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static int positive(String s) {
        try {
            return Math.max(0, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonArray products(List<LenderData.Product> list) {
        JsonArray arr = new JsonArray();
        for (LenderData.Product p : list) {
            arr.add(p.toJson(url()));
        }
        return arr;
    }

    // ---- catalogue ----

    // App/loan: the products of category btype.
    private Answer loan(Map<String, String> p) {
        String btype = p.get("btype").trim();
        if (btype.isEmpty()) {
            return Answer.refuse("缺少产品类型", Answer.list(new JsonArray()));
        }
        List<LenderData.Product> found = new ArrayList<>();
        for (LenderData.Product product : data.products) {
            if (product.inCategory(btype)) {
                found.add(product);
            }
        }
        List<LenderData.Product> page = page(found, p.get("pageIndex"), p.get("pageSize"));
        if (page == null) {
            return Answer.refuse("分页参数错误", Answer.list(new JsonArray()));
        }
        return Answer.ok("获取成功", Answer.list(products(page)));
    }

    // App/getNewCutList: products by amount and personality tag; the hot ones among them on page 1.
    private Answer newCutList(Map<String, String> p) {
        String money = p.get("money").trim();
        String tag = p.get("personalityType").trim();
        BigDecimal amount = null;
        if (!money.isEmpty() && !"0".equals(money)) {
            try {
                amount = new BigDecimal(money);
            } catch (NumberFormatException e) {
                return Answer.refuse("金额不正确", new JsonObject());
            }
        }
        boolean anyTag = tag.isEmpty() || "0".equals(tag);
        List<LenderData.Product> found = new ArrayList<>();
        List<LenderData.Product> hot = new ArrayList<>();
        for (LenderData.Product product : data.products) {
            if ((amount == null || product.holdsAmount(amount)) && (anyTag || product.hasTag(tag))) {
                found.add(product);
                if (product.ishot == 1) {
                    hot.add(product);
                }
            }
        }
        List<LenderData.Product> page = page(found, p.get("pageIndex"), p.get("pageSize"));
        if (page == null) {
            return Answer.refuse("分页参数错误", new JsonObject());
        }
        String index = p.get("pageIndex").trim();
        boolean first = index.isEmpty() || positive(index) == 1;
        JsonObject d = new JsonObject();
        if (!page.isEmpty()) {
            d.add("data", products(page));
        }
        if (first && !hot.isEmpty()) {
            d.add("bg_info", products(hot));
        }
        return Answer.ok("获取成功", d);
    }

    // ---- adverts ----

    // AppAdv/getBanner
    private Answer banner(Map<String, String> p) {
        JsonArray arr = new JsonArray();
        List<LenderData.Banner> list = data.banners == null ? null : data.banners.get(p.get("pageview").trim());
        if (list != null) {
            for (LenderData.Banner b : list) {
                JsonObject o = new JsonObject();
                o.addProperty("bid", b.bid);
                o.addProperty("imgurl", url() + b.imgurl);
                o.addProperty("gourl", b.gourl);
                arr.add(o);
            }
        }
        return Answer.ok("获取成功", Answer.list(arr));
    }

    // AppAdv/getNewsList
    private Answer news(Map<String, String> p) {
        JsonArray arr = new JsonArray();
        List<String> list = data.notices == null ? null : data.notices.get(p.get("type_id").trim());
        if (list != null) {
            for (String title : list) {
                JsonObject o = new JsonObject();
                o.addProperty("title", title);
                arr.add(o);
            }
        }
        return Answer.ok("获取成功", Answer.list(arr));
    }

    // AppAdv/getTank: the pop-up of a page, where there is one.
    private Answer tank(Map<String, String> p) {
        LenderData.Popup popup = data.popups == null ? null : data.popups.get(p.get("pageview").trim());
        if (popup == null) {
            return Answer.refuse("暂无活动");
        }
        JsonObject d = new JsonObject();
        d.addProperty("path", url() + popup.path);
        d.addProperty("url", popup.url);
        d.addProperty("bid", popup.bid);
        return Answer.ok("获取成功", d);
    }

    // ---- counting ----

    private int count(String kind, String id) {
        String key = kind + " " + id;
        Integer n = counts.get(key);
        int next = n == null ? 1 : n + 1;
        counts.put(key, next);
        note("count " + key + " " + next);
        return next;
    }

    // AppAdv/bannerclick, tankuangclick, viewclick
    private Answer click(String kind, String bid, boolean known, String unknownMsg) {
        if (!known) {
            return Answer.refuse(unknownMsg);
        }
        count(kind, bid);
        return Answer.ok("统计成功");
    }

    // AppAdv/pageviewclick: counted; offers the newest app version when the sent one is older.
    private Answer pageView(Map<String, String> p) {
        String pageId = p.get("pageid").trim();
        if (pageId.isEmpty()) {
            return Answer.refuse("缺少页面编号");
        }
        count("pageviewclick", pageId);
        LenderData.AppVersion v = data.app_version;
        if (v != null && compareVersions(v.version, p.get("version")) > 0) {
            JsonObject d = new JsonObject();
            d.addProperty("update_url", v.update_url);
            d.addProperty("version_v", v.version);
            return Answer.ok("发现新版本" + v.version, d);
        }
        return Answer.refuse("已是最新版本");
    }

    /** Compares dotted versions part by part as numbers; an empty version counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long m = i < x.length ? leadingNumber(x[i]) : 0;
            long n = i < y.length ? leadingNumber(y[i]) : 0;
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    // AppAdv/pushback: the push click is recorded.
    private Answer pushBack(Map<String, String> p) {
        note("pushback tid=" + p.get("tid") + " msgid=" + p.get("msgid") + " token=" + p.get("token")
                + " time=" + p.get("time"));
        JsonObject d = new JsonObject();
        d.addProperty("resTodo", 1);
        d.addProperty("resmsg", "已记录");
        return Answer.ok("已记录", d);
    }
}
