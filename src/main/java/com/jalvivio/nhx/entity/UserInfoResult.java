/*
 * Bundles a token, the user, an is_bind int flag, and unionid and openid strings.
 */
package com.jalvivio.nhx.entity;

public class UserInfoResult {

    /**
     * is_bind : 1
     */

    public String token;
    public UserDetailEntity user;
    public int is_bind;
    public String unionid;
    public String openid;
}
