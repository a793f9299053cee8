/*
 * Wrapper holding the list of BrandsEntity items under the brands field.
 */
package com.jalvivio.nhx.entity;

import java.util.List;

public class BrandsListEntity {

    public List<BrandsEntity> brands;
}
