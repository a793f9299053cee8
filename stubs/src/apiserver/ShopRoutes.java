// Stand-in for the shop's HTTP API server: goods, categories, brands, topics, banners and bundles, likes,
// cart, checkout, orders, payment requests (orders stay unpaid) and addresses.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers for the shop's goods, home page, cart, checkout, order, payment and address
 * calls on the given ApiServer. The handlers read and change the in-memory Store taken from that
 * server. Goods, categories, suppliers, topics and bundles come from the Store's seed arrays and
 * maps. Cart lines, orders, reviews, likes, user coupons and addresses are JSON objects held in
 * Store lists. Checkout runs through quote, which checks the consignee, stock, bundle size and
 * coupon; createOrder then takes the stock and marks the coupon used, and cancel gives both back.
 * The constructor ends by replaying the seed's orders through createOrder, so the Store must
 * already hold goods, users and addresses.
 */
final class ShopRoutes {
    private static final String[] STATUS_TEXT = {"待付款", "待发货", "已发货",
            "待评价", "已完成", "已取消"};
    private final Store st;

    ShopRoutes(ApiServer s) {
        st = s.store();
        // goods
        s.route("ecapi.category.list", c -> Js.o("categories", Js.a(categories(c, 0))));
        s.route("ecapi.brand.list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : Js.list(st.arr("brands")))
                out.add(Js.o("id", Js.i(b, "id"), "name", Js.s(b, "name"), "photo", photo(c, Js.s(b, "logo"))));
            return Js.o("brands", Js.a(out));
        });
        s.route("ecapi.product.list", c -> pagedGoods(c, query(c, new ArrayList<>(st.goods.values()))));
        s.route("ecapi.app.topic.products", c -> {
            List<JsonObject> all = new ArrayList<>(st.goods.values());
            JsonObject section = byId(st.arr("sections"), c.integer("topic_id", 0));
            if (section != null) all = goodsOf(section.getAsJsonArray("goods"));
            return pagedGoods(c, query(c, all));
        });
        s.route("ecapi.product.get", c -> Js.o("product", detail(c, goods(c.integer("product", 0)))));
        s.route("ecapi.recommend.product.list", this::recommend);
        s.route("ecapi.random.product.list", c -> {
            List<JsonObject> all = new ArrayList<>(st.goods.values());
            Collections.shuffle(all);
            int num = c.integer("num", 10);
            return pagedGoods(c, all.subList(0, Math.min(num, all.size())));
        });
        s.route("ecapi.product.rand.list", c -> {
            List<JsonObject> all = new ArrayList<>(st.goods.values());
            Collections.shuffle(all);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : all.subList(0, Math.min(10, all.size()))) out.add(products(c, g));
            return Js.o("products", Js.a(out));
        });
        s.route("ecapi.review.product.list", this::reviews);
        s.route("ecapi.product.like", c -> like(c, true));
        s.route("ecapi.product.unlike", c -> like(c, false));
        s.route("ecapi.product.liked.list", c -> {
            Store.User u = c.requireUser();
            List<JsonObject> liked = new ArrayList<>();
            for (int id : st.likes(u.id)) if (st.goods.containsKey(id)) liked.add(0, st.goods.get(id));
            return pagedGoods(c, liked);
        });
        // shop home: banners, topics, sections, bundles
        s.route("ecapi.nihongxiu.banner", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : Js.list(st.arr("banners"))) {
                JsonObject o = b.deepCopy();
                o.addProperty("banner", c.url(Js.s(b, "banner")));
                o.addProperty("image_url", c.url(Js.s(b, "banner")));
                if (o.has("url")) o.addProperty("url", c.url(Js.s(b, "url")));
                out.add(o);
            }
            return Js.o("banners", Js.a(out));
        });
        s.route("ecapi.topic.list", this::topics);
        s.route("ecapi.topic.goods.list", c -> {
            JsonObject t = byId(st.arr("topics"), c.integer("topic_id", 0));
            if (t == null) throw new ApiError(1401, "专题不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goodsOf(t.getAsJsonArray("goods")))
                out.add(Js.o("id", Js.i(g, "id"), "goods_id", Js.i(g, "id"), "goods_name", Js.s(g, "name"),
                        "goods_img", c.url(firstPhoto(g)), "goods_thumb", c.url(firstPhoto(g)),
                        "current_price", Js.d(g, "current_price"), "vip_price", Js.d(g, "vip_price"),
                        "suppliers_id", Js.i(g, "suppliers_id")));
            return Js.o("products", Js.a(out));
        });
        s.route("ecapi.app.index.products", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sec : Js.list(st.arr("sections"))) {
                List<JsonObject> info = new ArrayList<>();
                for (JsonObject g : goodsOf(sec.getAsJsonArray("goods"))) {
                    JsonObject o = goodsJson(c, g);
                    o.addProperty("topic_id", Js.i(sec, "id"));
                    info.add(o);
                }
                out.add(Js.o("id", Js.i(sec, "id"), "title", Js.s(sec, "title"), "banner", c.url(Js.s(sec, "banner")),
                        "enable", 1, "display_type", Js.i(sec, "display_type"), "goods_info", Js.a(info)));
            }
            int page = c.integer("page", 1), size = c.integer("per_page", 20);
            if (size <= 0) size = 20;
            return Js.o("data", Js.o("current_page", page, "last_page", Math.max(1, (out.size() + size - 1) / size),
                    "per_page", size, "total", out.size(), "data", Js.a(Paging.page(out, page, size))),
                    "paged", Paging.paged(out.size(), page, size));
        });
        s.route("ecapi.pickitem.info", c -> {
            JsonObject p = pick(c.str("pick_type"));
            JsonObject sup = supplier(Js.i(p, "suppliers_id"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : goodsOf(p.getAsJsonArray("goods")))
                goods.add(Js.o("goods_id", String.valueOf(Js.i(g, "id")), "name", Js.s(g, "name"),
                        "goods_img", c.url(firstPhoto(g)), "shop_price", Js.d(g, "current_price")));
            return Js.o("goods_info", Js.o("suppliers", Js.o("id", Js.s(sup, "id"), "name", Js.s(sup, "name")),
                    "goods", Js.a(goods)), "number", Js.i(p, "number"), "price", Js.d(p, "price"));
        });
        // cart
        s.route("ecapi.cart.add", c -> {
            addToCart(c.requireUser(), goods(c.integer("product", 0)), c.integer("amount", 1), c.str("property"));
            return null;
        });
        s.route("ecapi.cart.get", this::cartGet);
        s.route("ecapi.cart.update", c -> {
            JsonObject line = cartLine(c.requireUser(), c.integer("good", 0));
            int amount = c.integer("amount", 0);
            if (amount < 1) throw new ApiError(1202, "数量不能少于1");
            if (amount > Js.i(goods(Js.i(line, "goods_id")), "stock")) throw new ApiError(1201, "库存不足");
            line.addProperty("amount", amount);
            return null;
        });
        s.route("ecapi.cart.delete", c -> {
            st.cart.remove(cartLine(c.requireUser(), c.integer("id", 0)));
            return null;
        });
        s.route("ecapi.cart.batch.add", c -> {
            Store.User u = c.requireUser();
            JsonElement list = c.json("product");
            if (list == null || !list.isJsonArray()) throw new ApiError(1203, "请选择商品");
            List<JsonObject> lines = Js.list(list.getAsJsonArray());
            for (JsonObject l : lines)
                if (Js.b(goods(Js.i(l, "goods_id")), "lucky_bag"))
                    throw new ApiError(103, "福袋商品一次只能购买一件");
            for (JsonObject l : lines) addToCart(u, goods(Js.i(l, "goods_id")), Math.max(1, Js.i(l, "num")), Js.s(l, "property"));
            return null;
        });
        // checkout
        Route checkPrice = c -> quote(c.requireUser(), items(st, c, "order_product"), c, null);
        s.route("ecapi.cart.checkpricenew", checkPrice);
        s.route("ecapi.check.purchase", checkPrice);
        s.route("ecapi.pickitem.checkprice", c -> quote(c.requireUser(), items(st, c, "cart_good_id"), c, pick(c.str("pick_type"))));
        s.route("ecapi.order.checkout_new", c -> {
            Store.User u = c.requireUser();
            List<int[]> items = items(st, c, "cart_good_id");
            JsonObject order = createOrder(u, items, c, null);
            if (!"0".equals(c.str("type"))) removeFromCart(u, items);
            return Js.o("order", orderJson(c, order));
        });
        s.route("ecapi.product.purchase", c -> {
            List<int[]> items = new ArrayList<>();
            items.add(new int[]{goods(c.integer("product", 0)).get("id").getAsInt(), Math.max(1, c.integer("amount", 1))});
            return Js.o("order", orderJson(c, createOrder(c.requireUser(), items, c, null)));
        });
        s.route("ecapi.pickitem.checkout", c -> Js.o("order", orderJson(c,
                createOrder(c.requireUser(), items(st, c, "cart_good_id"), c, pick(c.str("pick_type"))))));
        // orders
        s.route("ecapi.order.list", c -> {
            Store.User u = c.requireUser();
            int status = c.integer("status", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : CoreRoutes.newestFirst(st.orders))
                if (Js.i(o, "user_id") == u.id && !Js.b(o, "deleted") && (status < 0 || Js.i(o, "status") == status))
                    out.add(orderJson(c, o));
            int page = c.integer("page", 1), size = c.integer("per_page", 10);
            return Js.o("orders", Js.a(Paging.page(out, page, size)), "paged", Paging.paged(out.size(), page, size));
        });
        s.route("ecapi.order.status.count", c -> {
            Store.User u = c.requireUser();
            int[] n = new int[6];
            for (JsonObject o : st.orders) if (Js.i(o, "user_id") == u.id && !Js.b(o, "deleted")) n[Js.i(o, "status")]++;
            return Js.o("pre_pay", n[0], "pre_send", n[1], "pre_receive", n[2], "pre_evaluate", n[3]);
        });
        s.route("ecapi.order.get", c -> Js.o("order", orderJson(c, order(c))));
        s.route("ecapi.order.logistics.peek", this::logistics);
        s.route("ecapi.order.confirm", c -> {
            JsonObject o = order(c, 2);
            o.addProperty("status", 3);
            o.addProperty("finish_at", Store.now());
            return Js.o("order", orderJson(c, o));
        });
        s.route("ecapi.order.cancel", c -> {
            JsonObject o = order(c, 0);
            o.addProperty("status", 5);
            o.addProperty("canceled_at", Store.now());
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject g = st.goods.get(Js.i(e.getAsJsonObject(), "goods_id"));
                int num = Js.i(e.getAsJsonObject(), "num");
                g.addProperty("stock", Js.i(g, "stock") + num);
                g.addProperty("sales", Js.i(g, "sales") - num);
            }
            for (JsonObject uc : st.userCoupons)
                if (Js.i(uc, "used_order") == Js.i(o, "id")) {
                    uc.addProperty("status", 1);
                    uc.remove("used_order");
                }
            return null;
        });
        s.route("ecapi.order.delete", c -> {
            JsonObject o = order(c);
            if (Js.i(o, "status") < 4) throw new ApiError(1502, "只能删除已完成或已取消的订单");
            o.addProperty("deleted", true);
            return null;
        });
        s.route("ecapi.order.review", this::review);
        s.route("ecapi.payment.nihaopay_new", this::paySign);
        // addresses
        s.route("ecapi.consignee.list", c -> consignees(c.requireUser()));
        s.route("ecapi.consignee.add", c -> {
            Store.User u = c.requireUser();
            JsonObject a = Js.o("id", st.nextId(), "user_id", u.id);
            fillAddress(a, c);
            a.addProperty("is_default", consignees(u).getAsJsonArray("consignees").size() == 0);
            st.addresses.add(a);
            return consignees(u);
        });
        s.route("ecapi.consignee.update", c -> {
            Store.User u = c.requireUser();
            JsonObject a = address(u, c.integer("consignee", 0));
            fillAddress(a, c);
            if (c.has("set_default")) {
                boolean def = "true".equals(c.str("set_default")) || c.integer("set_default", 0) == 1;
                if (def) for (JsonObject x : st.addresses) if (Js.i(x, "user_id") == u.id) x.addProperty("is_default", false);
                a.addProperty("is_default", def);
            }
            return consignees(u);
        });
        s.route("ecapi.consignee.delete", c -> {
            Store.User u = c.requireUser();
            JsonObject a = address(u, c.integer("consignee", 0));
            st.addresses.remove(a);
            if (Js.b(a, "is_default"))
                for (JsonObject x : st.addresses)
                    if (Js.i(x, "user_id") == u.id) {
                        x.addProperty("is_default", true);
                        break;
                    }
            return null;
        });
        seedOrders();
    }

    // ---- goods ----

    private static JsonObject byId(JsonArray a, int id) {
        for (JsonObject o : Js.list(a)) if (Js.i(o, "id") == id) return o;
        return null;
    }

    private JsonObject goods(int id) throws ApiError {
        JsonObject g = st.goods.get(id);
        if (g == null) throw new ApiError(1402, "商品不存在");
        return g;
    }

    private List<JsonObject> goodsOf(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        if (ids != null) for (JsonElement e : ids) if (st.goods.containsKey(e.getAsInt())) l.add(st.goods.get(e.getAsInt()));
        return l;
    }

    private JsonObject supplier(int id) {
        JsonObject s = byId(st.arr("suppliers"), id);
        return s != null ? s : Js.o("id", id, "name", "店铺" + id, "hint", "", "shipping_id", 1, "shipping_name", "快递");
    }

    private JsonObject pick(String pickType) throws ApiError {
        for (JsonObject p : Js.list(st.arr("pick_items"))) if (Js.s(p, "pick_type").equals(pickType)) return p;
        throw new ApiError(1403, "活动已结束");
    }

    private static String firstPhoto(JsonObject g) {
        JsonArray p = g.getAsJsonArray("photos");
        return p == null || p.size() == 0 ? null : p.get(0).getAsString();
    }

    private static JsonObject photo(Call c, String path) {
        return Js.o("thumb", c.url(path), "large", c.url(path), "width", 120, "height", 120);
    }

    /** The price the user pays for one piece: VIPs (is_vip 2) get vip_price. */
    static double unitPrice(Store.User u, JsonObject g) {
        double vip = Js.d(g, "vip_price");
        return u != null && u.is_vip == 2 && vip > 0 ? vip : Js.d(g, "current_price");
    }

    private int likedCount(JsonObject g) {
        int n = Js.i(g, "liked_count");
        for (Map.Entry<Integer, java.util.Set<Integer>> e : st.likes.entrySet()) if (e.getValue().contains(Js.i(g, "id"))) n++;
        return n;
    }

    private int commentCount(int goodsId) {
        int n = 0;
        for (JsonObject r : st.reviews) if (Js.i(r, "goods_id") == goodsId) n++;
        return n;
    }

    /** The share of the product's reviews with 4 or 5 stars, as "NN%" ("0%" with no reviews). */
    private String reviewRate(int goodsId) {
        int n = 0, good = 0;
        for (JsonObject r : st.reviews)
            if (Js.i(r, "goods_id") == goodsId) {
                n++;
                if (Js.i(r, "star") >= 4) good++;
            }
        return (n == 0 ? 0 : Math.round(good * 100f / n)) + "%";
    }

    /** GoodsListEntity (also fits SelectionGoodsListEntity and the home sections' goods_info). */
    private JsonObject goodsJson(Call c, JsonObject g) {
        int id = Js.i(g, "id");
        JsonObject sup = supplier(Js.i(g, "suppliers_id"));
        return Js.o("id", id, "name", Js.s(g, "name"), "brand", Js.i(g, "brand"), "price", Js.d(g, "price"),
                "current_price", Js.d(g, "current_price"), "vip_price", Js.d(g, "vip_price"), "photo", photo(c, firstPhoto(g)),
                "sales_count", Js.i(g, "sales"), "virtual_sales", Js.i(g, "virtual_sales"), "weight", Js.d(g, "weight"),
                "liked_count", likedCount(g), "comment_count", commentCount(id), "review_rate", reviewRate(id),
                "suppliers_id", Js.i(g, "suppliers_id"), "suppliers_name", Js.s(sup, "name"));
    }

    private JsonObject detail(Call c, JsonObject g) {
        JsonObject o = goodsJson(c, g);
        Store.User u = c.user();
        List<JsonObject> photos = new ArrayList<>();
        for (JsonElement p : g.getAsJsonArray("photos")) photos.add(photo(c, p.getAsString()));
        JsonArray props = new JsonArray();
        for (JsonObject p : Js.list(g.getAsJsonArray("properties"))) {
            JsonArray attrs = new JsonArray();
            for (JsonObject a : Js.list(p.getAsJsonArray("attrs")))
                attrs.add(Js.o("id", Js.i(a, "id"), "attr_name", Js.s(a, "attr_name"), "attr_price", Js.d(a, "attr_price"),
                        "is_multiselect", 0));
            props.add(Js.o("id", Js.i(p, "id"), "name", Js.s(p, "name"), "attrs", attrs));
        }
        String desc = c.url("desc/" + Js.i(g, "id"));
        Js.put(o, "category", Js.i(g, "category"));
        Js.put(o, "tax", Js.round2(Js.d(g, "current_price") * Js.d(g, "tax")));
        Js.put(o, "photos", Js.a(photos));
        Js.put(o, "properties", props);
        Js.put(o, "is_liked", u != null && st.likes(u.id).contains(Js.i(g, "id")) ? 1 : 0);
        Js.put(o, "good_stock", Js.i(g, "stock"));
        Js.put(o, "goods_desc", desc);
        Js.put(o, "mobile_url", desc);
        Js.put(o, "share_url", desc);
        Js.put(o, "created_at", Store.now() - Js.l(g, "days_ago") * 86400);
        return o;
    }

    /** entity.Products (ecapi.product.rand.list); current_price is an int there. */
    private JsonObject products(Call c, JsonObject g) {
        JsonObject o = detail(c, g);
        o.add("default_photo", o.get("photo"));
        o.addProperty("current_price", (int) Math.round(Js.d(g, "current_price")));
        return o;
    }

    private JsonObject pagedGoods(Call c, List<JsonObject> all) {
        int page = c.integer("page", 1), size = c.integer("per_page", 20);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Paging.page(all, page, size)) out.add(goodsJson(c, g));
        return Js.o("products", Js.a(out), "paged", Paging.paged(all.size(), page, size));
    }

    /** Filters category (with its sub-categories), brand, keyword; sort_key 1 price, 4 sales, 5 time; sort_value 1 asc, 2 desc. */
    private List<JsonObject> query(Call c, List<JsonObject> all) {
        int cat = c.integer("category", 0), brand = c.integer("brand", 0);
        String kw = c.str("keyword") == null ? "" : c.str("keyword").trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : all) {
            JsonObject gc = byId(st.arr("categories"), Js.i(g, "category"));
            if (cat > 0 && Js.i(g, "category") != cat && Js.i(gc, "parent_id") != cat) continue;
            if (brand > 0 && Js.i(g, "brand") != brand) continue;
            if (!kw.isEmpty() && !(Js.s(g, "name") + " " + Js.s(g, "desc")).toLowerCase().contains(kw)) continue;
            out.add(g);
        }
        int key = c.integer("sort_key", 0);
        Comparator<JsonObject> cmp = key == 1 ? Comparator.comparingDouble(g -> Js.d(g, "current_price"))
                : key == 4 ? Comparator.comparingInt(g -> Js.i(g, "sales") + Js.i(g, "virtual_sales"))
                : key == 5 ? Comparator.comparingLong(g -> -Js.l(g, "days_ago")) : null;
        if (cmp != null) {
            int dir = c.integer("sort_value", key == 1 ? 1 : 2);
            out.sort(dir == 2 ? cmp.reversed() : cmp);
        }
        return out;
    }

    private List<JsonObject> categories(Call c, int parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : Js.list(st.arr("categories")))
            if (Js.i(k, "parent_id") == parent)
                out.add(Js.o("id", Js.i(k, "id"), "name", Js.s(k, "name"), "desc", Js.s(k, "desc"),
                        "photo", photo(c, Js.s(k, "photo")), "c_backimage", photo(c, Js.s(k, "backimage")),
                        "categories", Js.a(categories(c, Js.i(k, "id")))));
        return out;
    }

    /** With product: goods of its category, then of its top category, then others (6). Without: best sellers, paged. */
    private Object recommend(Call c) throws ApiError {
        List<JsonObject> all = new ArrayList<>(st.goods.values());
        all.sort(Comparator.comparingInt((JsonObject g) -> Js.i(g, "sales") + Js.i(g, "virtual_sales")).reversed());
        if (c.has("product")) {
            JsonObject base = goods(c.integer("product", 0));
            all.remove(base);
            int top = Js.i(byId(st.arr("categories"), Js.i(base, "category")), "parent_id");
            all.sort(Comparator.comparingInt(g -> Js.i(g, "category") == Js.i(base, "category") ? 0
                    : Js.i(byId(st.arr("categories"), Js.i(g, "category")), "parent_id") == top ? 1 : 2));
            all = all.subList(0, Math.min(6, all.size()));
        }
        return pagedGoods(c, all);
    }

    private Object reviews(Call c) throws ApiError {
        int id = goods(c.integer("product", 0)).get("id").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : CoreRoutes.newestFirst(st.reviews)) {
            if (Js.i(r, "goods_id") != id) continue;
            Store.User u = st.users.get(Js.i(r, "user_id"));
            String name = u == null ? "用户" : u.nickname;
            if (Js.i(r, "is_anonymous") == 1) name = name.charAt(0) + "***";
            JsonArray images = new JsonArray();
            if (r.has("images")) for (JsonElement p : r.getAsJsonArray("images")) images.add(photo(c, p.getAsString()));
            out.add(Js.o("id", Js.i(r, "id"), "content", Js.s(r, "content"), "user_name", name, "star", Js.i(r, "star"),
                    "created_at", Js.l(r, "created_at"), "updated_at", Js.l(r, "created_at"), "is_anonymous", Js.i(r, "is_anonymous"),
                    "image_url", images, "author", u == null ? null : u.toJson(st)));
        }
        int page = c.integer("page", 1), size = c.integer("per_page", 10);
        return Js.o("reviews", Js.a(Paging.page(out, page, size)), "paged", Paging.paged(out.size(), page, size));
    }

    private Object like(Call c, boolean like) throws ApiError {
        Store.User u = c.requireUser();
        int id = goods(c.integer("product", 0)).get("id").getAsInt();
        if (like) st.likes(u.id).add(id);
        else st.likes(u.id).remove(id);
        return null;
    }

    /** type 0 = upcoming topics, other = all; month (1-12) = the month the topic starts in. */
    private Object topics(Call c) {
        long now = Store.now();
        int month = c.integer("month", 0), type = c.integer("type", 0);
        List<JsonObject> out = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        for (JsonObject t : Js.list(st.arr("topics"))) {
            long start = now + Js.l(t, "start_days") * 86400, end = now + Js.l(t, "end_days") * 86400;
            cal.setTimeInMillis(start * 1000);
            if (month > 0 && cal.get(Calendar.MONTH) + 1 != month) continue;
            if (type == 0 && start <= now) continue;
            out.add(Js.o("id", Js.i(t, "id"), "title", Js.s(t, "title"), "banner", c.url(Js.s(t, "banner")),
                    "week", Js.i(t, "week"), "start_time", start, "end_time", end, "type", "1"));
        }
        int page = c.integer("page", 1), size = c.integer("per_page", 20);
        return Js.o("topic", Js.a(Paging.page(out, page, size)));
    }

    // ---- cart ----

    private void addToCart(Store.User u, JsonObject g, int amount, String property) throws ApiError {
        if (amount < 1) throw new ApiError(1202, "数量不能少于1");
        JsonObject line = null;
        for (JsonObject l : st.cart)
            if (Js.i(l, "user_id") == u.id && Js.i(l, "goods_id") == Js.i(g, "id")) line = l;
        int total = amount + (line == null ? 0 : Js.i(line, "amount"));
        if (total > Js.i(g, "stock")) throw new ApiError(1201, "库存不足");
        if (line == null) {
            line = Js.o("id", st.nextId(), "user_id", u.id, "goods_id", Js.i(g, "id"), "property", property == null ? "" : property);
            st.cart.add(line);
        }
        line.addProperty("amount", total);
    }

    private JsonObject cartLine(Store.User u, int id) throws ApiError {
        for (JsonObject l : st.cart) if (Js.i(l, "id") == id && Js.i(l, "user_id") == u.id) return l;
        throw new ApiError(1204, "该商品已不在购物车中");
    }

    private void removeFromCart(Store.User u, List<int[]> items) {
        for (int[] it : items) {
            int left = it[1];
            for (JsonObject l : new ArrayList<>(st.cart)) {
                if (left <= 0 || Js.i(l, "user_id") != u.id || Js.i(l, "goods_id") != it[0]) continue;
                int take = Math.min(left, Js.i(l, "amount"));
                left -= take;
                if (take == Js.i(l, "amount")) st.cart.remove(l);
                else l.addProperty("amount", Js.i(l, "amount") - take);
            }
        }
    }

    /** The user's lines grouped by supplier. */
    private Object cartGet(Call c) throws ApiError {
        Store.User u = c.requireUser();
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject l : st.cart) {
            if (Js.i(l, "user_id") != u.id) continue;
            JsonObject g = st.goods.get(Js.i(l, "goods_id"));
            int sid = Js.i(g, "suppliers_id");
            JsonObject grp = groups.get(sid);
            if (grp == null) {
                JsonObject sup = supplier(sid);
                grp = Js.o("suppliers", Js.o("id", sid, "name", Js.s(sup, "name"), "hint", Js.s(sup, "hint")),
                        "goods", new JsonArray(), "total_price", 0, "total_amount", 0);
                groups.put(sid, grp);
            }
            double price = unitPrice(u, g);
            int amount = Js.i(l, "amount");
            grp.getAsJsonArray("goods").add(Js.o("id", Js.i(l, "id"), "goods_id", Js.i(g, "id"), "amount", amount,
                    "attr_stock", Js.i(g, "stock"), "attrs", Js.s(l, "property"), "property", Js.s(l, "property"),
                    "price", price, "product", goodsJson(c, g)));
            grp.addProperty("total_price", Js.round2(Js.d(grp, "total_price") + price * amount));
            grp.addProperty("total_amount", Js.i(grp, "total_amount") + amount);
        }
        return Js.o("goods_groups", Js.a(groups.values()));
    }

    // ---- checkout ----

    /** Goods lines from a JSON-string parameter: [{"num","goods_id"}] or [goodsId,…] (num 1). */
    static List<int[]> items(Store st, Call c, String key) throws ApiError {
        JsonElement e = c.json(key);
        List<int[]> out = new ArrayList<>();
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray()) {
                int id = x.isJsonObject() ? Js.i(x.getAsJsonObject(), "goods_id") : x.getAsInt();
                int num = x.isJsonObject() ? Js.i(x.getAsJsonObject(), "num") : 1;
                if (!st.goods.containsKey(id)) throw new ApiError(1402, "商品不存在");
                if (num > 0) out.add(new int[]{id, num});
            }
        if (out.isEmpty()) throw new ApiError(1203, "请选择商品");
        return out;
    }

    static double goodsAmount(Store st, Store.User u, List<int[]> items) {
        double sum = 0;
        for (int[] it : items) sum += unitPrice(u, st.goods.get(it[0])) * it[1];
        return Js.round2(sum);
    }

    /**
     * ExpressEntity for the goods: goods_amount (a bundle costs its price per full set), shipping per supplier
     * (free from the supplier's free_over), tax by the goods' tax rates, coupon (coupon_id = coupon_code).
     */
    private JsonObject quote(Store.User u, List<int[]> items, Call c, JsonObject bundle) throws ApiError {
        address(u, c.integer("consignee", 0));
        double amount = goodsAmount(st, u, items), tax = 0;
        Map<Integer, Double> perSupplier = new LinkedHashMap<>();
        for (int[] it : items) {
            JsonObject g = st.goods.get(it[0]);
            if (it[1] > Js.i(g, "stock")) throw new ApiError(1201, Js.s(g, "name") + "库存不足");
            tax += unitPrice(u, g) * it[1] * Js.d(g, "tax");
            perSupplier.merge(Js.i(g, "suppliers_id"), unitPrice(u, g) * it[1], Double::sum);
        }
        if (bundle != null) {
            int count = 0, n = Math.max(1, Js.i(bundle, "number"));
            for (int[] it : items) count += it[1];
            if (count % n != 0) throw new ApiError(1404, "请按每组" + n + "件选择商品");
            amount = Js.round2(Js.d(bundle, "price") * (count / n));
        }
        int shipping = 0;
        for (Map.Entry<Integer, Double> e : perSupplier.entrySet()) {
            JsonObject sup = supplier(e.getKey());
            if (e.getValue() < Js.d(sup, "free_over")) shipping += Js.i(sup, "shipping_fee");
        }
        JsonObject sup = supplier(perSupplier.keySet().iterator().next());
        int coupon = 0;
        String code = c.str("coupon_id");
        if (code != null && !code.isEmpty()) {
            JsonObject uc = CoreRoutes.usableCoupon(st, u, code, amount);
            coupon = (int) Js.d(CoreRoutes.template(st, Js.i(uc, "coupon_id")), "value");
        }
        tax = Js.round2(tax);
        return Js.o("shipping_id", Js.i(sup, "shipping_id"), "shipping_name", Js.s(sup, "shipping_name"),
                "goods_amount", amount, "shipping_fee", shipping, "tax", tax, "coupon", coupon, "discount", 0,
                "total_price", Js.round2(Math.max(0, amount + shipping + tax - coupon)), "suppliers_id", Js.i(sup, "id"));
    }

    /** A new unpaid order (status 0): takes the stock, uses the coupon. */
    private JsonObject createOrder(Store.User u, List<int[]> items, Call c, JsonObject bundle) throws ApiError {
        JsonObject q = quote(u, items, c, bundle);
        JsonObject addr = address(u, c.integer("consignee", 0));
        long now = Store.now();
        int id = st.nextId();
        JsonArray lines = new JsonArray();
        for (int[] it : items) {
            JsonObject g = st.goods.get(it[0]);
            g.addProperty("stock", Js.i(g, "stock") - it[1]);
            g.addProperty("sales", Js.i(g, "sales") + it[1]);
            lines.add(Js.o("goods_id", it[0], "num", it[1], "price", unitPrice(u, g), "is_reviewed", false,
                    "property", c.str("property") != null && items.size() == 1 ? c.str("property") : ""));
        }
        JsonObject sup = supplier(Js.i(q, "suppliers_id"));
        String code = c.str("coupon_id");
        JsonObject o = Js.o("id", id, "sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id, "user_id", u.id,
                "status", 0, "items", lines, "goods_amount", Js.d(q, "goods_amount"), "shipping_fee", Js.i(q, "shipping_fee"),
                "tax", Js.d(q, "tax"), "coupon_discount", Js.i(q, "coupon"), "total", Js.d(q, "total_price"),
                "suppliers_id", Js.i(sup, "id"), "suppliers_name", Js.s(sup, "name"), "shipping_name", Js.s(sup, "shipping_name"),
                "consignee", Js.o("name", Js.s(addr, "name"), "mobile", Js.s(addr, "mobile"), "tel", Js.s(addr, "mobile"),
                        "regions", regionText(Js.i(addr, "region")), "address", Js.s(addr, "address"), "zip_code", ""),
                "comment", c.str("comment"), "created_at", now, "pick_type", bundle == null ? null : Js.s(bundle, "pick_type"));
        if (c.has("invoice_title"))
            o.add("invoice", Js.o("type", c.str("invoice_type"), "title", c.str("invoice_title"), "content", c.str("invoice_content")));
        if (code != null && !code.isEmpty()) {
            JsonObject uc = CoreRoutes.usableCoupon(st, u, code, Js.d(q, "goods_amount"));
            uc.addProperty("status", 2);
            uc.addProperty("used_order", id);
            o.addProperty("coupon_code", code);
        }
        st.orders.add(o);
        return o;
    }

    /** The seed's earlier orders, built like new ones, then moved on to their status. */
    private void seedOrders() {
        for (JsonObject so : Js.list(st.arr("orders"))) {
            Store.User u = st.users.get(Js.i(so, "user_id"));
            List<int[]> items = new ArrayList<>();
            for (JsonObject l : Js.list(so.getAsJsonArray("goods"))) items.add(new int[]{Js.i(l, "goods_id"), Js.i(l, "num")});
            JsonObject req = Js.o("consignee", Js.i(so, "consignee"), "comment", Js.s(so, "comment"));
            JsonObject o;
            try {
                o = createOrder(u, items, new Call(null, req, null, null), null);
            } catch (ApiError e) {
                throw new IllegalStateException("seed order " + so + ": " + e.getMessage());
            }
            long created = Store.now() - Js.l(so, "days_ago") * 86400;
            int status = Js.i(so, "status");
            o.addProperty("status", status);
            o.addProperty("created_at", created);
            o.addProperty("sn", new SimpleDateFormat("yyyyMMdd").format(new Date(created * 1000)) + Js.i(o, "id"));
            if (status >= 1 && status <= 4) o.addProperty("paied_at", created + 600);
            if (status >= 2 && status <= 4) {
                o.addProperty("shipping_at", created + 86400);
                o.addProperty("tracking", "SF" + (1000000000L + Js.i(o, "id")));
            }
            if (status >= 3 && status <= 4) o.addProperty("finish_at", created + 3 * 86400);
            if (status == 5) o.addProperty("canceled_at", created + 3600);
        }
    }

    // ---- orders ----

    private JsonObject order(Call c) throws ApiError {
        Store.User u = c.requireUser();
        for (JsonObject o : st.orders)
            if (Js.i(o, "id") == c.integer("order", 0) && Js.i(o, "user_id") == u.id && !Js.b(o, "deleted")) return o;
        throw new ApiError(1501, "订单不存在");
    }

    private JsonObject order(Call c, int status) throws ApiError {
        JsonObject o = order(c);
        if (Js.i(o, "status") != status)
            throw new ApiError(1503, "订单" + STATUS_TEXT[Js.i(o, "status")] + "，无法进行此操作");
        return o;
    }

    private static String time(long s) {
        return s <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(s * 1000));
    }

    /** OrderSubmitEntity. */
    private JsonObject orderJson(Call c, JsonObject o) {
        int status = Js.i(o, "status");
        JsonArray goods = new JsonArray();
        for (JsonObject l : Js.list(o.getAsJsonArray("items"))) {
            JsonObject g = st.goods.get(Js.i(l, "goods_id"));
            List<JsonObject> photos = new ArrayList<>();
            for (JsonElement p : g.getAsJsonArray("photos")) photos.add(photo(c, p.getAsString()));
            goods.add(Js.o("id", Js.i(g, "id"), "total_amount", Js.i(l, "num"), "product_price", Js.d(l, "price"),
                    "total_price", Js.round2(Js.d(l, "price") * Js.i(l, "num")), "property", Js.s(l, "property"),
                    "is_gift_new", 0, "is_reviewed", Js.b(l, "is_reviewed"),
                    "product", Js.o("id", Js.i(g, "id"), "name", Js.s(g, "name"), "price", Js.d(l, "price"), "photos", Js.a(photos))));
        }
        long updated = Math.max(Math.max(Js.l(o, "created_at"), Js.l(o, "paied_at")),
                Math.max(Math.max(Js.l(o, "shipping_at"), Js.l(o, "finish_at")), Js.l(o, "canceled_at")));
        JsonObject out = Js.o("id", Js.l(o, "id"), "sn", Js.s(o, "sn"), "status", status, "status_text", STATUS_TEXT[status],
                "total", Js.d(o, "total"), "goods", goods, "consignee", o.get("consignee"),
                "shipping", Js.o("name", Js.s(o, "shipping_name"), "code", "express", "desc", Js.s(o, "shipping_name"),
                        "tracking", Js.s(o, "tracking"), "price", Js.i(o, "shipping_fee")),
                "invoice", o.get("invoice"), "created_at", Js.l(o, "created_at"), "paied_at", Js.l(o, "paied_at"),
                "finish_at", Js.l(o, "finish_at"), "canceled_at", Js.l(o, "canceled_at"), "updated_at", time(updated),
                "shipping_at", time(Js.l(o, "shipping_at")), "suppliers_id", Js.i(o, "suppliers_id"),
                "suppliers_name", Js.s(o, "suppliers_name"), "tax", Js.d(o, "tax"), "comment", Js.s(o, "comment"),
                "can_timeline", (status == 3 || status == 4) && !Js.b(o, "timeline_posted"), "coupon", Js.s(o, "coupon_code"),
                "cashgift", Js.o("price", Js.i(o, "coupon_discount")));
        for (JsonObject uc : st.userCoupons)
            if (Js.i(uc, "used_order") == Js.i(o, "id")) out.add("coupon_info", CoreRoutes.couponJson(st, uc));
        return out;
    }

    /** ExpressStatusEntity: the order's own events, newest first. */
    private Object logistics(Call c) throws ApiError {
        JsonObject o = order(c);
        int status = Js.i(o, "status");
        if (status < 2 || status == 5) throw new ApiError(1504, "该订单尚未发货");
        List<JsonObject> events = new ArrayList<>();
        events.add(Js.o("date", time(Js.l(o, "created_at")), "content", "订单" + Js.s(o, "sn") + "已提交"));
        events.add(Js.o("date", time(Js.l(o, "paied_at")), "content", "订单已付款"));
        events.add(Js.o("date", time(Js.l(o, "shipping_at")), "content", "已交由" + Js.s(o, "shipping_name")
                + "揽收，运单号" + Js.s(o, "tracking")));
        if (Js.l(o, "finish_at") > 0)
            events.add(Js.o("date", time(Js.l(o, "finish_at")), "content", "已签收，签收人：" + Js.s(o.getAsJsonObject("consignee"), "name")));
        Collections.reverse(events);
        return Js.o("status", status == 2 ? "运输中" : "已签收", "express_sn", Js.s(o, "tracking"),
                "order_sn", Js.s(o, "sn"), "express_name", Js.s(o, "shipping_name"), "list", Js.a(events));
    }

    /** review = [{"goods","content","grade"}]: adds goods reviews, completes the order, awards coins. */
    private Object review(Call c) throws ApiError {
        Store.User u = c.requireUser();
        JsonObject o = order(c, 3);
        JsonElement list = c.json("review");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0)
            throw new ApiError(1505, "请填写评价内容");
        // The order's uploaded photos (a JSON list of URLs) go with each of its reviews.
        JsonElement photos = c.json("photos");
        for (JsonObject r : Js.list(list.getAsJsonArray())) {
            JsonObject line = null;
            for (JsonObject l : Js.list(o.getAsJsonArray("items"))) if (Js.i(l, "goods_id") == Js.i(r, "goods")) line = l;
            if (line == null) throw new ApiError(1506, "该商品不在此订单中");
            line.addProperty("is_reviewed", true);
            st.reviews.add(Js.o("id", st.nextId(), "goods_id", Js.i(r, "goods"), "user_id", u.id, "content", Js.s(r, "content"),
                    "star", Math.max(1, Math.min(5, Js.i(r, "grade"))), "is_anonymous", c.integer("is_anonymous", 0),
                    "created_at", Store.now(), "images", photos != null && photos.isJsonArray() ? photos : null));
        }
        o.addProperty("status", 4);
        int reward = Js.i(st.seed(), "review_coins");
        if (reward > 0) st.addCoins(u, reward, "评价订单：" + Js.s(o, "sn"));
        return Js.o("coin", u.coins);
    }

    /**
     * The payment request for the Alipay / WeChat SDK. The payment result would arrive from the payment
     * provider, which never calls this server, so orders stay unpaid, coins and VIP are not granted.
     */
    private Object paySign(Call c) throws ApiError {
        Store.User u = c.requireUser();
        String code = c.str("code");
        if (!"alipay".equals(code) && !"wechatpay".equals(code)) throw new ApiError(1601, "未知的支付方式");
        String type = c.str("type"), tradeNo, subject;
        double amount;
        if ("0".equals(type)) {
            JsonObject o = order(c, 0);
            tradeNo = Js.s(o, "sn");
            amount = Js.d(o, "total");
            subject = "订单" + tradeNo;
        } else if ("1".equals(type) || "2".equals(type)) {
            amount = c.number("price", 0);
            if (amount <= 0) throw new ApiError(1602, "金额不正确");
            tradeNo = (type.equals("1") ? "COIN" : "VIP") + u.id + "N" + st.nextId();
            subject = type.equals("1") ? "金币充值" : "VIP会员";
        } else throw new ApiError(1603, "未知的支付类型");
        String total = String.format("%.2f", amount);
        // Alipay signs an app-pay order string with the merchant's RSA key under sign_type RSA2.
        // Here the string carries only an unkeyed SHA-1 hex digest of its content and no
        // sign_type.
        if ("alipay".equals(code)) {
            String content = "app_id=stand-in&biz_content={\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + total
                    + "\",\"subject\":\"" + subject + "\"}&method=alipay.trade.app.pay";
            return Js.o("order_string", content + "&sign=" + sha1(content));
        }
        String nonce = sha1(tradeNo + Store.now()).substring(0, 16), ts = String.valueOf(Store.now());
        JsonObject w = Js.o("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "wx" + tradeNo, "noncestr", nonce,
                "timestamp", ts, "package", "Sign=WXPay", "total_fee", total);
        // WeChat Pay signs the sorted key=value parameters with the merchant API key, using MD5 or
        // HMAC-SHA256. Here the sign is an unkeyed SHA-1 hex digest of the object's JSON text.
        w.addProperty("sign", sha1(w.toString()));
        return Js.o("order_string", w.toString());
    }

    private static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- addresses ----

    private JsonObject address(Store.User u, int id) throws ApiError {
        for (JsonObject a : st.addresses) if (Js.i(a, "id") == id && Js.i(a, "user_id") == u.id) return a;
        throw new ApiError(1701, "请选择收货地址");
    }

    private void fillAddress(JsonObject a, Call c) throws ApiError {
        for (String k : new String[]{"name", "mobile", "address", "id_card"}) if (c.has(k)) a.addProperty(k, c.str(k).trim());
        if (c.has("is_foreigner")) a.addProperty("is_foreigner", c.integer("is_foreigner", 0));
        if (c.has("region")) a.addProperty("region", c.integer("region", 0));
        if (Js.s(a, "name") == null || Js.s(a, "name").isEmpty()) throw new ApiError(1702, "请填写收货人");
        if (Js.s(a, "mobile") == null || Js.s(a, "mobile").isEmpty()) throw new ApiError(1703, "请填写手机号码");
        if (Js.s(a, "address") == null || Js.s(a, "address").isEmpty()) throw new ApiError(1704, "请填写详细地址");
        if (Js.i(a, "is_foreigner") == 0 && !st.regions.containsKey(Js.i(a, "region")))
            throw new ApiError(1705, "请选择所在地区");
    }

    /** The region path from the root (country) to the leaf, as [{id,name,more}]. */
    private JsonArray regionPath(int leaf) {
        List<JsonObject> path = new ArrayList<>();
        for (JsonObject r = st.regions.get(leaf); r != null; r = st.regions.get(Js.i(r, "parent_id"))) {
            boolean more = false;
            for (JsonObject x : st.regions.values()) more |= Js.i(x, "parent_id") == Js.i(r, "id");
            path.add(0, Js.o("id", Js.i(r, "id"), "name", Js.s(r, "name"), "more", more ? 1 : 0));
            if (path.size() > 10) break;
        }
        return Js.a(path);
    }

    private String regionText(int leaf) {
        StringBuilder b = new StringBuilder();
        JsonArray p = regionPath(leaf);
        for (int i = 1; i < p.size(); i++) b.append(Js.s(p.get(i).getAsJsonObject(), "name"));
        return b.toString();
    }

    private JsonObject consignees(Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.addresses)
            if (Js.i(a, "user_id") == u.id)
                out.add(Js.o("id", Js.i(a, "id"), "name", Js.s(a, "name"), "mobile", Js.s(a, "mobile"), "tel", Js.s(a, "mobile"),
                        "address", Js.s(a, "address"), "id_card", Js.s(a, "id_card"), "is_foreigner", Js.i(a, "is_foreigner"),
                        "is_default", Js.b(a, "is_default"), "region", Js.i(a, "region"), "zip_code", "",
                        "regions", regionPath(Js.i(a, "region"))));
        return Js.o("consignees", Js.a(out));
    }
}
