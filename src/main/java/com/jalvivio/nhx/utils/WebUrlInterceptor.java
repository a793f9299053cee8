/*
 * Reads an in-app web link and, when it contains an _appbiz marker naming the goods-detail
 * business type, opens the goods detail screen inside this app. parseUrl turns the query into a
 * lowercase key-value map, or returns null when the marker is absent, and dispatch chooses the
 * action from that map.
 */
package com.jalvivio.nhx.utils;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class WebUrlInterceptor {

    /**
     * 业务类型 商品详情页面
     */
    public static final String BUSINESS_TYPE_GOODS_DETAIL = "good_detail";

    private static HashMap<String, String> parseUrl(String url) {

        // The whole URL is lowercased, so both the keys and the values in the map are lowercase.
        String lowerCaseUrl = url.toLowerCase();

        if (lowerCaseUrl.contains("_appbiz")) {
            HashMap<String, String> result = new HashMap<>();

            if (lowerCaseUrl.contains("?")) {
                String[] splitUrl = lowerCaseUrl.split("\\?", -1);
                // Only the text between the first and second '?' is parsed. Example:
                // ?_appbiz=good_detail&good_id=12 gives {_appbiz=good_detail, good_id=12}. Pairs
                // such as "a=" or "a=b=c" are dropped, and a repeated key keeps its last value.
                String[] urlParams = splitUrl[1].split("&");
                for (String param : urlParams) {
                    if (param.contains("=") && param.split("=").length == 2) {
                        result.put(param.split("=")[0], param.split("=")[1]);
                    }
                }
            }

            return result;
        }
        return null;
    }


    public static void dispatch(Context context, String url) {
        HashMap<String, String> result = parseUrl(url);
        if (result == null) return;

        String _appbiz = result.get("_appbiz");
        Intent intent = new Intent();

        if (BUSINESS_TYPE_GOODS_DETAIL.equals(_appbiz)) {
            try {
                intent.setAction("com.jalvivio.nhx.intent.action.GOODS_DETAIL");
                // setPackage limits the implicit action to this app. NEW_TASK lets a context that
                // is not an activity start the screen.
                intent.setPackage(context.getPackageName());
                // A missing or non-numeric good_id throws here; the exception is caught, so
                // nothing opens.
                intent.putExtra("good_id", Integer.valueOf(result.get("good_id")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
