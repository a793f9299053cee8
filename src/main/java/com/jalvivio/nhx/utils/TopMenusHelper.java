package com.jalvivio.nhx.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jalvivio.nhx.entity.MenuItem;

import java.util.List;

/**
 * Reads the home top menus from JSON: an array of {id, title, titleSub, link}.
 */
public class TopMenusHelper {

    /**
     * Returns null when the text is not such an array.
     */
    public static List<MenuItem> getMenus(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<List<MenuItem>>() {
            }.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
