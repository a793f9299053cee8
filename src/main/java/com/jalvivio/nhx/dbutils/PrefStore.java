package com.jalvivio.nhx.dbutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvivio.nhx.app.App;

/**
 * App-wide preference cache (file "pref_store") on the application context.
 */
public class PrefStore {

    private static final String KEY_GIFT_LIST = "gift_list";
    private static PrefStore instance;
    private final Context context;
    private final SharedPreferences prefs;

    private PrefStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("pref_store", Context.MODE_PRIVATE);
    }

    public static synchronized PrefStore getInstance() {
        // Made again for a new application (a test host starts one per test).
        if (instance == null || instance.context != App.mContext) {
            instance = new PrefStore(App.mContext);
        }
        return instance;
    }

    /**
     * Stores the gift list JSON (a list of GiftEntity).
     */
    public void cacheList(String json) {
        prefs.edit().putString(KEY_GIFT_LIST, json).apply();
    }

    /**
     * The stored gift list JSON, or "" when none was stored.
     */
    public String getListGiftJson() {
        return prefs.getString(KEY_GIFT_LIST, "");
    }
}
