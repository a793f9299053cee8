/*
 * Serializable pairing of an ID card image string with a user id.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class IdCardImageEntity implements Serializable {

    public String id_image;
    public int user_id;
}
