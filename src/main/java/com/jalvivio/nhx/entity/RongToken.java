/*
 * Wraps a single rong_token string. UserDetailEntity and RecommendEntity carry a field with the
 * same name.
 */
package com.jalvivio.nhx.entity;

/**
 * 融云Token
 */
public class RongToken {

    public String rong_token;

}
