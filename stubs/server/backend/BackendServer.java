// Stand-in for the app's backend (not to be had): serves its API on loopback, computed from /backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Gson GSON = new Gson();
    private final JsonObject mData;
    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Map<String, String> mCodes = new ConcurrentHashMap<>();
    private final List<String> mRequests = new CopyOnWriteArrayList<>();
    /** The logged-in user's info (user/info answer); null when nobody is logged in. */
    private volatile JsonObject mUser;

    private BackendServer(int port) throws IOException {
        mData = GSON.fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/data.json"), UTF_8), JsonObject.class);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.mServer.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /** Test hook: the code getVerifyCode last made for this phone (null when none is pending). */
    public String verifyCode(String phoneNo) {
        return mCodes.get(phoneNo);
    }

    /** Test hook: every request so far, as "METHOD /path?query". */
    public List<String> requests() {
        return mRequests;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        start(port);
        System.out.println("backend listening on 127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        mRequests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
        Map<String, String> q = new HashMap<>();
        parse(query, q);
        parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), q);
        JsonObject out = new JsonObject();
        try {
            JsonElement data = answer(ex.getRequestURI().getPath(), q);
            out.addProperty("code", 200);
            out.addProperty("msg", "ok");
            out.add("data", data);
        } catch (ApiError e) {
            if (e.code == 404) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            out.addProperty("code", e.code);
            out.addProperty("msg", e.getMessage());
        }
        byte[] body = GSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private JsonElement answer(String path, Map<String, String> q) {
        switch (path) {
            case "/api/goods/get-goods-list":
            case "/api/goods/get-dtk-search-goods":
                return obj("productInfos", page(q, products(q)));
            case "/api/goods/nine/op-goods-list": {
                List<JsonElement> list = products(q);
                list.removeIf(p -> num(p, "sale_price") > 9.9);
                return obj("productInfos", page(q, list));
            }
            case "/api/goods/exclusive-goods-list": {
                List<JsonElement> list = products(q);
                list.sort(Comparator.comparingDouble(p -> -num(p, "two_hours_sales")));
                return obj("productInfos", page(q, list));
            }
            case "/api/goods/get-goods-details":
                return product(q);
            case "/api/tb-service/get-privilege-link":
                return obj("couponLink", product(q).get("couponLink"));
            case "/api/category/get-super-category":
                return mData.get("categories");
            case "/api/goods/topic/carouse-list":
                return mData.get("banners");
            case "/api/category/get-activity-list":
                return page(q, list(mData.getAsJsonArray("activities")));
            case "/api/category/get-top100":
                return obj("hotWords", mData.get("hotWords"));
            case "/app/home/top/info":
                return obj("banners", mData.get("topBanners"));
            case "/app/login/getVerifyCode": {
                String phone = q.getOrDefault("phoneNo", "");
                if (phone.isEmpty()) throw new ApiError(1002, "请输入手机号");
                String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
                mCodes.put(phone, code);
                System.out.println("verify code for " + phone + ": " + code);
                return null;
            }
            case "/app/login/loginByPhone": {
                String phone = q.getOrDefault("phoneNo", "");
                String code = q.get("verifyCode");
                if (code == null || !code.equals(mCodes.get(phone))) throw new ApiError(1001, "验证码错误");
                mCodes.remove(phone);
                JsonObject info = new JsonObject();
                info.addProperty("user_icon", "");
                info.addProperty("user_name", phone);
                info.add("ad_list", new JsonArray());
                mUser = info;
                JsonObject user = new JsonObject();
                user.addProperty("userId", "u" + phone);
                user.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
                user.addProperty("accessKey", UUID.randomUUID().toString().replace("-", ""));
                return user;
            }
            case "/app/user/info":
                if (mUser == null) throw new ApiError(2000, "未登录");
                return mUser;
            case "/app/login/logOut":
                mUser = null;
                return null;
            case "/app/book/recommend/more/": {
                JsonObject r = find("recommends", o -> str(o, "recommendId").equals(q.get("recommendId")), "推荐不存在");
                List<JsonElement> books = list(r.getAsJsonArray("books"));
                int from = (Integer.parseInt(q.getOrDefault("pageNum", "1")) - 1) * 5;
                JsonObject page = obj("recommendId", r.get("recommendId"));
                page.add("title", r.get("title"));
                page.add("books", slice(books, from, from + 5));
                page.addProperty("hasMore", from + 5 < books.size());
                return page;
            }
            case "/app/version":
                return find("versions", o -> str(o, "pkg").equals(q.get("pkg")), "未知的应用");
            default:
                throw new ApiError(404, "not found");
        }
    }

    /** The products that match every list filter present in the request. */
    private List<JsonElement> products(Map<String, String> q) {
        String topic = q.get("topicId"), limit = q.get("priceUpperLimit"), cids = q.get("cids"), subcid = q.get("subcid");
        String word = q.getOrDefault("keyWords", "").toLowerCase(Locale.ROOT);
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement p : mData.getAsJsonArray("products")) {
            if (set(topic) && !topic.equals(str(p, "topicId"))) continue;
            if (set(limit) && num(p, "sale_price") > Double.parseDouble(limit)) continue;
            if (set(cids) && !Arrays.asList(cids.split(",")).contains(str(p, "cid"))) continue;
            if (set(subcid) && !subcid.equals(str(p, "subcid"))) continue;
            if (!(str(p, "title") + "\n" + str(p, "name")).toLowerCase(Locale.ROOT).contains(word)) continue;
            out.add(p);
        }
        return out;
    }

    private JsonObject product(Map<String, String> q) {
        return find("products", p -> str(p, "id").equals(q.get("id")) || str(p, "goodsId").equals(q.get("goodsId")), "商品不存在");
    }

    /** One page (pageId from 1, pageSize default 10); a later page past the end is code 10006. */
    private static JsonArray page(Map<String, String> q, List<JsonElement> items) {
        int pageId = Integer.parseInt(q.getOrDefault("pageId", "1"));
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        int from = (pageId - 1) * size;
        if (pageId > 1 && from >= items.size()) throw new ApiError(10006, "没有更多数据了");
        return slice(items, from, from + size);
    }

    private static JsonArray slice(List<JsonElement> items, int from, int to) {
        JsonArray a = new JsonArray();
        items.subList(Math.max(0, Math.min(from, items.size())), Math.min(to, items.size())).forEach(a::add);
        return a;
    }

    private JsonObject find(String key, Predicate<JsonObject> test, String msg) {
        for (JsonElement e : mData.getAsJsonArray(key)) {
            if (test.test(e.getAsJsonObject())) return e.getAsJsonObject();
        }
        throw new ApiError(10004, msg);
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static boolean set(String s) {
        return s != null && !s.isEmpty();
    }

    private static String str(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static double num(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsDouble();
    }
}
