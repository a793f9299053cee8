/*
 * Wrapper whose data field holds an ImageIdCardListEntity.
 */
package com.jalvivio.nhx.entity;

public class ImageUploadIdCardResult<T> {

    public ImageIdCardListEntity data;

}
