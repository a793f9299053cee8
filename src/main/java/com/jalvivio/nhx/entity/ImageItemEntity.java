/*
 * Serializable image reference: a url with an int width and height.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class ImageItemEntity implements Serializable {

    public String url;
    public int width;
    public int height;
}
