/*
 * List of inner ImageEntity items, each with avatar and small-avatar strings.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class ImageListEntity {

    public List<ImageEntity> list;

    public class ImageEntity {
        public String avatar;
        public String avatar_small;
    }

}
