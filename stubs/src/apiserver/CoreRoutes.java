// Stand-in for the shop's HTTP API server: sign-in and account paths, app settings (icons, version,
// customer service), coupons and coins (the paths of apis/VipService).
package apiserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

final class CoreRoutes {
    private final Store st;

    CoreRoutes(ApiServer s) {
        st = s.store();
        // account
        s.route("ecapi.auth.signin", this::signin);
        s.route("ecapi.auth.weixin_new", this::weixin);
        s.route("ecapi.auth.mobile.send", this::smsSend);
        s.route("ecapi.auth.mobile.signup", this::signup);
        s.route("ecapi.auth.mobile.bind_new", this::bind);
        s.route("ecapi.auth.mobile.reset", this::reset);
        s.route("ecapi.auth.signout", c -> {
            Store.User u = c.user();
            if (u != null) u.token = null;
            return null;
        });
        s.route("ecapi.user.info", c -> Js.o("user", c.requireUser().toJson(st)));
        s.route("ecapi.user.profile.update", this::profileUpdate);
        s.route("ecapi.user.image.upload", this::imageUpload);
        s.route("ecapi.user.token.refresh", c -> {
            Store.User u = c.requireUser();
            return Js.o("rong_token", "rong-" + u.id + "-" + u.token.substring(0, 8));
        });
        // app settings
        s.route("ecapi.icon.list", c -> {
            c.version = Js.s(st.seed(), "icon_version");
            List<JsonObject> icons = new ArrayList<>();
            for (JsonObject i : Js.list(st.arr("icons")))
                icons.add(Js.o("title", Js.s(i, "title"), "icon_select", c.url(Js.s(i, "icon_select")),
                        "icon_unselect", c.url(Js.s(i, "icon_unselect"))));
            return Js.o("list", Js.a(icons));
        });
        s.route("ecapi.version.check", c -> st.seed().getAsJsonObject("version_check"));
        s.route("ecapi.customer.service", c -> {
            JsonObject o = st.seed().getAsJsonObject("customer_service").deepCopy();
            o.addProperty("img", c.url(Js.s(o, "img")));
            return o;
        });
        // coupons and coins
        s.route("ecapi.coupon.list", this::couponList);
        s.route("ecapi.coupon.unreceived", this::unreceived);
        s.route("ecapi.coupon.receive", this::receive);
        s.route("ecapi.coupon.event", this::eventCoupon);
        s.route("ecapi.coupon.exchange.list", c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : Js.list(st.arr("coupons")))
                if (Js.i(t, "score") > 0) out.add(Js.o("coupon_id", Js.i(t, "id"), "score", String.valueOf(Js.i(t, "score")),
                        "name", Js.s(t, "name"), "value", Js.s(t, "value"), "min_amount", Js.d(t, "min_amount"),
                        "coupon_info", info(t, null)));
            return Js.o("list", Js.a(out));
        });
        s.route("ecapi.coupon.exchange", this::exchange);
        s.route("ecapi.coupon.valid", this::validCoupons);
        s.route("ecapi.coin.list", c -> Js.o("list", st.arr("coin_packages")));
        s.route("ecapi.coin.log", this::coinLog);
    }

    // ---- account ----

    private JsonObject session(Store.User u) {
        return Js.o("token", st.signIn(u), "user", u.toJson(st), "is_bind", u.mobile != null ? 1 : 0,
                "openid", u.openid, "unionid", u.unionid);
    }

    private Object signin(Call c) throws ApiError {
        Store.User u = st.userByMobile(c.str("username"));
        if (u == null || u.password == null || !u.password.equals(c.str("password")))
            throw new ApiError(1001, "手机号或密码错误");
        return session(u);
    }

    /** The WeChat stand-in's auth code names the WeChat account: openid = "wx_" + code. */
    private Object weixin(Call c) throws ApiError {
        String code = c.str("code");
        if (code == null || code.isEmpty()) throw new ApiError(1002, "微信授权失败");
        String openid = "wx_" + code;
        for (Store.User u : st.users.values()) if (openid.equals(u.openid)) return session(u);
        Store.User u = newUser(null, null);
        u.nickname = "微信用户" + u.id;
        u.openid = openid;
        u.unionid = "un_" + code;
        return session(u);
    }

    private Store.User newUser(String mobile, String password) {
        Store.User u = new Store.User();
        u.id = st.nextId();
        u.mobile = mobile;
        u.password = password;
        u.nickname = mobile == null ? "用户" + u.id : "用户" + mobile.substring(mobile.length() - 4);
        u.avatar = Js.s(st.seed(), "default_avatar");
        u.joined_at = Store.now();
        st.users.put(u.id, u);
        return u;
    }

    private static String mobile(Call c, String key) throws ApiError {
        String m = c.str(key);
        if (m == null || !m.matches("1\\d{10}")) throw new ApiError(1005, "请输入正确的手机号码");
        return m;
    }

    private static String password(Call c) throws ApiError {
        String p = c.str("password");
        if (p == null || p.length() < 6) throw new ApiError(1006, "密码至少需要6位");
        return p;
    }

    private void checkCode(String mobile, Call c) throws ApiError {
        String expected = st.smsCodes.get(mobile);
        if (expected == null || !expected.equals(c.str("code"))) throw new ApiError(1003, "验证码错误");
        st.smsCodes.remove(mobile);
    }

    /** type 1 = register/bind, 0 = reset password (the number must be registered). */
    private Object smsSend(Call c) throws ApiError {
        String m = mobile(c, "mobile");
        if (c.integer("type", 1) == 0 && st.userByMobile(m) == null)
            throw new ApiError(1007, "该手机号未注册");
        String fixed = Js.s(st.seed(), "sms_code");
        st.smsCodes.put(m, fixed != null ? fixed : String.format("%06d", new Random().nextInt(1000000)));
        return null;
    }

    private Object signup(Call c) throws ApiError {
        String m = mobile(c, "mobile");
        if (st.userByMobile(m) != null) throw new ApiError(1004, "该手机号已注册");
        String p = password(c);
        checkCode(m, c);
        return session(newUser(m, p));
    }

    /** Attaches a phone number to a WeChat account (or the WeChat account to an existing phone account). */
    private Object bind(Call c) throws ApiError {
        String m = mobile(c, "mobile_phone");
        String p = password(c);
        checkCode(m, c);
        String openid = c.str("openid");
        Store.User wx = null;
        if (openid != null) for (Store.User u : st.users.values()) if (openid.equals(u.openid)) wx = u;
        Store.User u = st.userByMobile(m);
        if (u != null) {
            if (wx != null && wx != u) st.users.remove(wx.id);
        } else {
            u = wx != null ? wx : newUser(m, p);
            u.mobile = m;
            u.password = p;
            if (c.str("nickname") != null) u.nickname = c.str("nickname");
            if (c.str("avatar") != null) u.avatar = c.str("avatar");
            u.gender = c.integer("gender", u.gender);
        }
        if (openid != null) u.openid = openid;
        if (c.str("unionid") != null) u.unionid = c.str("unionid");
        return session(u);
    }

    private Object reset(Call c) throws ApiError {
        String m = mobile(c, "mobile");
        Store.User u = st.userByMobile(m);
        if (u == null) throw new ApiError(1007, "该手机号未注册");
        String p = password(c);
        checkCode(m, c);
        u.password = p;
        return null;
    }

    private Object profileUpdate(Call c) throws ApiError {
        Store.User u = c.requireUser();
        if (c.has("nickname")) {
            String n = c.str("nickname").trim();
            if (n.isEmpty()) throw new ApiError(1008, "昵称不能为空");
            u.nickname = n;
        }
        u.gender = c.integer("gender", u.gender);
        if (c.has("birthday")) u.birthday = c.str("birthday");
        if (c.has("intro")) u.intro = c.str("intro");
        if (c.has("avatar_url")) u.avatar = c.str("avatar_url");
        if (c.has("avatar_small")) u.avatar_small = c.str("avatar_small");
        else if (c.has("avatar_url")) u.avatar_small = null;
        return Js.o("user", u.toJson(st));
    }

    /** Stores every uploaded file and answers its URL (large and thumb are the same file). */
    private Object imageUpload(Call c) throws ApiError {
        if (c.uploads().isEmpty()) throw new ApiError(1009, "没有收到图片");
        List<JsonObject> list = new ArrayList<>();
        for (Upload up : c.uploads()) {
            String url = c.fileUrl(st.storeUpload(up.bytes, up.filename));
            list.add(Js.o("avatar", url, "avatar_small", url));
        }
        return Js.o("list", Js.a(list));
    }

    // ---- coupons ----

    static JsonObject template(Store st, int id) {
        for (JsonObject t : Js.list(st.arr("coupons"))) if (Js.i(t, "id") == id) return t;
        return null;
    }

    /** 1 unused, 2 used, 3 expired. */
    static int status(JsonObject uc) {
        int s = Js.i(uc, "status");
        return s == 1 && Js.l(uc, "expired_time") < Store.now() ? 3 : s;
    }

    private static JsonObject info(JsonObject t, JsonObject uc) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
        String slot = uc == null ? "领取后" + Js.i(t, "expired_days") + "天内有效"
                : f.format(new Date(Js.l(uc, "created_at") * 1000)) + "-" + f.format(new Date(Js.l(uc, "expired_time") * 1000));
        return Js.o("id", Js.i(t, "id"), "name", Js.s(t, "name"), "value", Js.s(t, "value"),
                "min_amount", Js.d(t, "min_amount"), "expired_days", String.valueOf(Js.i(t, "expired_days")),
                "use_time_slot", slot, "time_limit", true);
    }

    /** A user's coupon as CouponsListEntity. */
    static JsonObject couponJson(Store st, JsonObject uc) {
        JsonObject t = template(st, Js.i(uc, "coupon_id"));
        return Js.o("id", Js.i(uc, "id"), "coupon_id", Js.i(uc, "coupon_id"), "coupon_code", Js.s(uc, "coupon_code"),
                "expired_time", Js.l(uc, "expired_time"), "status", status(uc), "user_id", Js.i(uc, "user_id"),
                "name", Js.s(t, "name"), "value", Js.s(t, "value"), "min_amount", Js.d(t, "min_amount"),
                "coupon_info", info(t, uc));
    }

    /** The user's coupon with this code that can pay for goods_amount, or an error. */
    static JsonObject usableCoupon(Store st, Store.User u, String code, double goodsAmount) throws ApiError {
        for (JsonObject uc : st.userCoupons)
            if (Js.i(uc, "user_id") == u.id && code.equals(Js.s(uc, "coupon_code")) && status(uc) == 1
                    && Js.d(template(st, Js.i(uc, "coupon_id")), "min_amount") <= goodsAmount) return uc;
        throw new ApiError(1301, "该优惠券不能用于此订单");
    }

    private JsonObject grant(Store.User u, JsonObject t, String eventId) {
        long now = Store.now();
        int id = st.nextId();
        JsonObject uc = Js.o("id", id, "user_id", u.id, "coupon_id", Js.i(t, "id"), "coupon_code", "CP" + u.id + "N" + id,
                "status", 1, "created_at", now, "expired_time", now + Js.l(t, "expired_days") * 86400, "event_id", eventId);
        st.userCoupons.add(uc);
        return uc;
    }

    private boolean has(Store.User u, int templateId) {
        for (JsonObject uc : st.userCoupons)
            if (Js.i(uc, "user_id") == u.id && Js.i(uc, "coupon_id") == templateId) return true;
        return false;
    }

    /** Records by created_at, newest first. */
    static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> l = new ArrayList<>(records);
        l.sort((a, b) -> Long.compare(Js.l(b, "created_at"), Js.l(a, "created_at")));
        return l;
    }

    /** {"list":{current_page,last_page,per_page,total,data}} */
    private static JsonObject paginator(List<JsonObject> all, int page, int size) {
        if (size <= 0) size = 20;
        if (page <= 0) page = 1;
        return Js.o("list", Js.o("current_page", page, "last_page", Math.max(1, (all.size() + size - 1) / size),
                "per_page", size, "total", all.size(), "data", Js.a(Paging.page(all, page, size))));
    }

    private Object couponList(Call c) throws ApiError {
        Store.User u = c.requireUser();
        int status = c.integer("status", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : newestFirst(st.userCoupons)) {
            if (Js.i(uc, "user_id") == u.id && status(uc) == status) out.add(couponJson(st, uc));
        }
        return paginator(out, c.integer("page", 1), c.integer("per_page", 20));
    }

    /** Claimable coupons the user has not received yet (all of them when signed out). */
    private Object unreceived(Call c) {
        Store.User u = c.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Js.list(st.arr("coupons")))
            if (Js.b(t, "claimable") && (u == null || !has(u, Js.i(t, "id"))))
                out.add(Js.o("id", Js.i(t, "id"), "coupon_id", Js.i(t, "id"), "name", Js.s(t, "name"),
                        "value", Js.s(t, "value"), "min_amount", Js.d(t, "min_amount"), "coupon_info", info(t, null)));
        return paginator(out, 1, Math.max(1, out.size()));
    }

    private Object receive(Call c) throws ApiError {
        Store.User u = c.requireUser();
        JsonObject t = template(st, c.integer("id", 0));
        if (t == null || !Js.b(t, "claimable")) throw new ApiError(1101, "该优惠券不可领取");
        if (has(u, Js.i(t, "id"))) throw new ApiError(1102, "您已领取过该优惠券");
        grant(u, t, null);
        return null;
    }

    /** event_id 1 = registration coupon (once), 7 = VIP birthday coupon (VIP only, once a year). */
    private Object eventCoupon(Call c) throws ApiError {
        Store.User u = c.requireUser();
        String event = c.str("event_id");
        JsonObject t = null;
        for (JsonObject x : Js.list(st.arr("coupons"))) if (event != null && event.equals(Js.s(x, "event_id"))) t = x;
        if (t == null) throw new ApiError(1103, "该活动没有优惠券");
        if ("7".equals(event) && u.is_vip != 2) throw new ApiError(1104, "仅VIP会员可领取生日礼券");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (JsonObject uc : st.userCoupons) {
            if (Js.i(uc, "user_id") != u.id || !event.equals(Js.s(uc, "event_id"))) continue;
            Calendar got = Calendar.getInstance();
            got.setTimeInMillis(Js.l(uc, "created_at") * 1000);
            if (!"7".equals(event) || got.get(Calendar.YEAR) == year)
                throw new ApiError(1102, "您已领取过该优惠券");
        }
        grant(u, t, event);
        return null;
    }

    private Object exchange(Call c) throws ApiError {
        Store.User u = c.requireUser();
        JsonObject t = template(st, c.integer("id", 0));
        int score = Js.i(t, "score");
        if (t == null || score <= 0) throw new ApiError(1105, "该优惠券不可兑换");
        if (u.coins < score) throw new ApiError(1106, "金币不足");
        st.addCoins(u, -score, "兑换优惠券：" + Js.s(t, "name"));
        grant(u, t, null);
        return null;
    }

    /** Unused coupons whose minimum the goods in order_product reach. */
    private Object validCoupons(Call c) throws ApiError {
        Store.User u = c.requireUser();
        double amount = ShopRoutes.goodsAmount(st, u, ShopRoutes.items(st, c, "order_product"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : st.userCoupons)
            if (Js.i(uc, "user_id") == u.id && status(uc) == 1
                    && Js.d(template(st, Js.i(uc, "coupon_id")), "min_amount") <= amount) out.add(couponJson(st, uc));
        return paginator(out, 1, Math.max(1, out.size()));
    }

    private Object coinLog(Call c) throws ApiError {
        Store.User u = c.requireUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject e : newestFirst(st.coinLog)) {
            if (Js.i(e, "user_id") != u.id) continue;
            int n = Js.i(e, "coins");
            mine.add(Js.o("coins", (n > 0 ? "+" : "") + n, "desc", Js.s(e, "desc"), "created_at", Js.l(e, "created_at")));
        }
        int page = c.integer("page", 1), size = c.integer("per_page", 20);
        return Js.o("list", Js.a(Paging.page(mine, page, size)), "paged", Paging.paged(mine.size(), page, size));
    }
}
