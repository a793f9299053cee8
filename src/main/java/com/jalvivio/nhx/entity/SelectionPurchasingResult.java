/*
 * Wraps a single SelectionPurchasingEntity under the key data.
 */
package com.jalvivio.nhx.entity;

/**
 * 精选购入口广告页面
 */
public class SelectionPurchasingResult {


    public SelectionPurchasingEntity data;

}
