/*
 * Holds the large and thumbnail image URLs for one timeline picture.
 */
package com.jalvivio.nhx.entity;

public class TimeLineimages {
    public String img_large;
    public String img_thumb;
}
