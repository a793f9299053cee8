package com.jalvivio.nhx;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.xiaohouyu.nhx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "api";
  public static final int VERSION_CODE = 70;
  public static final String VERSION_NAME = "2.7.9";
  public static final String URL = "http://api.shop.example/v2/";
  public static final String RONG_KEY = "YOUR_RONG_APP_KEY";
}
