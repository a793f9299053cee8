/*
 * Generic wrapper whose data field holds whatever type T the caller chooses.
 */
package com.jalvivio.nhx.entity;

/**
 * 上传身份证图片
 */
public class UploadIdCardImageResult<T> {

    public T data;

}
