/*
 * Keeps the logged-in user's profile and token in a SharedPreferences file named "user" and
 * mirrors them in two static fields that act as a cache. Getters fill the cache lazily from
 * storage under a lock on UserInfoResult.class. Save and update methods set the cache and then
 * write the file. clear drops the push alias and tags, empties the file and resets the cache, so
 * later getters read back the empty state. The same file also holds small unrelated settings such
 * as the cart count, coupon day and push switch.
 */
package com.jalvivio.nhx.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.jalvivio.nhx.entity.UserDetailEntity;
import com.jalvivio.nhx.entity.UserInfoResult;

import java.util.HashSet;
import java.util.Set;

public class UserHelper {


    /**
     * Cached profile; null means it is not loaded yet or no user is stored.
     */
    private static UserDetailEntity userInfo;
    /**
     * Cached token; null and empty both trigger a reload from storage.
     */
    private static String token;

    private static SharedPreferences userPreferences;
    private static final String userKey = "user";

    /**
     * Opens the preferences once and reuses them; synchronized so that two threads cannot race on
     * the first open.
     */
    private static synchronized SharedPreferences getUserSp(Context context){
        if (userPreferences==null){
            userPreferences = context.getSharedPreferences(userKey, Context.MODE_PRIVATE);
        }
        return userPreferences;
    }

    public static UserDetailEntity getUserInfo(Context context) {
        // Double-checked lazy load. Because getUserInfoFromFile returns null when no user id is
        // stored, callers get null while logged out, and each such call reads storage again.
        if (userInfo == null) {
            synchronized (UserInfoResult.class) {
                if (userInfo == null) {
                    userInfo = getUserInfoFromFile(context);
                }

            }
        }
        return userInfo;

    }

    public static String getToken(Context context) {
        // An empty stored token comes back as "" and leaves the cache empty, so every call
        // re-reads storage until a token is saved.
        if (token == null || token.isEmpty()) {
            synchronized (UserInfoResult.class) {
                if (token == null || token.isEmpty()) {
                    token = getTokenFromFile(context);

                }
            }
        }
        return token;
    }

    /**
     * Only nickname, gender and small avatar reach storage here, each through its own saveData
     * edit. Other changed fields live in memory only until the next full save. info must not be
     * null.
     */
    public static void updateUserInfo(Context context, UserDetailEntity info) {
        userInfo = info;
        saveData(context, "nickname", userInfo.nickname);
        saveData(context, "gender", userInfo.gender);
        saveData(context, "avatar_small", userInfo.avatar_small);
    }


    /**
     * Replaces the cache and writes every profile field in one edit, leaving the stored token
     * untouched.
     */
    public static void saveUserInfo(Context context, UserDetailEntity info) {
        userInfo = info;
        SharedPreferences.Editor editor = getUserSp(context).edit();
        initEditor(editor, userInfo);
        editor.apply();
    }

    public static void saveUserInfo(Context context, UserDetailEntity info, String mToken) {
        userInfo = info;
        token = mToken;
        SharedPreferences.Editor editor = getUserSp(context).edit();
        // The token and the profile go into the same edit, so one apply persists both.
        editor.putString("token", token);
        initEditor(editor, userInfo);
        editor.apply();
    }

    /**
     * getUserInfoFromFile reads is_praise and is_collection back, keeping their field defaults when
     * nothing is stored.
     */
    private static SharedPreferences.Editor initEditor(SharedPreferences.Editor editor, UserDetailEntity info){
        // Each field goes under its own key; these keys must match the ones getUserInfoFromFile
        // reads, or saved values come back as defaults.
        editor.putInt("user_id", info.user_id);
        editor.putString("avatar", info.avatar);
        editor.putString("avatar_small", info.avatar_small);
        editor.putInt("id", info.id);
        editor.putInt("gender", info.gender);
        editor.putString("username", info.username);
        editor.putString("nickname", info.nickname);
        editor.putString("mobile", info.mobile);
        editor.putString("rong_token", info.rong_token);
        editor.putInt("is_auth", info.is_auth);
        editor.putInt("is_host", info.is_host);
        editor.putInt("followers", info.followers);
        editor.putInt("following", info.following);
        editor.putLong("joined_at", info.joined_at);
        editor.putInt("is_completed", info.is_completed);
        editor.putInt("pay_points", info.pay_points);
        editor.putInt("coin", info.coin);
        editor.putInt("diamonds", info.diamonds);
        editor.putInt("is_praise", info.is_praise);
        editor.putInt("is_collection", info.is_collection);
        editor.putInt("coin", info.coin);
        editor.putInt("diamonds", info.diamonds);
        editor.putString("expired_time", info.expired_time);
        editor.putInt("is_vip", info.is_vip);
        editor.putString("mbirthday", info.mbirthday);
        // Returns the same editor so calls can be chained; nothing is stored until the caller
        // applies it.
        return editor;
    }




    /**
     * 只要登录，就一直存在的数据
     */
    public static UserDetailEntity getUserInfoFromFile(Context context) {
        UserDetailEntity info = new UserDetailEntity();
        info.user_id = getUserSp(context).getInt("user_id", 0);
        // A stored user_id of 0, or none at all, means no logged-in user, so null is returned
        // instead of a partly filled entity.
        if (info.user_id== 0) return null;
        info.avatar = getUserSp(context).getString("avatar", "");
        info.avatar_small = getUserSp(context).getString("avatar_small", "");
        info.username = getUserSp(context).getString("username", "");
        info.nickname = getUserSp(context).getString("nickname", "");
        info.expired_time = getUserSp(context).getString("expired_time", "");
        info.mbirthday = getUserSp(context).getString("mbirthday", "");
        info.mobile = getUserSp(context).getString("mobile", "");
        info.rong_token = getUserSp(context).getString("rong_token", "");
        info.id = getUserSp(context).getInt("id", 0);
        // Missing flags and counters here read as -1 rather than 0, so an unset value can be told
        // apart from a stored zero.
        info.gender = getUserSp(context).getInt("gender", -1);
        info.is_auth = getUserSp(context).getInt("is_auth", -1);
        info.is_host = getUserSp(context).getInt("is_host", -1);
        info.is_vip = getUserSp(context).getInt("is_vip", -1);
        info.followers = getUserSp(context).getInt("followers", -1);
        info.following = getUserSp(context).getInt("following", -1);
        info.joined_at = getUserSp(context).getLong("joined_at", -1);
        info.is_completed = getUserSp(context).getInt("is_completed", 0);
        info.pay_points = getUserSp(context).getInt("pay_points", 0);
        info.coin = getUserSp(context).getInt("coin", 0);
        info.diamonds = getUserSp(context).getInt("diamonds", 0);
        info.is_praise = getUserSp(context).getInt("is_praise", info.is_praise);
        info.is_collection = getUserSp(context).getInt("is_collection", info.is_collection);

        return info;
    }

    /**
     * 只要登录，就一直存在的数据
     */
    public static void saveData(Context context, String key, Object value) {
        // Null values are ignored, so a key cannot be cleared through this method.
        if (value == null) return;
        // Dispatches on the boxed type's simple name. Any other type, such as Double, writes
        // nothing, though the empty edit is still applied.
        String type = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = getUserSp(context).edit();
        if ("Integer".equals(type))
            editor.putInt(key, (Integer) value);
        else if ("Boolean".equals(type))
            editor.putBoolean(key, (Boolean) value);
        else if ("String".equals(type))
            editor.putString(key, (String) value);
        else if ("Float".equals(type))
            editor.putFloat(key, (Float) value);
        else if ("Long".equals(type))
            editor.putLong(key, (Long) value);

        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // following read sees the value.
        editor.apply();
    }

    public static void updateCollection(Context context, int is_collection) {
        // Requires userInfo to be loaded first, by getUserInfo or a save, because the cache is
        // updated without a null check.
        userInfo.is_collection = is_collection;
        saveData(context, "is_collection", is_collection);
    }

    public static void updatePraise(Context context, int praise) {
        userInfo.is_praise = praise;
        saveData(context, "is_praise", praise);
    }

    public static void updateFollowers(Context context, int followers) {
        userInfo.followers = followers;
        saveData(context, "followers", followers);
    }


    public static String getTokenFromFile(Context context) {
        // A missing token reads as "", which getToken treats as not cached.
        return getUserSp(context).getString("token", "");
    }


    public static void clear(Context context) {
        // Push registration is detached first, then storage and both cache fields are reset.
        // Resetting the cache matters because the getters reload only when it is null or empty.
        delPushTag(context);
        getUserSp(context).edit().clear().apply();
        userInfo = null;
        token = null;
    }

    public static void delPushTag(Context context) {
        try {
            // Removes the alias and the two vip tags with sequence 0; any exception is swallowed,
            // so clear still goes on to wipe storage.
            JPushInterface.deleteAlias(context, 0);
            Set<String> tags = new HashSet<>();
            tags.add("vip1");
            tags.add("vip2");
            JPushInterface.deleteTags(context, 0, tags);
            // Push is resumed if it had been stopped, so the push service runs again after logout.
            if (JPushInterface.isPushStopped(context)) JPushInterface.resumePush(context);
        } catch (Exception ignored) {
        }
    }

    public static void saveShopCartNum(Context context, int num){
        // The cart count is stored outside the profile but in the same file, so clear resets it to
        // 0 as well.
        getUserSp(context).edit().putInt("cart", num).apply();
    }


    public static int getShopCartNum(Context context){
        return getUserSp(context).getInt("cart", 0);
    }

    public static void saveRongToken(Context context, String rong_token){
        // The cache is updated only if it is loaded, but storage is written either way, so a later
        // load picks up the value.
        if (userInfo!=null)
            userInfo.rong_token = rong_token;
        SharedPreferences.Editor editor = getUserSp(context).edit();
        editor.putString("rong_token", rong_token);
        editor.apply();
    }

    public static void saveIsGetBirthday(Context context, String temp_birthday){
        getUserSp(context).edit().putString("temp_birthday", temp_birthday).apply();
    }

    public static String getIsGetBirthday(Context context){
        return getUserSp(context).getString("temp_birthday", "");
    }


    public static void saveIsBindSuccess(Context context, boolean temp_bindsucess){
        getUserSp(context).edit().putBoolean("temp_bindsucess", temp_bindsucess).apply();
    }

    public static boolean getIsBindSuccess(Context context){
        return getUserSp(context).getBoolean("temp_bindsucess", false);
    }

    public static void updateCoinsSuccess(Context context, int coin){
        if (userInfo!=null)
            userInfo.coin = coin;
        getUserSp(context).edit().putInt("coin", coin).apply();
    }

    public static void saveNormalCouponsSuccess(Context context, int normal_coupons_day){
        getUserSp(context).edit().putInt("normal_coupons_day", normal_coupons_day).apply();
    }

    public static int getNormalCouponsSuccess(Context context){
        return getUserSp(context).getInt("normal_coupons_day", 0);
    }

    public static void saveIconVersion(Context context, String icon_version) {
        getUserSp(context).edit().putString("icon_version", icon_version).apply();
    }

    public static String getIconVersion(Context context) {
        return getUserSp(context).getString("icon_version", "");
    }


    public static boolean isOpenPush(Context context){
        // Push defaults to on when never set, including after clear.
        return getUserSp(context).getBoolean("isOpenPush", true);
    }

    public static void setOpenPush(Context context, boolean open){
        getUserSp(context).edit().putBoolean("isOpenPush", open).apply();
    }


}
