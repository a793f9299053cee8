package com.jalvivio.nhx.retrofit;

/**
 * The envelope of every API answer: error_code 0 = success, 10001 = token error.
 */
public class HttpResult<T> {
    public int error_code;
    public String error_desc;
    /** Read from the body of a non-2xx answer. */
    public String message;
    public String version;
    public T data;
}
