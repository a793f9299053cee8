package com.jalvivio.nhx.retrofit;

/**
 * Answer of ecapi.user.image.upload; kept apart from HttpResult (BaseSubscriber tests that type first).
 */
public class ImageUploadResult<T> {
    public int error_code;
    public String error_desc;
    public T data;
}
