/*
 * Holds one inner Image with thumb and large strings.
 */
package com.jalvivio.nhx.entity;

public class LiveImageEntity {

    public Image images;

    public class Image {
        public String thumb;
        public String large;
    }
}
