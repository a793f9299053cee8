/*
 * Caches the user's addresses in a private SharedPreferences file, one entry per address keyed by
 * its id, with the value serialized as JSON by Gson. Both save methods replace the whole store,
 * while addAddress and removeAddress change single entries. getDefaultAddress reads every entry
 * back to find one flagged as default. All writes use apply, so they are committed asynchronously.
 * getAddressDetail does not touch the store and only formats an address into one string.
 */
package com.jalvivio.nhx.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.RegionEntity;

import java.util.List;
import java.util.Map;

public class AddressHelper {

    /**
     * Opened lazily and then reused by every call; the getter is synchronized, so concurrent first
     * calls open it only once.
     */
    private static SharedPreferences addressSp;
    private static final String address = "address";

    private synchronized static SharedPreferences getAddressSp(Context context) {
        if (addressSp == null) {
            addressSp = context.getSharedPreferences(address, Context.MODE_PRIVATE);
        }
        return addressSp;
    }

    /**
     * 保存地址
     */
    public static void saveAddress(Context context, List<AddressItem> addressItems) {
        SharedPreferences.Editor editor = getAddressSp(context).edit();
        // A null or empty list leaves the store untouched rather than clearing it.
        if (addressItems != null && addressItems.size() > 0) {
            editor.clear();
            Gson gson = new Gson();
            for (AddressItem item : addressItems) {
                String json = gson.toJson(item);
                // Keying by id means that of two items with the same id only the last is kept.
                editor.putString(String.valueOf(item.id), json);
            }
            editor.apply();
        }

    }

    /**
     * 保存地址
     */
    public static void saveAddress(Context context, AddressItem addressItems) {
        SharedPreferences.Editor editor = getAddressSp(context).edit();
        // Clears first, so afterwards this address is the only one stored.
        editor.clear();
        Gson gson = new Gson();
        String json = gson.toJson(addressItems);
        editor.putString(String.valueOf(addressItems.id), json);
        editor.apply();

    }

    /**
     * 保存地址
     */
    public static void addAddress(Context context, AddressItem addressItems) {
        SharedPreferences.Editor editor = getAddressSp(context).edit();
        Gson gson = new Gson();
        String json = gson.toJson(addressItems);
        // An entry with the same id is overwritten and other entries stay.
        editor.putString(String.valueOf(addressItems.id), json);
        editor.apply();

    }

    public static void removeAddress(Context context, int addressId) {
        SharedPreferences.Editor editor = getAddressSp(context).edit();
        // Removing an id that is not stored changes nothing.
        editor.remove(String.valueOf(addressId));
        editor.apply();
    }

    /**
     * 获取默认地址，如果没有默认地址，返回为空
     */
    public @Nullable
    static AddressItem getDefaultAddress(Context context) {
        Map<String, ?> addressMap = getAddressSp(context).getAll();
        Gson gson = new Gson();
        // The map from getAll has no defined order, so if several entries are flagged default, any
        // one of them may be returned.
        for (String key : addressMap.keySet()) {
            Object object = addressMap.get(key);
            // Each stored value is a JSON string written by the save methods; String.valueOf turns
            // it into text for Gson.
            String value = String.valueOf(object);
            AddressItem addressItem = gson.fromJson(value, AddressItem.class);
            if (addressItem.is_default) {
                return addressItem;
            }
        }
        return null;
    }

    /**
     * 删除所有地址
     */
    public static void deleteAllAddress(Context context) {
        SharedPreferences preferences = getAddressSp(context);
        preferences.edit().clear().apply();
    }

    /**
     * 获取地址具体地址信息，多级拼接，以及地址
     */
    public static String getAddressDetail(AddressItem addressItem) {
        StringBuilder addressBuilder = new StringBuilder();
        // Starts at index 1, so the first region is left out; for example, regions [A, B, C] give
        // "B C", which is then followed directly by the address text.
        for (int i = 1; i < addressItem.regions.size(); i++) {
            RegionEntity region = addressItem.regions.get(i);
            // A space goes only between names, never before the first one.
            if (i > 1) {
                addressBuilder.append(" ");
            }
            addressBuilder.append(region.name);
        }
        addressBuilder.append(addressItem.address);
        return addressBuilder.toString();
    }

}
