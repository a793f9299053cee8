package com.jalvivio.nhx.entity;

import java.util.List;

/**
 * The paginated sections of the shop home (ecapi.app.index.products): same shape as aaa.DataBeanX.
 */
public class SelectionPurchasingEntity {
    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<SelectionPurchasingGoodsEntity> data;
}
