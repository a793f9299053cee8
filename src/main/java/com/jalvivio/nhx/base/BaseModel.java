/*
 * Base for models; createBody turns a map into a UTF-8 JSON request body, in the same way as
 * BaseActivity.createBody.
 */
package com.jalvivio.nhx.base;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 所有的Model的基类
 */

public abstract class BaseModel {

    /**
     * 创建RequestBody对象
     */
    public RequestBody createBody(Map hashMap){
        Gson gson = new Gson();
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson.toJson(hashMap));
    }
}
