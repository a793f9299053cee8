/*
 * Serializable address record for one recipient, holding contact details, region and country ids,
 * a region list and identity-document fields.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;
import java.util.List;

public class AddressItem implements Serializable {

    public List<RegionEntity> regions;

    public int id;
    public String name;
    public String address;
    public String tel;
    public String mobile;
    public String zip_code;
    public boolean is_default;

    /**
     * An int flag, unlike the boolean is_default above.
     */
    public int is_foreigner;//是否是外国人

    public String id_card;//身份证号

    public int region;

    public int country;//国家id

    public int areaId;//二级地址id

    public String addressDetail;//详细地址
}
