package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 地区
 */
public class RegionEntity implements Serializable{

    /**
     * id : 1
     * name : 安徽
     * more : 0
     */

    public int id;
    public String name;
    /**
     * more is an int, 0 in the sample, not a boolean.
     */
    public int more;
}
