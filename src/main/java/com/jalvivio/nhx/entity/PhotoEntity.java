/*
 * Serializable image with thumb and large links plus int dimensions.
 */
package com.jalvivio.nhx.entity;

import java.io.Serializable;

public class PhotoEntity implements Serializable {

    public String thumb;
    public String large;
    public int width;
    public int height;
    
}
