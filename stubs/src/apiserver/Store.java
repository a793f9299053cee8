// Stand-in for the shop's HTTP API server: the in-memory state, seeded from stubs/seed.json
// (system property nhx.seed overrides the path). Other route classes read their own sections from seed().
// Goods are kept as the seed's JSON objects (Map<Integer, JsonObject> goods, keyed by "id") with the fields
// id, name, category, brand, suppliers_id, price (market), current_price, vip_price, tax (rate), stock, sales,
// virtual_sales, liked_count (base count), weight, photos ["img/.."], properties [{id,name,attrs[{id,attr_name,attr_price}]}],
// days_ago, desc, lucky_bag, recommend. Image paths in the seed are relative ("img/x.png"): Call.url makes them
// absolute (this server draws a placeholder picture for every /img/ path).
// Likes (user id -> goods ids), cart lines, orders, addresses, user coupons, the coin ledger and goods reviews
// are kept here as JSON records so any route class can read them; change coins only through addCoins.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {

    public static final class User {
        public int id;
        public String nickname, mobile, password, avatar, avatar_small, token;
        public String birthday = "", intro = "", expired_time = "", openid, unionid;
        public int gender, coins, diamonds, is_vip, is_host, is_auth, pay_points;
        public long joined_at;
        public final Set<Integer> follows = new LinkedHashSet<>();

        /** The user object as the app's UserDetailEntity reads it (id == user_id). */
        public JsonObject toJson(Store s) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("user_id", id);
            o.addProperty("username", mobile);
            o.addProperty("nickname", nickname);
            o.addProperty("mobile", mobile);
            o.addProperty("avatar", s.url(avatar));
            o.addProperty("avatar_small", s.url(avatar_small != null ? avatar_small : avatar));
            o.addProperty("gender", gender);
            o.addProperty("mbirthday", birthday);
            o.addProperty("intro", intro);
            o.addProperty("is_vip", is_vip);
            o.addProperty("expired_time", expired_time);
            o.addProperty("is_host", is_host);
            o.addProperty("is_auth", is_auth);
            o.addProperty("is_completed", nickname != null && !nickname.isEmpty() ? 1 : 0);
            o.addProperty("coin", coins);
            o.addProperty("diamonds", diamonds);
            o.addProperty("pay_points", pay_points);
            o.addProperty("joined_at", joined_at);
            o.addProperty("rong_token", "rong-" + id);
            o.addProperty("following", follows.size());
            int followers = 0;
            for (User u : s.users.values()) if (u.follows.contains(id)) followers++;
            o.addProperty("followers", followers);
            return o;
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** Goods by id, as written in the seed's "goods" section (fields documented in seed.json). */
    public final Map<Integer, JsonObject> goods = new LinkedHashMap<>();
    /** Uploaded files by stored name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** user id -> liked goods ids. */
    public final Map<Integer, Set<Integer>> likes = new HashMap<>();
    /** Cart lines {id,user_id,goods_id,amount,property,from}. */
    public final List<JsonObject> cart = new ArrayList<>();
    /** Orders (see ShopRoutes.orderJson for the stored fields); "timeline_posted":true hides can_timeline. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Consignees {id,user_id,name,mobile,region,address,id_card,is_foreigner,is_default}. */
    public final List<JsonObject> addresses = new ArrayList<>();
    /** The users' coupons {id,user_id,coupon_id (template),coupon_code,status 1/2,expired_time,received_at,event_id}. */
    public final List<JsonObject> userCoupons = new ArrayList<>();
    /** Coin ledger {user_id,coins,desc,created_at}. */
    public final List<JsonObject> coinLog = new ArrayList<>();
    /** Goods reviews {id,goods_id,user_id,content,star,is_anonymous,created_at}. */
    public final List<JsonObject> reviews = new ArrayList<>();
    /** mobile -> the last SMS code sent. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Regions by id {id,name,parent_id}; 1 is the root (country). */
    public final Map<Integer, JsonObject> regions = new LinkedHashMap<>();
    private final JsonObject seed;
    private int next = 1000;

    public Store(String seedPath) {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : arr("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.nickname = s(o, "nickname");
            u.mobile = s(o, "mobile");
            u.password = s(o, "password");
            u.avatar = s(o, "avatar");
            u.avatar_small = s(o, "avatar_small");
            u.birthday = o.has("birthday") ? s(o, "birthday") : "";
            u.expired_time = o.has("expired_time") ? s(o, "expired_time") : "";
            u.gender = i(o, "gender");
            u.coins = i(o, "coins");
            u.diamonds = i(o, "diamonds");
            u.is_vip = i(o, "is_vip");
            u.is_host = i(o, "is_host");
            u.is_auth = i(o, "is_auth");
            u.pay_points = i(o, "pay_points");
            u.joined_at = o.has("joined_at") ? o.get("joined_at").getAsLong() : 0;
            if (o.has("follows")) for (JsonElement f : o.getAsJsonArray("follows")) u.follows.add(f.getAsInt());
            users.put(u.id, u);
        }
        for (JsonElement e : arr("goods")) goods.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : arr("regions")) regions.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        long now = now();
        for (JsonElement e : arr("likes")) {
            JsonObject o = e.getAsJsonObject();
            likes(o.get("user_id").getAsInt()).add(o.get("goods_id").getAsInt());
        }
        for (String k : new String[]{"addresses", "user_coupons", "coin_log", "reviews"}) {
            List<JsonObject> into = k.equals("addresses") ? addresses : k.equals("user_coupons") ? userCoupons
                    : k.equals("coin_log") ? coinLog : reviews;
            for (JsonElement e : arr(k)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                // Seed times are given as days before the server start.
                if (o.has("days_ago")) o.addProperty("created_at", now - o.get("days_ago").getAsLong() * 86400);
                if (o.has("expires_in_days")) o.addProperty("expired_time", now + o.get("expires_in_days").getAsLong() * 86400);
                into.add(o);
            }
        }
    }

    /** Set by ApiServer once bound: "http://127.0.0.1:PORT/". */
    String base = "";

    /** A seed path ("img/x.png") as an absolute URL on this server; absolute URLs and null pass through. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return base + path;
    }

    /** Now in epoch seconds (the app's time unit). */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public Set<Integer> likes(int userId) {
        return likes.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** Changes a user's coin balance and records it in the ledger. */
    public void addCoins(User u, int delta, String desc) {
        u.coins += delta;
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("coins", delta);
        o.addProperty("desc", desc);
        o.addProperty("created_at", now());
        coinLog.add(o);
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static int i(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsInt() : 0;
    }

    /** A section of the seed as an array (empty when absent). */
    public JsonArray arr(String section) {
        return seed.has(section) ? seed.getAsJsonArray(section) : new JsonArray();
    }

    /** The whole parsed seed, so route classes can read their own sections. */
    public JsonObject seed() {
        return seed;
    }

    public synchronized int nextId() {
        return next++;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    /** Starts a session: a fresh token for the user. */
    public String signIn(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** Keeps the bytes and returns the stored name (served back under ApiServer.fileUrl). */
    public synchronized String storeUpload(byte[] bytes, String name) {
        String clean = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        String stored = nextId() + "_" + clean;
        files.put(stored, bytes);
        return stored;
    }
}
