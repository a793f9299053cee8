package com.jalvivio.nhx.entity;

import java.io.Serializable;

/**
 * 上传用户主页背景
 */
public class UploadHostEntity implements Serializable {

}
