// Stand-in for the shop's HTTP API server: home channels, articles and videos (lists, search, detail,
// praise, favourites, comments), follows and the community timeline. State starts from
// stubs/seed-content.json (system property nhx.seed.content overrides the path).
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class ContentRoutes {

    static final class Article {
        long id;
        int category, display, author;
        String type, title, summary, keywords, url, video;
        List<String> images = new ArrayList<>();
        List<Integer> goods = new ArrayList<>();
        long created;
        int reads;
        final Set<Integer> praisedBy = new LinkedHashSet<>();
    }

    static final class Comment {
        long objectId;
        int objectType, userId, anonymous;
        String content;
        long created;
    }

    static final class Post {
        long id, articleId;
        int userId, type, top;
        String content;
        List<String> images = new ArrayList<>(), thumbs = new ArrayList<>();
        long created;
        final Set<Integer> praisedBy = new LinkedHashSet<>();
    }

    private final Store store;
    private final JsonArray menus;
    /** Sub-category id → parent menu id, and sub-categories per menu. */
    private final Map<Integer, Integer> parentOf = new HashMap<>();
    private final Map<Integer, JsonArray> subsOf = new HashMap<>();
    private final Map<Long, Article> articles = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    /** Favourite article ids per user, latest last. */
    private final Map<Integer, LinkedHashSet<Long>> favourites = new HashMap<>();

    ContentRoutes(ApiServer s) {
        store = s.store();
        JsonObject seed = loadSeed();
        menus = seed.getAsJsonArray("menus");
        for (JsonObject o : Js.list(seed.getAsJsonArray("sub_categories"))) {
            int parent = Js.i(o, "parent");
            parentOf.put(Js.i(o, "id"), parent);
            subsOf.computeIfAbsent(parent, k -> new JsonArray()).add(o);
        }
        for (JsonObject o : Js.list(seed.getAsJsonArray("articles"))) {
            Article a = new Article();
            a.id = Js.l(o, "id");
            a.category = Js.i(o, "category_id");
            a.type = Js.s(o, "type");
            a.display = Js.i(o, "display_type");
            a.title = Js.s(o, "title");
            a.summary = str(o, "summary");
            a.keywords = str(o, "keywords");
            a.url = str(o, "url");
            a.video = str(o, "video");
            a.images = strings(o.getAsJsonArray("images"));
            a.goods = ints(o.getAsJsonArray("goods"));
            a.author = Js.i(o, "author");
            a.created = ago(o);
            a.reads = Js.i(o, "read_count");
            a.praisedBy.addAll(ints(o.getAsJsonArray("praised_by")));
            articles.put(a.id, a);
        }
        for (JsonObject o : Js.list(seed.getAsJsonArray("comments"))) {
            addComment(Js.l(o, "object_id"), 1, Js.i(o, "user_id"), Js.s(o, "content"),
                    0, ago(o));
        }
        for (JsonObject o : Js.list(seed.getAsJsonArray("timeline"))) {
            Post p = new Post();
            p.id = Js.l(o, "id");
            p.userId = Js.i(o, "user_id");
            p.type = Js.i(o, "type");
            p.top = Js.i(o, "is_top");
            p.content = Js.s(o, "content");
            p.images = p.thumbs = strings(o.getAsJsonArray("images"));
            p.articleId = Js.l(o, "article_id");
            p.created = ago(o);
            p.praisedBy.addAll(ints(o.getAsJsonArray("praised_by")));
            posts.add(p);
        }

        // Home channels and feeds
        s.route("liveapi.article.categories", c -> menus);
        s.route("liveapi.article.second.categories", c -> {
            int id = c.integer("id", 0);
            JsonArray subs = subsOf.get(id); // never empty: else the menu itself
            return subs != null ? subs : Js.a(Collections.singletonList(Js.o("id", id, "title", menuTitle(id))));
        });
        s.route("liveapi.article.list", c -> {
            int cat = c.integer("category_id", 0);
            return listPage("list", select(a -> inCategory(a, cat)), c, 10, c.user());
        });
        s.route("ecapi.article.search", c -> {
            int cat = c.integer("category_id", 0);
            String type = c.str("object_type");
            String kw = c.str("keyword") == null ? "" : c.str("keyword").trim().toLowerCase(Locale.ROOT);
            List<Article> found = select(a -> inCategory(a, cat) && typeMatches(a, type)
                    && (kw.isEmpty() || (a.title + " " + a.summary + " " + a.keywords).toLowerCase(Locale.ROOT).contains(kw)));
            JsonObject r = listPage("list", found, c, 10, c.user());
            r.addProperty("total_number", found.size());
            return r;
        });
        s.route("liveapi.article.follows", c -> {
            Store.User me = c.requireUser();
            return listPage("list", select(a -> me.follows.contains(a.author)), c, 10, me);
        });

        // Detail and reactions
        s.route("ecapi.article.show", c -> articleJson(article(c.number("article_id", 0)), c.user()));
        s.route("ecapi.article.goods", c -> {
            JsonArray list = new JsonArray();
            for (int g : article(c.number("article_id", 0)).goods) if (store.goods.containsKey(g)) list.add(goodsBrief(store, g));
            return list;
        });
        s.route("ecapi.video.count", c -> {
            Article a = article(c.number("article_id", 0));
            a.reads++;
            return Js.o("read_count", a.reads);
        });
        s.route("ecapi.article.praise", c -> {
            Article a = article(c.number("object_id", 0));
            a.praisedBy.add(c.requireUser().id);
            return Js.o("praise", a.praisedBy.size());
        });
        s.route("ecapi.article.unpraise", c -> {
            Article a = article(c.number("object_id", 0));
            a.praisedBy.remove(c.requireUser().id);
            return Js.o("praise", a.praisedBy.size());
        });
        s.route("ecapi.article.praise.count", c -> Js.o("praise", article(c.number("object_id", 0)).praisedBy.size()));
        s.route("ecapi.article.like", c -> {
            Article a = article(c.number("object_id", 0));
            LinkedHashSet<Long> fav = favourites.computeIfAbsent(c.requireUser().id, k -> new LinkedHashSet<>());
            fav.remove(a.id);
            fav.add(a.id);
            return null;
        });
        s.route("ecapi.article.unlike", c -> {
            Article a = article(c.number("object_id", 0));
            favourites.computeIfAbsent(c.requireUser().id, k -> new LinkedHashSet<>()).remove(a.id);
            return null;
        });
        s.route("ecapi.article.liked.list", c -> {
            Store.User me = c.requireUser();
            String type = c.str("object_type");
            List<Article> list = new ArrayList<>();
            for (long id : favourites.getOrDefault(me.id, new LinkedHashSet<>())) {
                Article a = articles.get(id);
                if (a != null && typeMatches(a, type)) list.add(a);
            }
            Collections.reverse(list); // latest favourite first
            return listPage("articles", list, c, 10, me);
        });

        // Comments (object_type 1 = article, 0 = goods)
        s.route("ecapi.article.review", c -> {
            Store.User me = c.requireUser();
            long id = (long) c.number("object_id", 0);
            int type = c.integer("object_type", 1);
            String text = c.str("content");
            if (text == null || text.trim().isEmpty()) throw new ApiError(400, "评论内容不能为空");
            if (type == 0 ? !store.goods.containsKey((int) id) : !articles.containsKey(id))
                throw new ApiError(400, "评论对象不存在");
            if (type == 0) // goods comments join the goods reviews (ecapi.review.product.list)
                store.reviews.add(Js.o("id", store.nextId(), "goods_id", id, "user_id", me.id, "content", text.trim(),
                        "star", 5, "is_anonymous", c.integer("is_anonymous", 0), "created_at", now()));
            else addComment(id, type, me.id, text.trim(), c.integer("is_anonymous", 0), now());
            int reward = Js.i(store.seed(), "review_coins"); // the core seed's reward for a review
            if (reward > 0) store.addCoins(me, reward, "评论奖励");
            return Js.o("coin", me.coins);
        });
        s.route("ecapi.article.review.list", c -> {
            long id = (long) c.number("object_id", 0);
            List<Comment> list = new ArrayList<>();
            for (Comment m : comments) if (m.objectType == 1 && m.objectId == id) list.add(m);
            Collections.reverse(list); // newest first
            int page = c.integer("page", 1), size = c.integer("per_page", 10);
            JsonArray out = new JsonArray();
            for (Comment m : Paging.page(list, page, size)) out.add(commentJson(m));
            return Js.o("reviews", out, "paged", Paging.paged(list.size(), page, size), "total_number", list.size());
        });

        // Follows
        s.route("liveapi.follow.recommend", c -> {
            Store.User me = c.user();
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : store.users.values())
                if (me == null || (u.id != me.id && !me.follows.contains(u.id))) list.add(u);
            list.sort((a, b) -> followers(b) - followers(a));
            return Js.o("recommend", usersJson(list, me));
        });
        s.route("liveapi.follow.follows", c -> {
            Store.User me = c.user();
            Store.User who = store.users.get(c.integer("user_id", me == null ? 0 : me.id));
            if (who == null) throw new ApiError(400, "用户不存在");
            List<Store.User> list = new ArrayList<>();
            for (int id : who.follows) if (store.users.containsKey(id)) list.add(store.users.get(id));
            return Js.o("follows", usersJson(list, me));
        });
        s.route("liveapi.follow.add", c -> {
            follow(store, c.requireUser(), c.integer("user_id", 0), true);
            return null;
        });
        s.route("liveapi.follow.remove", c -> {
            follow(store, c.requireUser(), c.integer("user_id", 0), false);
            return null;
        });

        // Timeline: type 0 = dynamic feed (posts with photos), type 1 = the other tab's posts
        s.route("ecapi.timeline.list", c -> {
            int type = c.integer("type", 0);
            Store.User me = c.user();
            List<Post> list = new ArrayList<>();
            for (Post p : posts) if (p.type == type) list.add(p);
            list.sort((a, b) -> a.top != b.top ? b.top - a.top : Long.compare(b.created, a.created));
            int page = c.integer("page", 1), size = c.integer("per_page", 12);
            JsonArray out = new JsonArray();
            for (Post p : Paging.page(list, page, size)) out.add(postJson(p, me));
            return Js.o("timelines", out, "paged", Paging.paged(list.size(), page, size));
        });
        s.route("ecapi.timeline.submit", c -> {
            Store.User me = c.requireUser();
            String text = c.str("desc");
            if (text == null || text.trim().isEmpty()) throw new ApiError(400, "内容不能为空");
            Post p = new Post();
            p.id = store.nextId();
            p.userId = me.id;
            p.type = c.integer("type", 0);
            p.content = text.trim();
            p.created = now();
            JsonElement files = c.json("image_file");
            if (files != null && files.isJsonArray())
                for (JsonElement f : files.getAsJsonArray()) {
                    p.images.add(Js.s(f.getAsJsonObject(), "large"));
                    p.thumbs.add(Js.s(f.getAsJsonObject(), "thumb"));
                }
            String order = c.str("order_id"); // the order's "share to timeline" is used up
            for (JsonObject o : store.orders)
                if (order != null && order.equals(Js.s(o, "id")) && Js.i(o, "user_id") == me.id) o.addProperty("timeline_posted", true);
            posts.add(p);
            return Js.o("id", String.valueOf(p.id));
        });
        s.route("ecapi.timeline.praise", c -> Js.o("like_count", togglePost(c, true)));
        s.route("ecapi.timeline.unpraise", c -> Js.o("like_count", togglePost(c, false)));
    }

    // ---- shared helpers (LiveRoutes uses the static ones) ----

    static JsonObject loadSeed() {
        String path = System.getProperty("nhx.seed.content", "stubs/seed-content.json");
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static long now() {
        return Store.now();
    }

    /** A seed time given as "ago_hours" before server start. */
    static long ago(JsonObject o) {
        return now() - (long) (o.get("ago_hours").getAsDouble() * 3600);
    }

    static String timeText(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsInt());
        return l;
    }

    /** One object per URL, the URL under each of the keys. */
    static JsonArray urls(Store store, List<String> list, String... keys) {
        JsonArray a = new JsonArray();
        for (String u : list) {
            JsonObject o = new JsonObject();
            for (String k : keys) o.addProperty(k, store.url(u));
            a.add(o);
        }
        return a;
    }

    /** A user as the app's user entities read it, plus user_name; id == user_id. */
    static JsonObject userJson(Store store, int id) {
        Store.User u = store.users.get(id);
        if (u == null) return null;
        JsonObject o = u.toJson(store);
        o.addProperty("user_name", u.nickname);
        return o;
    }

    static int followers(Store store, int id) {
        int n = 0;
        for (Store.User u : store.users.values()) if (u.follows.contains(id)) n++;
        return n;
    }

    private int followers(Store.User u) {
        return followers(store, u.id);
    }

    static void follow(Store store, Store.User me, int target, boolean on) throws ApiError {
        if (!store.users.containsKey(target)) throw new ApiError(400, "用户不存在");
        if (target == me.id) throw new ApiError(400, "不能关注自己");
        if (on) me.follows.add(target);
        else me.follows.remove(target);
    }

    /** One goods item in the relation-goods shape (RelationGoodEntity / LiveGoodsEntity). */
    static JsonObject goodsBrief(Store store, int id) {
        JsonObject g = store.goods.get(id);
        JsonArray photos = g.has("photos") ? g.getAsJsonArray("photos") : new JsonArray();
        String img = photos.size() > 0 ? store.url(photos.get(0).getAsString()) : "";
        String supplier = "";
        for (JsonObject x : Js.list(store.arr("suppliers"))) if (Js.i(x, "id") == Js.i(g, "suppliers_id")) supplier = Js.s(x, "name");
        return Js.o("goods_id", id, "goods_name", Js.s(g, "name"), "goods_thumb", img, "goods_img", img, "original_img", img,
                "shop_price", Js.d(g, g.has("current_price") ? "current_price" : "price"), "market_price", Js.d(g, "price"),
                "outside_goods", Js.i(g, "outside_goods"), "link", Js.s(g, "link"), "suppliers_id", Js.i(g, "suppliers_id"),
                "suppliers_name", supplier);
    }

    // ---- content helpers ----

    private String menuTitle(int id) {
        for (JsonObject o : Js.list(menus)) if (Js.i(o, "id") == id) return Js.s(o, "title");
        return "全部";
    }

    /** Category 0 = all; a menu id also covers its sub-categories. */
    private boolean inCategory(Article a, int cat) {
        return cat == 0 || a.category == cat || Integer.valueOf(cat).equals(parentOf.get(a.category));
    }

    private static boolean typeMatches(Article a, String type) {
        return type == null || type.isEmpty() || "-1".equals(type) || type.equals(a.type);
    }

    /** Articles passing the filter, newest first. */
    private List<Article> select(Predicate<Article> p) {
        List<Article> l = new ArrayList<>();
        for (Article a : articles.values()) if (p.test(a)) l.add(a);
        l.sort((x, y) -> Long.compare(y.created, x.created));
        return l;
    }

    private JsonObject listPage(String key, List<Article> all, Call c, int defSize, Store.User me) {
        int page = c.integer("page", 1), size = c.integer("per_page", defSize);
        JsonArray out = new JsonArray();
        for (Article a : Paging.page(all, page, size)) out.add(articleJson(a, me));
        return Js.o(key, out, "paged", Paging.paged(all.size(), page, size));
    }

    private Article article(double id) throws ApiError {
        Article a = articles.get((long) id);
        if (a == null) throw new ApiError(400, "内容不存在");
        return a;
    }

    /** One article/video in the union of CategoryItem, SearchResult, Articles and ArticlesResult. */
    private JsonObject articleJson(Article a, Store.User me) {
        boolean video = "video".equals(a.type);
        JsonArray imgs = urls(store, a.images, "url");
        for (JsonObject i : Js.list(imgs)) { // the feed adapters scale by these
            i.addProperty("width", video ? 540 : 750);
            i.addProperty("height", video ? 720 : 500);
        }
        JsonArray goods = new JsonArray();
        for (int g : a.goods) if (store.goods.containsKey(g)) goods.add(goodsBrief(store, g));
        return Js.o("id", a.id, "category_id", a.category, "object_type", a.type, "display_type", a.display, "title", a.title,
                "summary", a.summary, "description", a.summary, "keywords", a.keywords, "url", a.url, "created_at", a.created,
                "read_count", a.reads, "praise", a.praisedBy.size(), "like_count", a.praisedBy.size(),
                "is_praise", me != null && a.praisedBy.contains(me.id) ? 1 : 0,
                "is_collection", me != null && favourites.getOrDefault(me.id, new LinkedHashSet<>()).contains(a.id) ? 1 : 0,
                "is_follow", me != null && me.follows.contains(a.author) ? 1 : 0, "images", imgs,
                "media_info", a.video.isEmpty() ? null : Js.o("url", a.video), "relation_goods", goods,
                "relation_goods_count", goods.size(), "user", userJson(store, a.author));
    }

    private void addComment(long objectId, int type, int userId, String text, int anonymous, long created) {
        Comment m = new Comment();
        m.objectId = objectId;
        m.objectType = type;
        m.userId = userId;
        m.content = text;
        m.anonymous = anonymous;
        m.created = created;
        comments.add(m);
    }

    private JsonObject commentJson(Comment m) {
        Store.User u = store.users.get(m.userId);
        return Js.o("user_name", u == null ? "" : u.nickname, "avatar", u == null ? "" : store.url(u.avatar), // rows bind only with an avatar
                "content", m.content, "created_at", m.created, "updated_at", m.created, "review_time", timeText(m.created),
                "is_anonymous", m.anonymous);
    }

    private JsonArray usersJson(List<Store.User> list, Store.User me) {
        JsonArray a = new JsonArray();
        for (Store.User u : list) {
            JsonObject o = userJson(store, u.id);
            o.addProperty("isFollow", me != null && me.follows.contains(u.id));
            a.add(o);
        }
        return a;
    }

    private int togglePost(Call c, boolean on) throws ApiError {
        Store.User me = c.requireUser();
        String id = c.str("id");
        for (Post p : posts)
            if (String.valueOf(p.id).equals(id)) {
                if (on) p.praisedBy.add(me.id);
                else p.praisedBy.remove(me.id);
                return p.praisedBy.size();
            }
        throw new ApiError(400, "动态不存在");
    }

    private JsonObject postJson(Post p, Store.User me) {
        Store.User u = store.users.get(p.userId);
        JsonArray imgs = new JsonArray();
        for (int i = 0; i < p.images.size(); i++)
            imgs.add(Js.o("img_thumb", store.url(p.thumbs.get(i)), "img_large", store.url(p.images.get(i))));
        Article a = articles.get(p.articleId);
        return Js.o("id", String.valueOf(p.id), "user_name", u == null ? "" : u.nickname, "user_avatar", u == null ? "" : store.url(u.avatar),
                "content", p.content, "created_at", timeText(p.created), "like_count", p.praisedBy.size(), "is_top", p.top,
                "is_praise", me != null && p.praisedBy.contains(me.id), "images", imgs,
                "article_info", a == null ? null : Js.o("article_id", String.valueOf(a.id), "title", a.title,
                        "author", store.users.containsKey(a.author) ? store.users.get(a.author).nickname : "", "url", a.url,
                        "images", urls(store, a.images, "url")));
    }
}
