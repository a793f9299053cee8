/*
 * Describes one product: stock, sales and like counts, price, tax, created and updated times as
 * longs, a default photo, a photo gallery, and intro and share links.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

public class Products implements Serializable {
    /**
     * Default_photo and Photos have identical fields and keep width and height as Strings, so
     * callers must parse them before doing any size arithmetic.
     */
    public class Default_photo implements Serializable{
        public String width;
        public String height;
        public String large;
        public String thumb;
    }
    /**
     * Like Default_photo, Photos is a non-static inner class, so each instance belongs to an
     * enclosing Products object.
     */
    public class Photos implements Serializable {
        public String width;
        public String height;
        public String large;
        public String thumb;
    }

    public long created_at;
    public int sales_count;
    public double price;
    public int brand;
    public int category;
    public int good_stock;
    public int liked_count;
    public Default_photo default_photo;
    public String discount;
    public int shop;
    public long updated_at;
    public int is_shipping;
    public double tax;
    public List<Photos> photos;
    public String name;
    public int virtual_sales;
    public int is_liked;
    /**
     * current_price is an int, while price and tax are doubles.
     */
    public int current_price;
    public String h5_photo;
    public int suppliers_id;
    public String goods_weight;
    public int score;
    public int id;
    public String sku;
    public int comment_count;
    public String intro_url;
    public String share_url;

}
