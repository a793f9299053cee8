/*
 * Serializable response holding an error code, error text and a list of avatar image entries.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

public class ImageIdCardListEntity implements Serializable {

    public int error_code;
    public String error_desc;
    public List<ImageIdCardList> list;

    public class ImageIdCardList {
        public String avatar;
    }
}
