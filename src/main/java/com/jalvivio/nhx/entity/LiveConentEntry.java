/*
 * Live content record; created_at and is_edit are strings here, and relation_goods reuses
 * GoodsListEntity for the linked products.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class LiveConentEntry {
    public String title;
    public String description;
    public String created_at;
    public String is_edit;
    public UserDetailEntity users;
    public PhotoEntity photo;
    public PreliveEntry prelive;
    public int goods_number;
    public List<GoodsListEntity> relation_goods;
}
