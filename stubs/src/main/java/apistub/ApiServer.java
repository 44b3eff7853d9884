// Stand-in for the app's API server: a small loopback HTTP server that answers every path the
// app's ApiStores declares (plus GET my/nodes and the flat GET latest) from in-memory state and
// the content in stubs/api-data.json. Nothing is ever paid here.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apistub.Content.HotAlert;
import apistub.Content.Item;
import apistub.Content.Node;
import apistub.Content.Product;

public final class ApiServer {
    /** Data file, relative to the working directory (the project root under Maven). */
    public static final String DATA_FILE = "stubs/api-data.json";
    /** Request header that carries the login token. */
    public static final String TOKEN_HEADER = "token";
    static final int PAGE_SIZE = 10;
    /** vip_expired of a lifelong product: 2100-01-01 00:00 UTC. */
    static final long LIFELONG_EXPIRY = 4102444800L;
    private static final String LOGIN_FIRST = "请先登录";
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZONE);
    private static final List<String> PLATFORMS = Arrays.asList("wechat", "qq", "weibo");
    private static final List<String> ALERT_TYPES =
            Arrays.asList("all", "company", "product", "person", "organization", "other");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();
    private final Content content;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();

    // In-memory state, guarded by lock.
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Account> accountByIdentity = new HashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    private final Set<String> usedWechatCodes = new HashSet<>();
    private final List<Node> submittedNodes = new ArrayList<>();
    private long nextUid = 100001;
    private long nextId = 500001;

    private ApiServer(Content content, int port) throws IOException {
        this.content = content;
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Reads stubs/api-data.json and serves on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(Content.load(Paths.get(DATA_FILE)), port);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in failed to start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The signed-in account the token belongs to, or null. */
    public Account accountByToken(String token) {
        synchronized (lock) {
            Session s = token == null ? null : sessions.get(token);
            return s == null || s.account.deleted ? null : s.account;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer server = start(port);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ plumbing

    private static final class Session {
        final Account account;
        final String platform;

        Session(Account account, String platform) {
            this.account = account;
            this.platform = platform;
        }
    }

    private static final class Req {
        String method;
        String token;
        Account account;
        Session session;
        Map<String, String> query = new HashMap<>();
        Map<String, String> form = new HashMap<>();
        List<String> args = new ArrayList<>();

        String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v.trim();
        }

        String f(String key) {
            String v = form.get(key);
            return v == null ? "" : v.trim();
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(q("p")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    /** A refusal: answered as {"error":true,"msg":...,"data":null} with HTTP 200. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String msg) {
            super(msg, null, false, false);
        }
    }

    /** A body answered as it is, outside the envelope. */
    private static final class Raw {
        final String json;

        Raw(String json) {
            this.json = json;
        }
    }

    private interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        boolean matches(String[] segs, List<String> args) {
            if (segs.length != pattern.length) {
                return false;
            }
            List<String> found = new ArrayList<>();
            for (int i = 0; i < segs.length; i++) {
                if (pattern[i].equals("{}")) {
                    found.add(segs[i]);
                } else if (!pattern[i].equals(segs[i])) {
                    return false;
                }
            }
            args.clear();
            args.addAll(found);
            return true;
        }
    }

    private void on(String method, String pattern, boolean auth, Handler h) {
        routes.add(new Route(method, pattern, auth, h));
    }

    private static Refusal refuse(String msg) {
        return new Refusal(msg);
    }

    private static Map<String, Object> envelope(boolean error, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", error);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            int status = 200;
            String body;
            try {
                URI uri = ex.getRequestURI();
                String path = uri.getRawPath() == null ? "" : uri.getRawPath();
                while (path.startsWith("/")) {
                    path = path.substring(1);
                }
                while (path.endsWith("/")) {
                    path = path.substring(0, path.length() - 1);
                }
                String[] segs = path.split("/");
                for (int i = 0; i < segs.length; i++) {
                    segs[i] = decode(segs[i]);
                }
                Req r = new Req();
                r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
                r.token = ex.getRequestHeaders().getFirst(TOKEN_HEADER);
                parsePairs(uri.getRawQuery(), r.query);
                if ("POST".equals(r.method)) {
                    parsePairs(readBody(ex.getRequestBody()), r.form);
                }
                Route route = null;
                boolean pathKnown = false;
                for (Route rt : routes) {
                    if (rt.matches(segs, r.args)) {
                        pathKnown = true;
                        if (rt.method.equals(r.method)) {
                            route = rt;
                            break;
                        }
                    }
                }
                if (route == null) {
                    status = pathKnown ? 405 : 404;
                    body = gson.toJson(envelope(true, pathKnown ? "请求方式错误" : "接口不存在", null));
                } else {
                    Object answer;
                    synchronized (lock) {
                        Session s = r.token == null ? null : sessions.get(r.token);
                        if (s != null && !s.account.deleted) {
                            r.session = s;
                            r.account = s.account;
                        }
                        try {
                            if (route.auth && r.account == null) {
                                throw refuse(LOGIN_FIRST);
                            }
                            answer = route.handler.handle(r);
                        } catch (Refusal e) {
                            answer = envelope(true, e.getMessage(), null);
                        }
                        body = answer instanceof Raw ? ((Raw) answer).json : gson.toJson(answer);
                    }
                }
            } catch (RuntimeException e) {
                status = 500;
                body = gson.toJson(envelope(true, "服务器错误", null));
                e.printStackTrace();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Splits k=v&k=v and decodes each part once as UTF-8 (the client percent-encodes every
     * non-ASCII character, whether or not the caller had encoded the value already).
     */
    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xFF));
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean containsIgnoreCase(String text, String part) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** One page of an already built list: {items, totalpage}. */
    private static Map<String, Object> page(List<?> all, int p) {
        int total = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = (p - 1) * PAGE_SIZE;
        List<Object> items = new ArrayList<>();
        if (from < all.size()) {
            items.addAll(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("totalpage", total);
        return m;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // ------------------------------------------------------------------ views of the content

    private static final Comparator<Item> NEWEST_FIRST =
            Comparator.comparingLong((Item it) -> it.time).reversed().thenComparing(it -> it.ID);

    private List<Item> allItems() {
        return new ArrayList<>(content.itemById.values());
    }

    private static List<Item> newestFirst(List<Item> items) {
        List<Item> l = new ArrayList<>(items);
        l.sort(NEWEST_FIRST);
        return l;
    }

    private Map<String, Object> itemMap(Item it, int isfold) {
        Map<String, Object> m = map("ID", it.ID, "title", it.title, "url", it.url, "time", it.time,
                "extra", it.extra == null ? "" : it.extra);
        if (it.thumbnail != null) {
            m.put("thumbnail", it.thumbnail);
        }
        if (it.description != null) {
            m.put("description", it.description);
        }
        m.put("logo", it.node.logo);
        m.put("isfold", isfold);
        m.put("nodeids", it.node.ID);
        m.put("sitename", it.node.name);
        return m;
    }

    /**
     * Items in the given order. When fold is set, an item that is the same story as the item
     * before it (its fold_of names that item, or both fold under the same item) gets isfold=1.
     */
    private List<Object> itemList(List<Item> items, boolean fold) {
        List<Object> out = new ArrayList<>();
        Item prev = null;
        for (Item it : items) {
            int isfold = 0;
            if (fold && prev != null && it.fold_of != null
                    && (it.fold_of.equals(prev.ID) || it.fold_of.equals(prev.fold_of))) {
                isfold = 1;
            }
            out.add(itemMap(it, isfold));
            prev = it;
        }
        return out;
    }

    private static String hashid(Node n) {
        return md5("node:" + n.ID).substring(0, 12);
    }

    private static long latestTime(Node n) {
        long t = n.ownerUid != null ? n.submitTime : 0;
        for (Item it : n.items) {
            t = Math.max(t, it.time);
        }
        return t;
    }

    private static String lastTime(Node n) {
        long t = latestTime(n);
        return t == 0 ? "" : MINUTE.format(Instant.ofEpochSecond(t));
    }

    private static boolean follows(Account a, Node n) {
        return a != null && a.follows.contains(n.ID);
    }

    private Map<String, Object> nodeMap(Node n, Account a) {
        return map("ID", n.ID, "name", n.name, "display", n.display, "logo", n.logo, "hashid", hashid(n),
                "items", n.items.size(), "isfollow", follows(a, n) ? 1 : 0, "homepage", n.homepage,
                "domain", n.domain, "fans", n.fans, "last_time", lastTime(n));
    }

    private Node node(String id) {
        Node n = content.nodeById.get(id);
        if (n == null) {
            for (Node s : submittedNodes) {
                if (s.ID.equals(id)) {
                    return s;
                }
            }
        }
        return n;
    }

    private Node requireNode(String id) {
        Node n = node(id);
        if (n == null) {
            throw refuse("节点不存在");
        }
        return n;
    }

    /** The nodes a section's params select: each key but sort must equal the node's field; sort orders. */
    private List<Node> nodesFor(Map<String, String> params) {
        List<Node> out = new ArrayList<>();
        for (Node n : content.nodes) {
            boolean ok = true;
            for (Map.Entry<String, String> e : params.entrySet()) {
                String k = e.getKey();
                if (k.equals("p") || k.equals("sort")) {
                    continue;
                }
                if (!n.raw.has(k) || n.raw.get(k).isJsonNull()
                        || !n.raw.get(k).getAsString().equals(e.getValue())) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                out.add(n);
            }
        }
        String sort = params.get("sort");
        if (sort != null && !sort.isEmpty()) {
            if (sort.equals("hot")) {
                out.sort(Comparator.comparingInt((Node n) -> n.fans).reversed());
            } else if (sort.equals("new")) {
                out.sort(Comparator.comparingLong(ApiServer::latestTime).reversed());
            } else {
                throw refuse("不支持的排序方式");
            }
        }
        return out;
    }

    private static Map<String, String> parseParams(String params) {
        Map<String, String> m = new LinkedHashMap<>();
        parsePairs(params, m);
        return m;
    }

    private static boolean matchesKeyword(Item it, String keyword) {
        for (String part : keyword.split("\\|")) {
            String p = part.trim();
            if (p.isEmpty()) {
                continue;
            }
            if (containsIgnoreCase(it.title, p)) {
                return true;
            }
            if ((p.startsWith("http://") || p.startsWith("https://")) && it.url.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    private static boolean filtered(Account a, Item it) {
        for (String k : a.filterKeywords) {
            if (matchesKeyword(it, k)) {
                return true;
            }
        }
        return false;
    }

    private List<Item> itemsWithTitle(String name) {
        List<Item> out = new ArrayList<>();
        for (Item it : allItems()) {
            if (containsIgnoreCase(it.title, name)) {
                out.add(it);
            }
        }
        return newestFirst(out);
    }

    // ------------------------------------------------------------------ accounts

    /** platform + identity id + display name, read from the sign-in or bind form. */
    private static final class Identity {
        final String platform;
        final String id;
        final String name;

        Identity(String platform, String id, String name) {
            this.platform = platform;
            this.id = id;
            this.name = name;
        }

        String key() {
            return platform + ":" + id;
        }
    }

    private static String platformName(String platform) {
        switch (platform) {
            case "wechat":
                return "微信";
            case "qq":
                return "QQ";
            default:
                return "微博";
        }
    }

    private Identity identity(Req r) {
        String platform = r.f("platform");
        String id;
        switch (platform) {
            case "wechat":
                id = r.f("code");
                if (id.isEmpty()) {
                    throw refuse("缺少微信授权码");
                }
                if (!usedWechatCodes.add(id)) {
                    throw refuse("微信授权码已使用，请重新授权");
                }
                break;
            case "qq":
                id = r.f("openid");
                if (id.isEmpty() || r.f("access_token").isEmpty()) {
                    throw refuse("缺少QQ授权信息");
                }
                break;
            case "weibo":
                id = r.f("uid");
                if (id.isEmpty() || r.f("access_token").isEmpty()) {
                    throw refuse("缺少微博授权信息");
                }
                break;
            default:
                throw refuse("不支持的登录方式");
        }
        String tail = id.length() > 4 ? id.substring(id.length() - 4) : id;
        return new Identity(platform, id, platformName(platform) + "用户" + tail);
    }

    private void bindIdentity(Account a, Identity id) {
        a.identities.put(id.platform, id.id);
        a.names.put(id.platform, id.name);
        accountByIdentity.put(id.key(), a);
    }

    private Map<String, Object> bindings(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String p : PLATFORMS) {
            String name = a.names.get(p);
            m.put(p, name == null ? null : Collections.singletonList(name));
        }
        return m;
    }

    private Object authenticate(Req r) {
        Identity id = identity(r);
        Account a = accountByIdentity.get(id.key());
        if (a == null || a.deleted) {
            a = new Account(String.valueOf(nextUid++));
            a.username = id.name;
            a.avatar = "https://example.com/avatar/" + a.uid + ".png";
            bindIdentity(a, id);
            accounts.add(a);
        }
        a.atype = id.platform;
        String token = randomHex(16);
        sessions.put(token, new Session(a, id.platform));
        return envelope(false, "", map("token", token, "uid", a.uid, "username", a.username,
                "avatar", a.avatar, "atype", id.platform));
    }

    private Object bind(Req r) {
        Account me = r.account;
        Identity id = identity(r);
        Account owner = accountByIdentity.get(id.key());
        String pname = platformName(id.platform);
        if (owner != null && !owner.deleted && owner != me) {
            throw refuse("该" + pname + "已绑定其他账号");
        }
        if (owner != me && me.identities.containsKey(id.platform)) {
            throw refuse("已绑定其他" + pname + "，请先解绑");
        }
        bindIdentity(me, id);
        return envelope(false, "", bindings(me));
    }

    private Object unbind(Req r) {
        String platform = r.f("platform");
        if (!PLATFORMS.contains(platform)) {
            throw refuse("不支持的平台");
        }
        Account me = r.account;
        if (!me.identities.containsKey(platform)) {
            throw refuse("未绑定" + platformName(platform));
        }
        if (platform.equals(r.session.platform)) {
            throw refuse("不能解绑当前登录所用的" + platformName(platform));
        }
        accountByIdentity.remove(platform + ":" + me.identities.remove(platform));
        me.names.remove(platform);
        return envelope(false, "", bindings(me));
    }

    private Object deleteAccount(Req r) {
        Account me = r.account;
        me.deleted = true;
        for (Map.Entry<String, String> e : me.identities.entrySet()) {
            accountByIdentity.remove(e.getKey() + ":" + e.getValue());
        }
        sessions.values().removeIf(s -> s.account == me);
        return envelope(false, "", null);
    }

    private Object profile(Req r) {
        Account me = r.account;
        Map<String, Object> m = map("uid", me.uid, "username", me.username, "avatar", me.avatar,
                "atype", r.session.platform);
        m.putAll(bindings(me));
        return envelope(false, "", m);
    }

    // ------------------------------------------------------------------ membership

    private static long expiry(Order o) {
        return o.days <= 0 ? LIFELONG_EXPIRY : o.payTime + o.days * 86400L;
    }

    private Object sync(Req r) {
        long expired = 0;
        boolean any = false;
        for (Order o : r.account.orders) {
            if (o.paid) {
                any = true;
                expired = Math.max(expired, expiry(o));
            }
        }
        return envelope(false, "", map("is_vip", any ? "1" : "0", "vip_expired", String.valueOf(expired),
                "is_vip_now", any && expired > now()));
    }

    private Product requireProduct(Req r) {
        Product p = content.product(r.q("product_id"));
        if (p == null) {
            throw refuse("商品不存在");
        }
        return p;
    }

    private Order newOrder(Account a, Product p, String channel) {
        String sn = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZONE).format(Instant.now())
                + String.format("%06d", random.nextInt(1000000));
        Order o = new Order(sn, p.product_id, p.title, p.price, p.days, channel);
        a.orders.add(o);
        return o;
    }

    private String payConfig(String key, String fallback) {
        return content.pay.has(key) ? content.pay.get(key).getAsString() : fallback;
    }

    private Object wechatPay(Req r) {
        Product p = requireProduct(r);
        Order o = newOrder(r.account, p, "wechat");
        Map<String, Object> m = map("appid", payConfig("wechat_appid", "wx0"),
                "noncestr", randomHex(16), "package", "Sign=WXPay",
                "partnerid", payConfig("wechat_partnerid", "0"),
                "prepayid", "wx" + o.tradeSn, "timestamp", String.valueOf(o.createTime));
        // The sign is the uppercase MD5 of the six pairs above, joined with & in insertion order
        // (already alphabetical), with no merchant key appended. This differs from WeChat Pay,
        // whose MD5 signing adds &key= and the merchant API key to the sorted pairs before
        // hashing.
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        m.put("sign", md5(signed.toString()).toUpperCase(Locale.ROOT));
        m.put("trade_sn", o.tradeSn);
        return envelope(false, "", m);
    }

    private Object alipayPay(Req r) {
        Product p = requireProduct(r);
        Order o = newOrder(r.account, p, "alipay");
        String biz = gson.toJson(map("out_trade_no", o.tradeSn, "total_amount", p.price,
                "subject", p.title, "product_code", "QUICK_MSECURITY_PAY"));
        // The order string declares sign_type=RSA2 but carries no sign parameter. This differs
        // from an Alipay app-pay order string, which also includes sign: an RSA2 signature made
        // with the merchant's private key over the other parameters.
        String url = "app_id=" + payConfig("alipay_appid", "0")
                + "&biz_content=" + encode(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + encode(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE)
                .format(Instant.ofEpochSecond(o.createTime)))
                + "&version=1.0";
        return envelope(false, "", map("url", url, "trade_sn", o.tradeSn));
    }

    private Object orderQuery(Req r) {
        String sn = r.q("trade_sn");
        for (Order o : r.account.orders) {
            if (o.tradeSn.equals(sn)) {
                if (!o.paid) {
                    throw refuse("订单未支付");
                }
                return envelope(false, "", map("trade_sn", o.tradeSn, "product_id", o.productId,
                        "pay_time", o.payTime));
            }
        }
        throw refuse("订单不存在");
    }

    private Object orders(Req r) {
        List<Order> paid = new ArrayList<>();
        for (Order o : r.account.orders) {
            if (o.paid) {
                paid.add(o);
            }
        }
        paid.sort(Comparator.comparingLong((Order o) -> o.payTime).reversed());
        List<Object> rows = new ArrayList<>();
        for (Order o : paid) {
            rows.add(map("trade_sn", o.tradeSn, "title", o.title, "price", o.price, "pay_time", o.payTime));
        }
        return envelope(false, "", page(rows, r.page()));
    }

    // ------------------------------------------------------------------ calendar

    private static final Pattern MONTH = Pattern.compile("(\\d{4})-(\\d{1,2})");
    private static final Pattern DAY = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    private Object calendar(Req r) {
        Matcher m = MONTH.matcher(r.q("month"));
        if (!m.matches()) {
            throw refuse("月份格式错误");
        }
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        if (month < 1 || month > 12) {
            throw refuse("月份格式错误");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Content.DayEvent e : content.calendar) {
            String[] md = e.date.split("-");
            try {
                LocalDate d = LocalDate.of(year, Integer.parseInt(md[0]), Integer.parseInt(md[1]));
                if (d.getMonthValue() == month) {
                    out.add(map("ID", "s" + e.ID + "-" + year, "name", e.name, "start_time", d.toString(),
                            "create_uid", "0"));
                }
            } catch (DateTimeException ignored) {
                // e.g. 02-29 in a year without it
            }
        }
        if (r.account != null) {
            for (Account.Event e : r.account.events) {
                if (e.date.getYear() == year && e.date.getMonthValue() == month) {
                    out.add(map("ID", e.id, "name", e.name, "start_time", e.date.toString(),
                            "create_uid", r.account.uid));
                }
            }
        }
        out.sort(Comparator.comparing(e -> (String) e.get("start_time")));
        return envelope(false, "", out);
    }

    private Object createEvent(Req r) {
        String name = r.f("name");
        if (name.isEmpty()) {
            throw refuse("请输入事件名称");
        }
        Matcher m = DAY.matcher(r.f("time"));
        LocalDate d;
        try {
            if (!m.matches()) {
                throw refuse("日期格式错误");
            }
            d = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)));
        } catch (DateTimeException e) {
            throw refuse("日期格式错误");
        }
        Account.Event e = new Account.Event(newId(), name, d);
        r.account.events.add(e);
        return envelope(false, "", map("ID", e.id, "name", e.name, "start_time", d.toString(),
                "create_uid", r.account.uid));
    }

    private Object deleteEvent(Req r) {
        String id = r.f("eventid");
        if (r.account.events.removeIf(e -> e.id.equals(id))) {
            return envelope(false, "", null);
        }
        boolean exists = id.matches("s\\d+-\\d{4}");
        for (Account a : accounts) {
            for (Account.Event e : a.events) {
                exists |= e.id.equals(id);
            }
        }
        throw refuse(exists ? "只能删除自己创建的事件" : "事件不存在");
    }

    // ------------------------------------------------------------------ routes

    private void defineRoutes() {
        on("POST", "account/authenticate", false, this::authenticate);
        on("POST", "account/bind", true, this::bind);
        on("POST", "account/unbind", true, this::unbind);
        on("POST", "account/logout", true, r -> {
            sessions.remove(r.token);
            return envelope(false, "", null);
        });
        on("POST", "account/delete", true, this::deleteAccount);
        on("GET", "account/sync", true, this::sync);
        on("GET", "my/profile", true, this::profile);

        on("GET", "explore", false, r -> {
            List<Object> sections = new ArrayList<>();
            for (Content.Section s : content.sections) {
                List<Object> nodes = new ArrayList<>();
                for (Node n : nodesFor(parseParams(s.params))) {
                    if (nodes.size() < 6) {
                        nodes.add(nodeMap(n, r.account));
                    }
                }
                sections.add(map("title", s.title, "params", s.params, "nodes", nodes));
            }
            return envelope(false, "", map("section_nodes", sections));
        });
        on("GET", "nodes", false, r -> {
            List<Object> rows = new ArrayList<>();
            for (Node n : nodesFor(r.query)) {
                rows.add(nodeMap(n, r.account));
            }
            return envelope(false, "", page(rows, r.page()));
        });
        on("POST", "nodes", true, r -> {
            if (!r.f("type").equals("rss")) {
                throw refuse("不支持的节点类型");
            }
            String rule = r.f("rule");
            URI uri;
            try {
                uri = new URI(rule);
            } catch (Exception e) {
                throw refuse("请输入正确的RSS地址");
            }
            String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
            if (!(scheme.equals("http") || scheme.equals("https")) || uri.getHost() == null) {
                throw refuse("请输入正确的RSS地址");
            }
            for (Node s : submittedNodes) {
                if (s.ownerUid.equals(r.account.uid) && s.homepage.equalsIgnoreCase(rule)) {
                    throw refuse("你已提交过该RSS地址");
                }
            }
            Node n = new Node();
            n.ID = newId();
            n.name = uri.getHost();
            n.display = "RSS";
            n.logo = "https://example.com/logo/rss.png";
            n.template = "0";
            n.offline = "0";
            n.homepage = rule;
            n.domain = uri.getHost();
            n.ownerUid = r.account.uid;
            n.submitTime = now();
            submittedNodes.add(n);
            return envelope(false, "", cnodeMap(n));
        });
        on("GET", "nodes/{}", false, r -> {
            Node n = requireNode(r.args.get(0));
            List<Item> newest = newestFirst(n.items);
            Map<String, Object> m = nodeMap(n, r.account);
            m.put("offline", n.offline == null ? "0" : n.offline);
            m.put("template", n.template == null ? "0" : n.template);
            m.put("last_items", itemList(newest.subList(0, Math.min(PAGE_SIZE, newest.size())), true));
            return envelope(false, "", m);
        });
        on("GET", "nodes/{}/items", false, r -> {
            Node n = requireNode(r.args.get(0));
            return envelope(false, "", page(itemList(newestFirst(n.items), true), r.page()));
        });
        on("POST", "nodes/{}/follow", true, r -> {
            Node n = requireNode(r.args.get(0));
            if (n.ownerUid != null) {
                throw refuse("节点审核中，暂不能关注");
            }
            if (r.account.follows.contains(n.ID)) {
                throw refuse("已关注该节点");
            }
            r.account.follows.add(n.ID);
            n.fans++;
            return envelope(false, "", null);
        });
        on("POST", "nodes/{}/unfollow", true, r -> {
            Node n = requireNode(r.args.get(0));
            if (!r.account.follows.remove(n.ID)) {
                throw refuse("未关注该节点");
            }
            n.fans = Math.max(0, n.fans - 1);
            return envelope(false, "", null);
        });
        on("GET", "my/nodes", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (String id : r.account.follows) {
                rows.add(nodeMap(node(id), r.account));
            }
            return envelope(false, "", map("items", rows, "totalpage", 1));
        });
        on("POST", "my/nodes/sort", true, r -> {
            List<String> order = new ArrayList<>();
            for (String id : r.f("sort").split(",")) {
                String t = id.trim();
                if (t.isEmpty() || order.contains(t)) {
                    continue;
                }
                if (!r.account.follows.contains(t)) {
                    throw refuse("排序中有未关注的节点");
                }
                order.add(t);
            }
            if (order.isEmpty()) {
                throw refuse("排序不能为空");
            }
            for (String id : r.account.follows) {
                if (!order.contains(id)) {
                    order.add(id);
                }
            }
            r.account.follows.clear();
            r.account.follows.addAll(order);
            return envelope(false, "", null);
        });
        on("GET", "my/items", true, r -> {
            List<Item> items = new ArrayList<>();
            boolean filterOn = !"off".equals(r.account.filterStatus);
            for (String id : r.account.follows) {
                for (Item it : node(id).items) {
                    if (!(filterOn && filtered(r.account, it))) {
                        items.add(it);
                    }
                }
            }
            return envelope(false, "", page(itemList(newestFirst(items), true), r.page()));
        });
        on("GET", "my/cnodes", true, r -> {
            List<Object> rows = new ArrayList<>();
            for (Node n : submittedNodes) {
                if (n.ownerUid.equals(r.account.uid)) {
                    rows.add(cnodeMap(n));
                }
            }
            return envelope(false, "", map("items", rows, "totalpage", 1));
        });

        on("GET", "search", false, r -> {
            String q = r.q("q");
            if (q.isEmpty()) {
                throw refuse("请输入搜索关键词");
            }
            List<Object> rows = new ArrayList<>();
            for (Node n : content.nodes) {
                if (containsIgnoreCase(n.name, q) || containsIgnoreCase(n.display, q)) {
                    rows.add(map("t", "node", "s", gson.toJson(nodeMap(n, r.account))));
                }
            }
            for (Object it : itemList(itemsWithTitle(q), false)) {
                rows.add(map("t", "item", "s", gson.toJson(it)));
            }
            return envelope(false, "", page(rows, r.page()));
        });
        on("GET", "hot/search", false, r -> envelope(false, "", map("hotsearch", content.hotsearch)));
        on("GET", "hot/item", false, r -> {
            int days;
            try {
                days = r.q("limit").isEmpty() ? 1 : Integer.parseInt(r.q("limit"));
            } catch (NumberFormatException e) {
                days = 0;
            }
            if (days < 1) {
                throw refuse("参数错误");
            }
            long since = now() - days * 86400L;
            List<Item> hot = new ArrayList<>();
            for (Item it : allItems()) {
                if (it.time >= since) {
                    hot.add(it);
                }
            }
            hot.sort(Comparator.comparingInt((Item it) -> it.views).reversed().thenComparing(NEWEST_FIRST));
            List<Object> rows = new ArrayList<>();
            for (Item it : hot.subList(0, Math.min(50, hot.size()))) {
                rows.add(map("ID", it.ID, "title", it.title, "url", it.url, "sitename", it.node.name,
                        "views", it.views, "time", it.time, "logo", it.node.logo));
            }
            return envelope(false, "", map("items", rows));
        });
        on("POST", "stat", false, r -> {
            Item it = content.itemById.get(r.f("tid"));
            if (!"item".equals(r.f("t")) || it == null) {
                return new Raw(gson.toJson("ignored"));
            }
            it.views++;
            return new Raw(gson.toJson("ok"));
        });

        on("POST", "items/{}/bookmark", true, r -> {
            Item it = content.itemById.get(r.args.get(0));
            if (it == null) {
                throw refuse("内容不存在");
            }
            if (r.account.bookmarks.contains(it.ID)) {
                throw refuse("已收藏");
            }
            r.account.bookmarks.add(0, it.ID);
            return envelope(false, "", null);
        });
        on("POST", "items/{}/unbookmark", true, r -> {
            if (!r.account.bookmarks.remove(r.args.get(0))) {
                throw refuse("未收藏该内容");
            }
            return envelope(false, "", null);
        });
        on("GET", "my/bookmarks", true, r -> {
            String q = r.q("q");
            List<Item> items = new ArrayList<>();
            for (String id : r.account.bookmarks) {
                Item it = content.itemById.get(id);
                if (q.isEmpty() || containsIgnoreCase(it.title, q)) {
                    items.add(it);
                }
            }
            Map<String, Object> m = page(itemList(items, false), r.page());
            m.put("totalsize", items.size());
            return envelope(false, "", m);
        });

        on("GET", "topics", false, r -> {
            List<Content.Topic> topics = new ArrayList<>(content.topics);
            topics.sort(Comparator.comparingLong((Content.Topic t) -> t.time).reversed());
            List<Object> rows = new ArrayList<>();
            for (Content.Topic t : topics) {
                rows.add(map("ID", t.ID, "title", t.title, "description", t.description, "extra", t.extra,
                        "time", t.time));
            }
            return envelope(false, "", page(rows, r.page()));
        });
        on("GET", "topics/{}", false, r -> {
            for (Content.Topic t : content.topics) {
                if (t.ID.equals(r.args.get(0))) {
                    List<Object> docs = new ArrayList<>();
                    for (String id : t.docs) {
                        Item it = content.itemById.get(id);
                        if (it != null) {
                            docs.add(map("ID", it.ID, "title", it.title, "url", it.url, "sitename", it.node.name,
                                    "time", it.time));
                        }
                    }
                    return envelope(false, "", map("ID", t.ID, "title", t.title, "description", t.description,
                            "extra", t.extra, "time", t.time, "doc_array", docs));
                }
            }
            throw refuse("专题不存在");
        });
        on("GET", "baikes", false, r -> {
            String q = r.q("q");
            List<Object> rows = new ArrayList<>();
            for (Content.Word w : content.baikes) {
                if (q.isEmpty() || containsIgnoreCase(w.title, q)) {
                    rows.add(map("ID", w.ID, "title", w.title, "url", w.url));
                }
            }
            return envelope(false, "", page(rows, r.page()));
        });

        on("GET", "my/filters", true, r -> {
            List<Item> caught = new ArrayList<>();
            for (Item it : allItems()) {
                if (filtered(r.account, it)) {
                    caught.add(it);
                }
            }
            return envelope(false, "", map("status", r.account.filterStatus,
                    "keywords", new ArrayList<>(r.account.filterKeywords),
                    "items", itemList(newestFirst(caught), false)));
        });
        on("POST", "filters/onoff", true, r -> {
            String s = r.f("status");
            if (!s.equals("on") && !s.equals("off")) {
                throw refuse("参数错误");
            }
            r.account.filterStatus = s;
            return envelope(false, "", null);
        });
        on("POST", "filters/create", true, r -> {
            String k = r.f("keyword");
            if (k.isEmpty()) {
                throw refuse("请输入关键词");
            }
            if (r.account.filterKeywords.contains(k)) {
                throw refuse("该关键词已存在");
            }
            r.account.filterKeywords.add(k);
            return envelope(false, "", null);
        });
        on("POST", "filters/delete", true, r -> {
            if (!r.account.filterKeywords.remove(r.f("keyword"))) {
                throw refuse("该关键词不存在");
            }
            return envelope(false, "", null);
        });

        on("GET", "my/alerts", true, r -> {
            List<Object> alerts = new ArrayList<>();
            List<Item> items = new ArrayList<>();
            for (Account.Alert a : r.account.alerts) {
                alerts.add(map("ID", a.id, "name", a.name));
                for (Item it : itemsWithTitle(a.name)) {
                    if (!items.contains(it)) {
                        items.add(it);
                    }
                }
            }
            return envelope(false, "", map("alerts", alerts, "items", itemList(newestFirst(items), false)));
        });
        on("POST", "alerts/create", true, r -> {
            String k = r.f("keyword");
            if (k.isEmpty()) {
                throw refuse("请输入关键词");
            }
            for (Account.Alert a : r.account.alerts) {
                if (a.name.equalsIgnoreCase(k)) {
                    throw refuse("已订阅该关键词");
                }
            }
            Account.Alert a = new Account.Alert(newId(), k);
            r.account.alerts.add(a);
            return envelope(false, "", map("ID", a.id, "name", a.name));
        });
        on("POST", "alerts/delete", true, r -> {
            String id = r.f("alertid");
            if (!r.account.alerts.removeIf(a -> a.id.equals(id))) {
                throw refuse("该提醒不存在");
            }
            return envelope(false, "", null);
        });
        on("GET", "alerts", false, r -> {
            String t = r.q("t").isEmpty() ? "all" : r.q("t");
            if (!ALERT_TYPES.contains(t)) {
                throw refuse("不支持的类型");
            }
            String q = r.q("q");
            List<Object> rows = new ArrayList<>();
            for (HotAlert h : content.hotAlerts) {
                if ((t.equals("all") || t.equals(h.type)) && (q.isEmpty() || containsIgnoreCase(h.name, q))
                        && !subscribed(r.account, h.name)) {
                    rows.add(map("ID", h.ID, "name", h.name, "type", h.type));
                }
            }
            return envelope(false, "", page(rows, r.page()));
        });
        on("GET", "alerts/{}/items", false, r -> {
            String id = r.args.get(0);
            String name = null;
            if (r.account != null) {
                for (Account.Alert a : r.account.alerts) {
                    if (a.id.equals(id)) {
                        name = a.name;
                    }
                }
            }
            for (HotAlert h : content.hotAlerts) {
                if (name == null && h.ID.equals(id)) {
                    name = h.name;
                }
            }
            if (name == null) {
                throw refuse("该提醒不存在");
            }
            return envelope(false, "", page(itemList(itemsWithTitle(name), false), r.page()));
        });

        on("GET", "calendar/events", false, this::calendar);
        on("POST", "calendar/events/create", true, this::createEvent);
        on("POST", "calendar/events/delete", true, this::deleteEvent);

        on("GET", "my/notifications", true, r -> {
            List<Content.Notice> list = new ArrayList<>(content.notifications);
            list.sort(Comparator.comparingLong((Content.Notice n) -> n.time).reversed());
            List<Object> rows = new ArrayList<>();
            for (Content.Notice n : list) {
                rows.add(map("title", n.title, "description", n.description, "time", n.time));
            }
            return envelope(false, "", page(rows, r.page()));
        });

        on("GET", "pay/products", false, r -> {
            List<Object> rows = new ArrayList<>();
            List<Product> wanted = new ArrayList<>();
            if (r.q("products").isEmpty()) {
                wanted.addAll(content.products);
            } else {
                for (String id : r.q("products").split(",")) {
                    Product p = content.product(id.trim());
                    if (p != null) {
                        wanted.add(p);
                    }
                }
            }
            for (Product p : wanted) {
                rows.add(map("product_id", p.product_id, "title", p.title, "price", p.price,
                        "org_price", p.org_price, "days", p.days));
            }
            return envelope(false, "", rows);
        });
        on("GET", "pay/wechat", true, this::wechatPay);
        on("GET", "pay/alipay", true, this::alipayPay);
        on("GET", "pay/orderquery", true, this::orderQuery);
        on("GET", "pay/orders", true, this::orders);
        on("POST", "redeem", true, r -> {
            throw refuse(r.f("code").isEmpty() ? "请输入兑换码" : "兑换码无效");
        });

        on("GET", "latest", false, r -> new Raw(gson.toJson(content.latest)));
    }

    private static boolean subscribed(Account a, String name) {
        if (a == null) {
            return false;
        }
        for (Account.Alert al : a.alerts) {
            if (al.name.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> cnodeMap(Node n) {
        return map("ID", n.ID, "name", n.name, "display", n.display, "logo", n.logo, "homepage", n.homepage,
                "domain", n.domain, "last_time", lastTime(n), "hashid", hashid(n), "fans", n.fans,
                "items", n.items.size(), "isfollow", 0, "status", "pending");
    }
}
