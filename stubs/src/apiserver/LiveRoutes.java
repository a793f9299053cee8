// Stand-in for the shop's HTTP API server: live rooms (lists, the anchor's room, start/end, join/leave,
// announcements, collects, watch history, past broadcasts), gifts, diamonds and withdrawals, and the
// anchor application. Join, leave and gifts are also pushed into the room's chat room through the
// in-process IM stand-in. State starts from the "rooms", "records" and "gifts" of stubs/seed-content.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import imserver.ChatRoomServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class LiveRoutes {

    /** One anchor's room; its id is both resident_id and channel_id (the chat room id). */
    static final class Room {
        String id, title = "", cover;
        int host, praise, highest, earn;
        List<Integer> goods = new ArrayList<>();
        boolean live;
        long planTime, start, lastLive, updated;
        final Set<Integer> audience = new LinkedHashSet<>();
    }

    /** One finished broadcast of a room. */
    static final class Record {
        Room room;
        String title, cover, mp4url = "";
        int praise, highest, income;
        long start, end;
        List<Integer> goods;
    }

    private final Store store;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final JsonArray gifts;
    private final String welcome;
    private final double yuanPerDiamond, commissionRate;
    /** Collected anchors (host ids) and watched rooms (room id → time, latest last) per user. */
    private final Map<Integer, LinkedHashSet<Integer>> collects = new HashMap<>();
    private final Map<Integer, LinkedHashMap<String, Long>> watched = new HashMap<>();
    private final Map<Integer, JsonArray> withdrawals = new HashMap<>();

    LiveRoutes(ApiServer s) {
        store = s.store();
        JsonObject seed = ContentRoutes.loadSeed();
        long now = Store.now();
        for (JsonObject o : Js.list(seed.getAsJsonArray("rooms"))) {
            Room r = new Room();
            r.id = Js.s(o, "id");
            r.host = Js.i(o, "host");
            r.title = Js.s(o, "title");
            r.cover = Js.s(o, "cover");
            r.goods = ContentRoutes.ints(o.getAsJsonArray("goods"));
            r.live = Js.b(o, "live");
            r.planTime = o.has("plan_in_hours") ? now + Js.l(o, "plan_in_hours") * 3600 : 0;
            r.praise = Js.i(o, "praise_count");
            r.highest = Js.i(o, "highest_audience");
            r.updated = r.start = now;
            rooms.put(r.id, r);
        }
        for (JsonObject o : Js.list(seed.getAsJsonArray("records"))) {
            long start = ContentRoutes.ago(o);
            Record d = record(rooms.get(Js.s(o, "room")), Js.s(o, "title"), start, start + Js.l(o, "minutes") * 60,
                    Js.i(o, "gift_income"), Js.i(o, "highest_audience"), Js.i(o, "praise_count"));
            d.mp4url = Js.s(o, "mp4url");
        }
        gifts = seed.getAsJsonArray("gifts");
        welcome = Js.s(seed, "welcome");
        yuanPerDiamond = Js.d(seed.getAsJsonObject("withdraw"), "yuan_per_diamond");
        commissionRate = Js.d(seed.getAsJsonObject("withdraw"), "commission_rate");

        // Home "live" tab
        s.route("liveapi.live.list.live", c -> roomPage(c, r -> r.live));
        s.route("liveapi.live.list.preparation", c -> roomPage(c, r -> !r.live && r.planTime > 0));
        s.route("ecapi.live.playbacklist", c -> recordPage(c, d -> !d.mp4url.isEmpty()));
        s.route("ecapi.resident.live.info", c -> roomJson(room(c.str("resident_id")), c.user()));

        // The anchor's own room
        s.route("ecapi.host.liveinfo", c -> roomJson(myRoom(c.requireUser()), c.user()));
        s.route("ecapi.host.image.upload", c -> {
            Room r = myRoom(c.requireUser());
            r.cover = upload(c);
            r.updated = Store.now();
            return Js.o("images", photo(r.cover));
        });
        s.route("ecapi.host.liveinfo.upload", c -> {
            Room r = myRoom(c.requireUser());
            String title = c.str("title");
            if (title == null || title.trim().isEmpty()) throw new ApiError(400, "请填写直播标题");
            List<Integer> goods = new ArrayList<>();
            JsonElement p = c.json("product");
            if (p != null && p.isJsonArray())
                for (JsonElement g : p.getAsJsonArray()) if (store.goods.containsKey(g.getAsInt())) goods.add(g.getAsInt());
            if (goods.isEmpty()) throw new ApiError(400, "请选择直播商品");
            r.title = title.trim();
            r.goods = goods;
            r.updated = Store.now();
            return null;
        });
        s.route("ecapi.host.live.publish", c -> {
            Room r = myRoom(c.requireUser());
            long plan = (long) c.number("plan_time", 0);
            if (plan <= Store.now()) throw new ApiError(400, "开播时间需晚于现在");
            r.planTime = plan;
            return null;
        });
        s.route("ecapi.live.del", c -> {
            myRoom(c.requireUser()).planTime = 0;
            return null;
        });
        s.route("ecapi.host.live.start", c -> {
            Store.User me = c.requireUser();
            if (me.is_host != 1) throw new ApiError(400, "请先申请成为主播");
            Room r = myRoom(me);
            if (r.cover == null || r.title.isEmpty()) throw new ApiError(400, "请先完善直播间资料");
            if (!r.live) {
                r.live = true;
                r.start = Store.now();
                r.planTime = 0;
                r.earn = 0;
                r.audience.clear();
            }
            return Js.o("live", roomJson(r, me));
        });
        s.route("liveapi.live.end", c -> {
            Room r = room(c.str("channel_id"));
            if (r.host != c.requireUser().id) throw new ApiError(400, "不是你的直播间");
            if (r.live) { // kept as a past broadcast (no recording, so not in the playback list)
                record(r, r.title, r.start, Store.now(), r.earn, r.highest, r.praise);
                r.live = false;
                r.audience.clear();
            }
            return null;
        });
        s.route("ecapi.host.live.records", c -> {
            int me = c.requireUser().id;
            return recordPage(c, d -> d.room.host == me);
        });

        // Watching
        s.route("liveapi.live.join", c -> {
            Store.User me = c.requireUser();
            Room r = room(c.str("channel_id"));
            if (!r.live) throw new ApiError(400, "直播已结束");
            r.audience.add(me.id);
            r.highest = Math.max(r.highest, r.audience.size());
            LinkedHashMap<String, Long> w = watched.computeIfAbsent(me.id, k -> new LinkedHashMap<>());
            w.remove(r.id);
            w.put(r.id, Store.now());
            relay(r, "APP:JOIN", Js.o("attend_id", String.valueOf(me.id), "attend_name", me.nickname,
                    "audience_count", r.audience.size()), me);
            return Js.o("user_id", String.valueOf(me.id), "channel_id", r.id, "channel_key", channelKey(r, me),
                    "is_follow", me.follows.contains(r.host), "audience_count", r.audience.size(),
                    "welcome_message", welcome, "earn_diamond", r.earn, "status", "live");
        });
        s.route("liveapi.live.leave", c -> {
            Store.User me = c.requireUser();
            Room r = room(c.str("channel_id"));
            if (r.audience.remove(me.id)) relay(r, "APP:LEAVE", Js.o("user_id", String.valueOf(me.id)), me);
            return Js.o("channel_id", r.id, "audience_count", r.audience.size());
        });
        s.route("liveapi.gift.list", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : Js.list(gifts))
                list.add(Js.o("id", Js.s(g, "id"), "name", Js.s(g, "name"), "price_coin", Js.i(g, "price_coin"),
                        "point", Js.i(g, "price_coin"), "image", store.url(Js.s(g, "image")),
                        "dynamic_image", store.url(Js.s(g, "dynamic_image"))));
            return Js.o("gift_list", list);
        });
        s.route("liveapi.gift.send", c -> {
            Store.User me = c.requireUser();
            Room r = room(c.str("channel_id"));
            if (!r.live) throw new ApiError(400, "直播已结束");
            JsonObject gift = null;
            for (JsonObject g : Js.list(gifts)) if (Js.s(g, "id").equals(c.str("gift_id"))) gift = g;
            if (gift == null) throw new ApiError(400, "礼物不存在");
            int price = Js.i(gift, "price_coin");
            if (me.coins < price) throw new ApiError(400, "金币不足");
            store.addCoins(me, -price, "赠送礼物：" + Js.s(gift, "name"));
            store.users.get(r.host).diamonds += price;
            r.earn += price;
            relay(r, "APP:GIFT", Js.o("audience_id", String.valueOf(me.id), "audience_name", me.nickname,
                    "earn_diamond", r.earn, "gift_id", Js.s(gift, "id"), "gift_image", store.url(Js.s(gift, "image"))), me);
            return Js.o("coin", me.coins, "earn_diamond", r.earn);
        });

        // Collects and watch history (any user)
        s.route("ecapi.live.collect", c -> collect(c, true));
        s.route("ecapi.live.uncollect", c -> collect(c, false));
        s.route("ecapi.live.collect.list", c -> {
            Store.User me = c.requireUser();
            Set<Integer> hosts = collects.getOrDefault(me.id, new LinkedHashSet<>());
            List<Room> list = new ArrayList<>();
            for (Room r : rooms.values()) if (hosts.contains(r.host)) list.add(r);
            return roomList(c, list, me);
        });
        s.route("ecapi.live.watch.records", c -> {
            Store.User me = c.requireUser();
            List<Room> list = new ArrayList<>();
            for (String id : watched.getOrDefault(me.id, new LinkedHashMap<>()).keySet()) list.add(0, rooms.get(id));
            return roomList(c, list, me);
        });

        // Diamonds
        s.route("ecapi.user.withdrawals", c -> {
            Store.User me = c.requireUser();
            int d = c.integer("diamonds", 0);
            if (d <= 0 || d > me.diamonds) throw new ApiError(400, "钻石数量不正确");
            me.diamonds -= d;
            double total = Js.round2(d * yuanPerDiamond), commission = Js.round2(total * commissionRate);
            String time = ContentRoutes.timeText(Store.now());
            withdrawals.computeIfAbsent(me.id, k -> new JsonArray()).add(Js.o("user_id", me.id, "status", 0, "diamonds", d,
                    "price", total, "commission", commission, "created_at", time, "updated_at", time));
            return Js.o("total", total, "commission", commission, "order_id", String.valueOf(store.nextId()), "diamonds", d,
                    "message", "提现申请已提交，预计到账" + String.format("%.2f", total - commission) + "元");
        });
        s.route("ecapi.user.withdrawals.list", c ->
                Js.o("order_list", withdrawals.getOrDefault(c.requireUser().id, new JsonArray())));

        // The anchor application
        s.route("ecapi.host.uploadimage", c -> {
            Store.User me = c.requireUser();
            String url = upload(c);
            JsonArray list = new JsonArray(); // the ImageUploadIdCardResult form of the same path
            list.add(Js.o("avatar", url));
            return Js.o("id_image", url, "user_id", me.id, "list", list);
        });
        s.route("ecapi.host.uploadinfo", c -> {
            Store.User me = c.requireUser();
            String name = c.str("id_name"), card = c.str("id_card"), image = c.str("id_image");
            if (name == null || name.trim().isEmpty()) throw new ApiError(400, "请填写真实姓名");
            if (card == null || card.trim().length() < 15 || card.trim().length() > 18) throw new ApiError(400, "身份证号码不正确");
            if (image == null || image.isEmpty()) throw new ApiError(400, "请上传身份证照片");
            if (!"1".equals(c.str("is_protocol"))) throw new ApiError(400, "请同意主播协议");
            me.is_auth = 1; // the review passes at once in this stand-in
            me.is_host = 1;
            return null;
        });
    }

    private Record record(Room r, String title, long start, long end, int income, int highest, int praise) {
        Record d = new Record();
        d.room = r;
        d.title = title;
        d.cover = r.cover;
        d.goods = r.goods;
        d.start = start;
        d.end = end;
        d.income = income;
        d.highest = highest;
        d.praise = praise;
        records.add(d);
        r.lastLive = Math.max(r.lastLive, end);
        return d;
    }

    private Room room(String id) throws ApiError {
        Room r = id == null ? null : rooms.get(id);
        if (r == null) throw new ApiError(400, "直播间不存在");
        return r;
    }

    /** The user's own room, created empty (is_edit "0") on first use. */
    private Room myRoom(Store.User me) {
        for (Room r : rooms.values()) if (r.host == me.id) return r;
        Room r = new Room();
        r.id = String.valueOf(store.nextId());
        r.host = me.id;
        r.updated = r.start = Store.now();
        rooms.put(r.id, r);
        return r;
    }

    private String upload(Call c) throws ApiError {
        if (c.uploads().isEmpty()) throw new ApiError(400, "请选择图片");
        return c.fileUrl(store.storeUpload(c.uploads().get(0).bytes, c.uploads().get(0).filename));
    }

    private static String channelKey(Room r, Store.User u) {
        return "key-" + r.id + "-" + u.id;
    }

    private JsonObject photo(String path) {
        String url = store.url(path);
        return Js.o("thumb", url, "large", url);
    }

    /** Fields shared by rooms and past broadcasts (LiveRoomEntity). */
    private JsonObject base(Room r, String title, String cover, List<Integer> goods, int praise, int highest) {
        Store.User h = store.users.get(r.host);
        JsonArray g = new JsonArray();
        for (int id : goods) if (store.goods.containsKey(id)) g.add(ContentRoutes.goodsBrief(store, id));
        return Js.o("resident_id", r.id, "channel_id", r.id, "title", title, "description", title, "nickname", h.nickname,
                "alias", h.nickname, "users", ContentRoutes.userJson(store, r.host), "photo", cover == null ? null : photo(cover),
                "cover_image", cover == null ? null : photo(cover), "relation_goods", g, "praise_count", praise,
                "live_highest_audience", highest);
    }

    private JsonObject roomJson(Room r, Store.User me) {
        JsonObject o = base(r, r.title, r.cover, r.goods, r.praise, r.highest);
        Store.User h = store.users.get(r.host);
        Js.put(o, "is_edit", r.title.isEmpty() || r.goods.isEmpty() ? "0" : "1");
        Js.put(o, "live_status", r.live ? 3 : r.planTime > 0 ? 2 : 1);
        Js.put(o, "live_current_audience", r.audience.size());
        Js.put(o, "live_start_time", r.start);
        Js.put(o, "gift_income", String.valueOf(r.earn));
        Js.put(o, "channel_key", me == null ? null : channelKey(r, me));
        Js.put(o, "plan_time", r.planTime);
        Js.put(o, "prelive", r.planTime == 0 ? null : Js.o("title", r.title, "plan_time", r.planTime, "nickname", h.nickname,
                "username", h.mobile, "channel_id", r.id));
        Js.put(o, "last_live_time", r.live ? "直播中" : r.lastLive > 0 ? ContentRoutes.timeText(r.lastLive) : "");
        Js.put(o, "created_at", ContentRoutes.timeText(r.start));
        Js.put(o, "updated_at", ContentRoutes.timeText(r.updated));
        Js.put(o, "is_follow", me != null && me.follows.contains(r.host) ? 1 : 0);
        Js.put(o, "is_collect", me != null && collects.getOrDefault(me.id, new LinkedHashSet<>()).contains(r.host) ? 1 : 0);
        return o;
    }

    private JsonObject recordJson(Record d) {
        JsonObject o = base(d.room, d.title, d.cover, d.goods, d.praise, d.highest);
        Js.put(o, "live_status", 1);
        Js.put(o, "mp4url", d.mp4url);
        Js.put(o, "mp4_seconds", d.end - d.start);
        Js.put(o, "live_start_time", d.start);
        Js.put(o, "live_end_time", d.end);
        Js.put(o, "gift_income", String.valueOf(d.income));
        Js.put(o, "last_live_time", ContentRoutes.timeText(d.end));
        return o;
    }

    /** Rooms with a cover (the app opens only those) passing the filter. */
    private JsonObject roomPage(Call c, Predicate<Room> p) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) if (p.test(r) && r.cover != null) list.add(r);
        return roomList(c, list, c.user());
    }

    private JsonObject roomList(Call c, List<Room> all, Store.User me) {
        int page = c.integer("page", 1), size = c.integer("per_page", 10);
        JsonArray out = new JsonArray();
        for (Room r : Paging.page(all, page, size)) out.add(roomJson(r, me));
        return Js.o("lives", out, "paged", Paging.paged(all.size(), page, size));
    }

    /** Past broadcasts passing the filter, latest first. */
    private JsonObject recordPage(Call c, Predicate<Record> p) {
        List<Record> list = new ArrayList<>();
        for (Record d : records) if (p.test(d)) list.add(d);
        list.sort((a, b) -> Long.compare(b.end, a.end));
        int page = c.integer("page", 1), size = c.integer("per_page", 10);
        JsonArray out = new JsonArray();
        for (Record d : Paging.page(list, page, size)) out.add(recordJson(d));
        return Js.o("lives", out, "paged", Paging.paged(list.size(), page, size));
    }

    private Object collect(Call c, boolean on) throws ApiError {
        Store.User me = c.requireUser();
        int host = c.integer("host_id", 0);
        boolean found = false;
        for (Room r : rooms.values()) found |= r.host == host;
        if (!found) throw new ApiError(400, "直播间不存在");
        LinkedHashSet<Integer> set = collects.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
        if (on) set.add(host);
        else set.remove(host);
        return null;
    }

    /** Pushes a server message into the room's chat room, carrying the acting user. */
    private void relay(Room r, String objectName, JsonObject msg, Store.User u) {
        msg.add("user", Js.o("id", String.valueOf(u.id), "name", u.nickname,
                "portrait", store.url(u.avatar_small != null ? u.avatar_small : u.avatar)));
        ChatRoomServer.publish(r.id, objectName, msg.toString().getBytes(StandardCharsets.UTF_8), String.valueOf(u.id));
    }
}
