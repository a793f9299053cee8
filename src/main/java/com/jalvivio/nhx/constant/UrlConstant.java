/*
 * Holds string constants: two API base URLs, both ending in "/v2/", plus a package name and an
 * activity class name.
 */
package com.jalvivio.nhx.constant;

public class UrlConstant {
    public static final String DEV_HOST = "http://dev-api.shop.example/v2/";

    public static final String HOST = "https://api.shop.example/v2/";
    public static final String TAOBAO = "com.taobao.taobao";
    public static final String TAOBAO_DETAILS = "com.taobao.tao.detail.activity.DetailActivity";
}
