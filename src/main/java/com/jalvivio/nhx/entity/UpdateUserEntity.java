/*
 * Wraps the top-level UserDetailEntity under the key user.
 */
package com.jalvivio.nhx.entity;

public class UpdateUserEntity {

    public UserDetailEntity user;
}
