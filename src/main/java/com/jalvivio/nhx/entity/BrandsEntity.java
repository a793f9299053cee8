/*
 * Brand record pairing an int id and a name with a PhotoEntity image.
 */
package com.jalvivio.nhx.entity;

public class BrandsEntity {

    public int id;
    public String name;
    public PhotoEntity photo;
}
